/*
 * Computes label boxes from positions, and positions from boxes, along an edge's path from
 * pathPoints. A position holds a segment index, a side, a ratio along the segment and a signed
 * offset along the segment's left normal, and locate turns it into a box centre. candidates offers
 * three positions at the middle of every segment, findPosition snaps a box to the nearest of them,
 * and createPosition records a box's exact place so that locate puts it back there.
 */
package app.diagram;

import app.geom.Box;
import app.geom.LineSegment;
import app.geom.Point;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.support.Candidate;
import app.support.CandidateQuery;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * How a label sits on an edge. The model's own positions lie at the middle of each segment of
 * the edge's path, on it or beside it to the left or right; a label dragged anywhere else gets a
 * free position where it was dropped.
 */
public class PortModel {
    /**
     * The loop in candidates steps from ON to RIGHT, so these values must stay consecutive and in
     * this order.
     */
    static final byte ON = 0;
    static final byte LEFT = 1;
    static final byte RIGHT = 2;
    /**
     * The space between a segment and a label beside it.
     */
    private static final double GAP = 2D;

    /**
     * Creates the handler that moves a label of this model and snaps it to nearby positions.
     */
    public NodeEventHandler createEditHandler() {
        return new NodeRelocator(this);
    }

    Object getDefaultPosition() {
        // Middle of the first segment, on the line, with no offset and no segment attached.
        return new PortPosition(0, ON, 0.5D, 0D, null);
    }

    /**
     * The model position whose box lies nearest to the given box; where the edge has no position
     * the hint is returned.
     */
    PortPosition findPosition(Box box, EdgeView view, PortPosition hint, byte side) {
        PortPosition best = hint;
        double bestDistance = Double.MAX_VALUE;
        // Candidates are sized like the given box, and only their centres are compared with the
        // box's centre.
        ElementList candidates = candidates(box.getBounds(), view, view.getSourceView(), view.getTargetView());
        for (ElementCursor c = candidates.cursor(); c.ok(); c.next()) {
            Candidate candidate = (Candidate) c.current();
            PortPosition position = (PortPosition) candidate.getPosition();
            double distance = Point.distance(candidate.getBox().getCenter(), box.getCenter());
            // The strict comparison keeps the first of equal distances: lower segments come first,
            // and on one segment ON comes before LEFT, then RIGHT.
            if (distance < bestDistance) {
                best = position;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * The box of the given size at the given position.
     */
    Box locate(Rectangle2D size, EdgeView view, NodeVisual source, NodeVisual target, PortPosition position) {
        return locate(size, view.pathPoints(source, target), position);
    }

    private static Box locate(Rectangle2D size, Point[] path, PortPosition position) {
        // A negative index counts back from the end: with four path points, -1 becomes 2, the last
        // segment.
        int i = position.segmentIndex < 0 ? position.segmentIndex + path.length - 1 : position.segmentIndex;
        Point a = path[i];
        double dx = path[i + 1].getX() - a.getX();
        double dy = path[i + 1].getY() - a.getY();
        double[] normal = leftNormal(dx, dy);
        Box box = new Box(0, 0, size.getWidth(), size.getHeight());
        // Example: segment (0,0) to (10,0), ratio 0.5 and offset 5 give normal (0,-1) and centre
        // (5,-5), above the line.
        box.setCenter(new Point(a.getX() + dx * position.ratio + normal[0] * position.offset,
            a.getY() + dy * position.ratio + normal[1] * position.offset));
        return box;
    }

    /**
     * A free position at the place of the given box, on the segment nearest to its centre.
     */
    Object createPosition(Box box, EdgeView view, NodeVisual source, NodeVisual target) {
        Point[] path = view.pathPoints(source, target);
        Point c = box.getCenter();
        int nearest = 0;
        double nearestDistance = Double.MAX_VALUE;
        // On a tie, the earlier segment is kept.
        for (int i = 0; i + 1 < path.length; i++) {
            double distance = Line2D.ptSegDist(path[i].getX(), path[i].getY(), path[i + 1].getX(), path[i + 1].getY(), c.getX(), c.getY());
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        Point a = path[nearest];
        double dx = path[nearest + 1].getX() - a.getX();
        double dy = path[nearest + 1].getY() - a.getY();
        double lengthSq = dx * dx + dy * dy;
        // The centre's projection onto the segment, as a fraction of its length. It is not
        // clamped, so a centre past either end gives a ratio outside 0 to 1, which locate turns
        // back into that same place. A segment of no length gives 0.
        double ratio = lengthSq == 0 ? 0 : ((c.getX() - a.getX()) * dx + (c.getY() - a.getY()) * dy) / lengthSq;
        double[] normal = leftNormal(dx, dy);
        // Signed distance along the left normal. Example: segment (0,0) to (10,0) and centre
        // (4,-3) give ratio 0.4, offset 3 and side LEFT, and locate maps these back to (4,-3).
        double offset = (c.getX() - a.getX()) * normal[0] + (c.getY() - a.getY()) * normal[1];
        byte side = offset > 0 ? LEFT : (offset < 0 ? RIGHT : ON);
        return new PortPosition(nearest, side, ratio, offset, new LineSegment(a, path[nearest + 1]));
    }

    /**
     * The model positions for a label of the query's box, each with the box it has there.
     */
    ElementList getCandidates(CandidateQuery query, EdgeView view, NodeVisual source, NodeVisual target) {
        return candidates(query.getBox().getBounds(), view, source, target);
    }

    private ElementList candidates(Rectangle2D size, EdgeView view, NodeVisual source, NodeVisual target) {
        ElementList result = new ElementList();
        Point[] path = view.pathPoints(source, target);
        for (int i = 0; i + 1 < path.length; i++) {
            double dx = path[i + 1].getX() - path[i].getX();
            double dy = path[i + 1].getY() - path[i].getY();
            double[] normal = leftNormal(dx, dy);
            // the distance that puts the label's edge GAP away from the segment
            double beside = Math.abs(normal[0]) * size.getWidth() / 2 + Math.abs(normal[1]) * size.getHeight() / 2 + GAP;
            LineSegment segment = new LineSegment(path[i], path[i + 1]);
            for (byte side = ON; side <= RIGHT; side++) {
                // LEFT takes the positive offset, toward the left normal, and RIGHT the negative
                // one.
                double offset = side == ON ? 0 : (side == LEFT ? beside : -beside);
                PortPosition position = new PortPosition(i, side, 0.5D, offset, segment);
                result.add(new Candidate(locate(size, path, position), position));
            }
        }
        return result;
    }

    /**
     * The unit normal to the left of the direction (dx, dy), with y pointing down; up for a
     * segment of no length.
     */
    private static double[] leftNormal(double dx, double dy) {
        double length = Math.hypot(dx, dy);
        // Turns the direction a quarter turn: moving right, (1,0), gives (0,-1), which points up
        // on screen.
        return length == 0 ? new double[]{0, -1} : new double[]{dy / length, -dx / length};
    }
}
