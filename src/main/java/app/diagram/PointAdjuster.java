package app.diagram;

import app.geom.Point;

/**
 * An adjuster that moves the bend it was created for.
 */
public final class PointAdjuster extends LocationAdjuster {

  private Bend owner;

  public PointAdjuster(Bend owner,
                       Point referencePt,
                       byte anchor) {
    super(referencePt, anchor);
    this.owner = owner;
  }

  public Bend getOwner() {
    return owner;
  }

  /**
   * Coordinates pass through the inherited adjustX/adjustY before reaching the bend.
   */
  public void updateLocation(double x, double y) {
    owner.setLocation(adjustX(x), adjustY(y));
  }

}
