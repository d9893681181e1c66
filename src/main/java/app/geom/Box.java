/*
 * A label rectangle that can only be moved by placing its centre. Getters return a new point and a
 * cloned rectangle, so callers cannot change the box through them.
 */
package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * A label's rectangle.
 */
public class Box {
  private final Rectangle2D.Double bounds;

  public Box(double x, double y, double width, double height) {
    bounds = new Rectangle2D.Double(x, y, width, height);
  }

  public Point getCenter() {
    return new Point(bounds.getCenterX(), bounds.getCenterY());
  }

  /**
   * Moves the box so that its centre lies on the given point; its size stays.
   */
  public void setCenter(Point center) {
    // With width 40, height 20 and centre (100,50), the corner becomes (80,40).
    bounds.x = center.getX() - bounds.width / 2;
    bounds.y = center.getY() - bounds.height / 2;
  }

  public Rectangle2D getBounds() {
    return (Rectangle2D) bounds.clone();
  }
}
