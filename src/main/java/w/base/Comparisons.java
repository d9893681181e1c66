package w.base;

public final class Comparisons {
  private Comparisons() {
  }

  /**
   * -1, 0 or 1 as the first value is less than, equal to or greater than the second.
   */
  public static int compare(double a, double b) {
    return a < b ? -1 : (a > b ? 1 : 0);
  }
}
