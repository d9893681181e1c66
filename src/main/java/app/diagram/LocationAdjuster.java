/*
 * HOLD_X and HOLD_Y are separate bits and HOLD_BOTH is their union, so each coordinate is tested
 * against its own bit.
 */
package app.diagram;

import app.geom.Point;

/**
 * Holds dragged coordinates against a reference point: the anchor says which of them stay at
 * the reference point's.
 */
public abstract class LocationAdjuster {
    public static final byte HOLD_NONE = 0;
    public static final byte HOLD_X = 1;
    public static final byte HOLD_Y = 2;
    public static final byte HOLD_BOTH = 3;

    private final Point referencePt;
    private final byte anchor;

    public LocationAdjuster(Point referencePt, byte anchor) {
        this.referencePt = referencePt;
        this.anchor = anchor;
    }

    public double adjustX(double x) {
        // Example: with anchor HOLD_Y and reference (10,20), adjustX(5) gives 5 and adjustY(7)
        // gives 20.
        return (anchor & HOLD_X) != 0 ? referencePt.getX() : x;
    }

    public double adjustY(double y) {
        return (anchor & HOLD_Y) != 0 ? referencePt.getY() : y;
    }
}
