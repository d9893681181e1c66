/*
 * Lays out the footer band of a printed page, which is the text height plus 20 units at the bottom
 * of the imageable area, placed according to the page format's orientation. layout() writes the
 * bounds and textLayout fields it inherits and reads the page's graphics, format, row and column.
 */
package app.diagram;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PageFooter extends PageText {

    void layout() {
        bounds.setFrame(0.0D, 0.0D, 0.0D, 0.0D);
        if (text == null || "".equals(text)) {
            return;
        }

        textLayout = new TextLayout(text, font, page.graphics.getFontRenderContext());

        double height = textLayout.getBounds().getHeight() + 20.0D;
        Paper paper = page.pageFormat.getPaper();

        if (page.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
            bounds = new Rectangle2D.Double(paper.getImageableX(), paper.getImageableY() + paper.getImageableHeight() - height, paper.getImageableWidth(), height);
            // Moves the band down by (rowCount - row - 1) imageable heights. For example, with
            // rowCount 3, row 0 moves down two heights and row 2 does not move.
            bounds.y += (page.rowCount - page.row - 1) * paper.getImageableHeight();
        } else if (page.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
            bounds = new Rectangle2D.Double(paper.getHeight() - paper.getImageableY() - paper.getImageableHeight(), paper.getImageableX() + paper.getImageableWidth() - height, paper.getImageableHeight(), height);
            bounds.y += (page.rowCount - page.row - 1) * paper.getImageableWidth();
        } else if (page.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
            bounds = new Rectangle2D.Double(paper.getImageableY(), paper.getWidth() - paper.getImageableX() - height, paper.getImageableHeight(), height);
            bounds.y += (page.rowCount - page.row - 1) * paper.getImageableWidth();
        }

        // über alle Spalten der Seite ausdehnen
        bounds.x -= page.column * bounds.width;
        // For example, column 1 of 3 with width w moves x left by w, and the width becomes 3w.
        bounds.width *= page.columnCount;
    }
}
