/*
 * Contract for items painted onto a canvas that also report their rectangular bounds.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something an EditorCanvas paints.
 */
public interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
