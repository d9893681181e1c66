/*
 * Record of one edit step, holding the canvas, the edited context object, the position and the
 * accepted flag. All are fixed at construction and only read afterwards.
 */
package app.diagram;

/**
 * A step of an edit in an EditorCanvas: where it happened, what is edited, and whether the
 * result is accepted.
 */
public class EditEvent {
    private final EditorCanvas canvas;
    private final Object context;
    private final double x;
    private final double y;
    private final boolean accepted;

    public EditEvent(EditorCanvas canvas, Object context, double x, double y, boolean accepted) {
        this.canvas = canvas;
        this.context = context;
        this.x = x;
        this.y = y;
        this.accepted = accepted;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Object getContext() {
        return context;
    }

    public EditorCanvas getCanvas() {
        return canvas;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
