/*
 * Immutable holder whose string form is exactly its stored text.
 */
package app.diagram;

final class Label {

    private final String text;

    Label(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
