package app.diagram;

import app.geom.Point;

/**
 * An adjuster that moves the bend it was created for.
 */
public final class PointAdjuster extends LocationAdjuster {

  private Bend m;

  public PointAdjuster(Bend owner,
                       Point referencePt,
                       byte anchor) {
    super(referencePt, anchor);
    m = owner;
  }

  public Bend getOwner() {
    return m;
  }

  /**
   * Coordinates pass through the inherited adjustX/adjustY before reaching the bend.
   */
  public void updateLocation(double x, double y) {
    m.setLocation(adjustX(x), adjustY(y));
  }

}
