/*
 * Holds a fixed string and returns it unchanged from toString.
 */
package app.diagram;

final class NameTag {
    private final String text;
    NameTag(String text) {
        this.text = text;
    }
    public String toString() {
        return text;
    }
}
