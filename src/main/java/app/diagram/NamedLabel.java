package app.diagram;

final class NamedLabel {
  private final String str;
  NamedLabel(final String str) {
    this.str = str;
  }
  /**
   * Returns the stored string unchanged, which may be null.
   */
  public String toString() {
    return str;
  }
}
