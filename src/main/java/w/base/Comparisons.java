/*
 * Static double comparison helper; the class cannot be instantiated.
 */
package w.base;

public final class Comparisons {
  private Comparisons() {
  }

  /**
   * -1, 0 or 1 as the first value is less than, equal to or greater than the second; NaN sorts
   * after every number, as in Double.compare.
   */
  public static int compare(double a, double b) {
    // signum maps Double.compare's result to exactly -1, 0 or 1.
    return Integer.signum(Double.compare(a, b));
  }
}
