/*
 * Snapshots a label edit's port and box centre, then puts them back on request. Each record
 * replaces the previous snapshot.
 */
package app.diagram;

import app.geom.Point;

/**
 * Records the port and the box of a label when its edit starts, and puts them back.
 */
final class UndoBuffer {
    private Object context;
    private PortEditContext edit;
    private Object port;
    private Point center;

    void setContext(Object context) {
        this.context = context;
    }

    /**
     * @param start where the edit started; the port and the box are enough to put the label back
     */
    void record(Point start, PortEditContext edit) {
        this.edit = edit;
        port = edit.getPort();
        // Only the centre is saved, because restore moves the box back without resizing it.
        center = edit.getBox().getCenter();
    }

    void restore() {
        // Before any record call there is nothing to restore, so the call does nothing.
        if (edit != null) {
            edit.getBox().setCenter(center);
            edit.setPort((PortPosition) port);
        }
    }
}
