/*
 * Painter built on a parent painter whose paint method draws nothing.
 */
package app.diagram;

import java.awt.Graphics2D;

final class PaintDecorator extends VisualPainter {

    PaintDecorator(VisualPainter parent) {
        super(parent);
    }

    public void paint(Graphics2D g, NodeVisual visual) {
    }
}
