/*
 * Pairs a candidate PortPosition with its snap point and marker. RelocationState.computeLocation
 * reads point from the first result in the list.
 */
package app.diagram;

import app.geom.Point;

/**
 * A position a dragged label snaps to, the point it snaps to, and the marker shown for it.
 */
final class SnapResult {
    private final PortPosition position;
    final Point point;
    final EdgeShape marker;

    SnapResult(PortPosition position, Point point, EdgeShape marker) {
        this.position = position;
        this.point = point;
        this.marker = marker;
    }

    PortPosition getPosition() {
        return position;
    }
}
