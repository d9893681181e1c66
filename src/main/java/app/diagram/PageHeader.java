package app.diagram;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PageHeader extends PageText {

    /**
     * The bounds are cleared first, so null or empty text, or an orientation other than PORTRAIT,
     * LANDSCAPE or REVERSE_LANDSCAPE, leaves a zero frame.
     */
    void layout() {
        bounds.setFrame(0.0D, 0.0D, 0.0D, 0.0D);
        if (text == null || "".equals(text)) {
            return;
        }
        textLayout = new TextLayout(text, font, page.graphics.getFontRenderContext());

        // The band, the text height plus 20 units, lies at the top of the imageable area.
        double height = textLayout.getBounds().getHeight() + 20.0D;
        Paper paper = page.pageFormat.getPaper();

        if (page.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
            bounds = new Rectangle2D.Double(paper.getImageableX(), paper.getImageableY(), paper.getImageableWidth(), height);
        } else if (page.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
            bounds = new Rectangle2D.Double(paper.getHeight() - paper.getImageableY() - paper.getImageableHeight(), paper.getImageableX(), paper.getImageableHeight(), height);
        } else if (page.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
            bounds = new Rectangle2D.Double(paper.getImageableY(), paper.getWidth() - paper.getImageableX() - paper.getImageableWidth(), paper.getImageableHeight(), height);
        }
    }
}
