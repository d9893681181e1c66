/*
 * Holds an edge's bends and, once bound, reads the end node visuals through its graph to build the
 * path used for hit tests. DiagramGraph.createEdge sets graph and edge. An unbound view, such as
 * one from createCopy, can hold bends but cannot find its end visuals or report changes.
 */
package app.diagram;

import app.geom.Point;
import app.graph.Edge;
import app.graph.GraphEvent;

import java.awt.geom.Line2D;

/**
 * The view of an edge: its bends. Its path runs from the source node's centre through the bends
 * to the target node's centre; segment i starts at point i of that path.
 */
public class EdgeView {
    /**
     * How far from a segment or a bend a point may lie and still hit it.
     */
    private static final double TOLERANCE = 3D;

    private final BendList bends = new BendList();
    DiagramGraph graph;
    Edge edge;

    public BendList getBendList() {
        return bends;
    }

    public BendCursor bends() {
        return new BendCursor(bends);
    }

    public int bendCount() {
        return bends.size();
    }

    public Bend firstBend() {
        return bends.firstBend();
    }

    /**
     * A view with copies of this view's bends, bound to no edge.
     */
    public EdgeView createCopy() {
        EdgeView copy = new EdgeView();
        for (BendCursor c = bends(); c.ok(); c.next()) {
            Point p = c.bend().getLocation();
            // Each copied bend is owned by the copy, so moving it reports through the copy and not
            // through this view.
            copy.bends.add(new Bend(copy, p.getX(), p.getY()));
        }
        return copy;
    }

    public NodeVisual getSourceView() {
        return graph.getVisual(edge.getSource());
    }

    public NodeVisual getTargetView() {
        return graph.getVisual(edge.getTarget());
    }

    /**
     * Tells the graph's listeners that the bends of this edge changed.
     */
    public void bendsChanged() {
        // An unbound view, such as a fresh copy, has no graph to tell.
        if (graph != null) {
            graph.fireGraphEvent(GraphEvent.BENDS_CHANGED);
        }
    }

    /**
     * The index of the first segment near the point, or -1.
     */
    public int segmentIndexAt(double x, double y) {
        Point[] path = pathPoints(getSourceView(), getTargetView());
        // A path of n points has n-1 segments. Example: a 30 by 30 source at (0,0) and target at
        // (100,0) give the path (15,15) to (115,15), and the point (50,17) lies 2 away, so the
        // index is 0.
        for (int i = 0; i + 1 < path.length; i++) {
            if (Line2D.ptSegDist(path[i].getX(), path[i].getY(), path[i + 1].getX(), path[i + 1].getY(), x, y) <= TOLERANCE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first bend near the point, or null.
     */
    public Bend findBend(double x, double y) {
        for (BendCursor c = bends(); c.ok(); c.next()) {
            // Builds new points for every bend checked. When several bends lie within reach, the
            // earliest in path order wins.
            if (Point.distance(c.bend().getLocation(), new Point(x, y)) <= TOLERANCE) {
                return c.bend();
            }
        }
        return null;
    }

    /**
     * The path between the given end visuals: the source centre, the bends, the target centre.
     */
    Point[] pathPoints(NodeVisual source, NodeVisual target) {
        Point[] path = new Point[bends.size() + 2];
        // Centre from bounds: a 30 by 30 visual at (0,0) gives (15,15).
        path[0] = new Point(source.getX() + source.getWidth() / 2, source.getY() + source.getHeight() / 2);
        for (int i = 0; i < bends.size(); i++) {
            path[i + 1] = bends.elementAt(i).getLocation();
        }
        path[path.length - 1] = new Point(target.getX() + target.getWidth() / 2, target.getY() + target.getHeight() / 2);
        return path;
    }
}
