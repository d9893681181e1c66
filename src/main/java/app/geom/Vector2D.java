/*
 * A mutable 2D vector that can be scaled in place to unit length.
 */
package app.geom;

public class Vector2D {
  private double x;
  private double y;

  public Vector2D(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Scales the vector to length 1; a zero vector stays as it is.
   */
  public void normalize() {
    // For example, (3,4) has length 5 and becomes (0.6,0.8).
    double length = Math.hypot(x, y);
    if (length > 0) {
      x /= length;
      y /= length;
    }
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
