/*
 * An immutable pair of start and end points, held by reference and not checked for null.
 */
package app.geom;

public class LineSegment {
  private final Point start;
  private final Point end;

  public LineSegment(Point start, Point end) {
    this.start = start;
    this.end = end;
  }

  public Point getStart() {
    return start;
  }

  public Point getEnd() {
    return end;
  }
}
