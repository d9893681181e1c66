/*
 * Describes where a label sits on an edge path. The indexes and numbers are stored exactly as they
 * are given, with no range checks. The segment can be null. SnapResult and UndoBuffer pass
 * instances around as the current or recorded port of a label.
 */
package app.diagram;

import app.geom.LineSegment;

/**
 * Where a label sits on an edge: a segment of the edge's path (a negative index counts from the
 * end), a side of it, a place along it (0 at its start, 1 at its end) and a distance from it
 * (positive to the left of the path's direction).
 */
final class PortPosition {
    final int segmentIndex;
    final byte side;
    final double ratio;
    final double offset;
    /**
     * Held as a reference and never copied, so anything changed on the segment shows through
     * getSegment.
     */
    private final LineSegment segment;

    PortPosition(int segmentIndex, byte side, double ratio, double offset, LineSegment segment) {
        this.segmentIndex = segmentIndex;
        this.side = side;
        this.ratio = ratio;
        this.offset = offset;
        this.segment = segment;
    }

    /**
     * The segment the position lies on, or null where it was made without a path.
     */
    LineSegment getSegment() {
        return segment;
    }

    int getSegmentIndex() {
        return segmentIndex;
    }

    byte getSide() {
        return side;
    }
}
