/*
 * Holds one page of a poster print job. It keeps the graphics to draw on, the page format, and the
 * page's row and column within a grid of rowCount by columnCount pages.
 */
package app.diagram;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

/**
 * A printed page: its graphics, its format, and its place among the pages of a poster.
 */
public class PrintPage {
    final Graphics2D graphics;
    final PageFormat pageFormat;
    final int row;
    final int column;
    final int rowCount;
    final int columnCount;

    /**
     * Stores every value exactly as given; nothing checks that row is below rowCount or that
     * column is below columnCount.
     */
    public PrintPage(Graphics2D graphics, PageFormat pageFormat, int row, int column, int rowCount, int columnCount) {
        this.graphics = graphics;
        this.pageFormat = pageFormat;
        this.row = row;
        this.column = column;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }
}
