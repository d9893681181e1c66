/*
 * A piece of text with a font, a colour and its own bounds. Subclasses compute the layout. The
 * defaults are 12-point plain Dialog in black, with empty bounds at the origin.
 */
package app.diagram;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

/**
 * A text laid out in bounds of its own.
 */
public abstract class TextElement {
    String text;
    Font font = new Font("Dialog", Font.PLAIN, 12);
    Color textColor = Color.black;
    TextLayout textLayout;
    Rectangle2D.Double bounds = new Rectangle2D.Double();

    /**
     * Computes textLayout and bounds for the current text.
     */
    abstract void layout();

    public void setText(String text) {
        // Only stores the text. textLayout and bounds keep describing the old text until layout()
        // runs again.
        this.text = text;
    }
}
