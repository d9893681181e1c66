/*
 * Immutable holder whose toString returns the text given at construction.
 */
package app.diagram;

final class NamedLabel {
  private final String text;
  NamedLabel(final String text) {
    this.text = text;
  }
  public String toString() {
    return text;
  }
}
