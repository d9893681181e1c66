/*
 * Widens a text area's preferred size so the caret stays visible while typing, and skips painting
 * while the font has no height.
 */
package app.diagram;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

class AutoGrowTextArea extends JTextArea {
    private final InlineTextEditor owner;

    AutoGrowTextArea(InlineTextEditor owner, String text) {
        super(text);
        this.owner = owner;
    }
    
    /**
     * When editable and the caret's x plus 3 passes the default width, the width grows to cover
     * the caret's box plus 3 pixels. For example, width 100 with the caret at x 99 and box width 1
     * gives 103. A caret position that cannot be mapped leaves the default size.
     */
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        if (isEditable()) {
            try {
                Rectangle r = modelToView(getCaretPosition());
                if (r != null && preferredSize != null
                        && r.x + 3 > preferredSize.width)
                    preferredSize.width = r.x + Math.max(0, r.width) + 3;
            } catch (BadLocationException e) {}
        }
        return preferredSize;
    }

    protected void paintComponent(Graphics g) {
        FontMetrics metrics = g.getFontMetrics();
        // A font height of zero or less means nothing legible can be drawn, so the whole paint is
        // skipped.
        if (metrics.getHeight() > 0)
            super.paintComponent(g);
    }
}
