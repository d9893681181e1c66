/*
 * Text box holding a page reference, null until setPage is called.
 */
package app.diagram;

/**
 * A text printed on each page.
 */
public abstract class PageText extends TextBox {
    PrintPage page;

    /**
     * Sets the page the text is laid out for.
     */
    public void setPage(PrintPage page) {
        this.page = page;
    }
}
