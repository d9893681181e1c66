/*
 * Paints a node visual as the outline of its bounding rectangle, using whatever stroke and colour
 * the graphics currently hold.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints node visuals: the frame of their bounds.
 */
class VisualPainter {
    /**
     * The painter this one wraps, or null.
     */
    final VisualPainter parent;

    VisualPainter(VisualPainter parent) {
        this.parent = parent;
    }

    public void paint(Graphics2D g, NodeVisual visual) {
        g.draw(new Rectangle2D.Double(visual.getX(), visual.getY(), visual.getWidth(), visual.getHeight()));
    }
}
