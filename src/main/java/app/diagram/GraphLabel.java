/*
 * Mutable text holder. Selection sets record the label object itself, not its text.
 */
package app.diagram;

/**
 * A selectable label with a text.
 */
public class GraphLabel {
    private String text;

    public GraphLabel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
