/*
 * Line visitor that strokes each visited line with the given graphics' current stroke, color and
 * transform.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Draws each line of an EdgeShape.
 */
final class LinePainter implements LineVisitor {
    private final EdgeShape outer;
    private final Graphics2D g;

    LinePainter(EdgeShape outer, Graphics2D g) {
        this.outer = outer;
        this.g = g;
    }

    public void visit(Line2D line) {
        g.draw(line);
    }
}
