/*
 * Tracks one drag of a label. The constructor moves the label box by how far the pointer has
 * travelled. Callers then read the snap distance, the start box and the final location, and can
 * reset the port to its original position.
 */
package app.diagram;

import app.geom.Box;
import app.geom.Point;
import app.graph.ElementList;

import java.awt.geom.Rectangle2D;

/**
 * The state of a label drop: the label's box moved by the drag, and the position it ends at.
 */
final class RelocationState {
    /**
     * How near, in screen pixels, a label snaps.
     */
    private static final double SNAP_DISTANCE = 15D;

    /**
     * This is the only field that is not final. It starts at the relocator's current position, and
     * reset sets it back to the original.
     */
    PortPosition port;
    final PortEditContext editContext;
    final PortModel model;
    final Box box;
    final EditorCanvas canvas;
    final PortPosition originalPosition;
    private final Point anchor;

    RelocationState(NodeRelocator relocator, EditEvent event) {
        port = NodeRelocator.getCurrentPosition(relocator);
        originalPosition = NodeRelocator.getOriginalPosition(relocator);
        model = NodeRelocator.getModel(relocator);
        editContext = (PortEditContext) event.getContext();
        canvas = event.getCanvas();
        anchor = NodeRelocator.getAnchor(relocator);
        box = NodeRelocator.getLabelBox(relocator);
        // The centre is anchor plus pointer movement. With anchor (100,50), drag start (10,10) and
        // event (25,30), the centre goes to (115,70).
        box.setCenter(new Point(anchor.getX() + event.getX() - NodeRelocator.getStartX(relocator),
            anchor.getY() + event.getY() - NodeRelocator.getStartY(relocator)));
    }

    void reset() {
        port = originalPosition;
    }

    /**
     * The snapped point where there is one, else the start centre moved by the drag.
     */
    Point computeLocation(ElementList snaps) {
        // The first snap in the list wins. The list must hold SnapResult objects, because the cast
        // fails otherwise.
        return snaps.isEmpty() ? box.getCenter() : ((SnapResult) snaps.get(0)).point;
    }

    /**
     * The box at the start of the drag.
     */
    Box getBox() {
        Rectangle2D size = box.getBounds();
        // setCenter never changes the size, so the moved box still gives the original width and
        // height.
        Box start = new Box(0, 0, size.getWidth(), size.getHeight());
        start.setCenter(anchor);
        return start;
    }

    double getZoom() {
        return canvas.getZoom();
    }

    /**
     * The snap distance in model units.
     */
    double getSnapDistance() {
        // Keeps the snap distance constant on screen. At zoom 2 it is 7.5 model units, and at zoom
        // 0.5 it is 30.
        return SNAP_DISTANCE / getZoom();
    }
}
