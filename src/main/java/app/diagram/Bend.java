/*
 * A movable point on an edge's path. Moving it calls its owning view, which reports the change to
 * that view's graph.
 */
package app.diagram;

import app.geom.Point;

/**
 * A bend of an edge's path.
 */
public class Bend {
    private final EdgeView owner;
    private double x;
    private double y;

    public Bend(EdgeView owner, double x, double y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
        owner.bendsChanged();
    }

    public Point getLocation() {
        return new Point(x, y);
    }
}
