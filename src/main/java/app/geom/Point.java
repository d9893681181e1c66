/*
 * An immutable 2D point with a Euclidean distance function.
 */
package app.geom;

public class Point {
  private final double x;
  private final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public static double distance(Point p1, Point p2) {
    // Math.hypot avoids overflow in the intermediate squares. Points (0,0) and (3,4) give 5.
    return Math.hypot(p1.x - p2.x, p1.y - p2.y);
  }
}
