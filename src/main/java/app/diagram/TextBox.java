package app.diagram;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Stellt einen Text-Container dar. Über die Methode setFillColor() kann die zur Füllung des Hintergrunds
 * verwendete Farbe eingestellt werden.
 *
 * @see #setFillColor(java.awt.Color)
 */
public abstract class TextBox extends TextElement {
    /**
     * Light gray by default. Null skips the fill.
     */
    Color fillColor = Color.lightGray;

    public void paint(Graphics2D g) {
        // Layout runs on every paint, so the bounds follow the current text.
        layout();
        if (fillColor != null) {
            // The fill is painted before the text so the text stays visible.
            g.setColor(fillColor);
            g.fill(bounds);
        }

        if ((textColor != null && textLayout != null && !bounds.isEmpty())) {
            g.setColor(textColor);
            Rectangle2D b = textLayout.getBounds();
            // Centred in the box. b.getY() is negative above the baseline, e.g. box height 30 and
            // text bounds y -10, height 12 put the baseline at bounds.y + 10 + 9.
            textLayout.draw(g, (float)(bounds.x + (bounds.width - b.getWidth()) / 2D), (float)(bounds.y - b.getY() + (bounds.height - b.getHeight()) / 2D));
        }
    }

    /**
     * Liefert die Farbe, die für das Hinterlegen der Fläche verwendet wird.
     *
     * @return die Farbe; sie kann ein Null-Wert sein.
     */
    public Color getFillColor() {
        return fillColor;
    }

    /**
     * Bestimmt die Farbe, die für die Füllung des Hintergrunds verwendet wird.
     *
     * @param color die Farbe; bei einem Null-Wert wird der Hintergrund nicht gefüllt.
     */
    public void setFillColor(Color color) {
        fillColor = color;
    }

}
