/*
 * Line visitor that grows a shared rectangle until it bounds every visited line.
 */
package app.diagram;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Grows a rectangle to hold each line of an EdgeShape; a rectangle of negative size is empty.
 */
final class BoundsCollector implements LineVisitor {
    private final EdgeShape outer;
    private final Rectangle2D bounds;

    BoundsCollector(EdgeShape outer, Rectangle2D bounds) {
        this.outer = outer;
        this.bounds = bounds;
    }

    public void visit(Line2D line) {
        // The first line replaces the empty frame outright, so the empty frame's own coordinates
        // never end up in the union.
        if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setFrame(line.getBounds2D());
        } else {
            bounds.add(line.getBounds2D());
        }
    }
}
