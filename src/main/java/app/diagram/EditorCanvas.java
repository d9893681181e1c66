/*
 * Swing panel that paints its drawables in the order they were added, scaled by the zoom, after
 * the panel's own background. It also carries an undo buffer, an undo flag and an undo context for
 * package code. The flag is only stored here.
 */
package app.diagram;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * A Swing component that paints the Drawables shown in it, at its zoom, and hosts inline
 * editors.
 */
public class EditorCanvas extends JPanel {
    private final List drawables = new ArrayList();
    private final UndoBuffer undoBuffer = new UndoBuffer();
    private boolean undoEnabled;
    private double zoom = 1D;
    /**
     * The context that undo entries recorded in this canvas belong to.
     */
    Object undoContext;

    public EditorCanvas() {
        // No layout manager, so child components such as inline editors keep the bounds set on
        // them.
        super(null);
    }

    public void addDrawable(Drawable drawable) {
        drawables.add(drawable);
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Scales a copy of the graphics, so the zoom does not carry into the borders and child
        // components painted afterwards.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(zoom, zoom);
        for (Iterator it = drawables.iterator(); it.hasNext(); ) {
            ((Drawable) it.next()).paint(g2);
        }
        g2.dispose();
    }

    public boolean isUndoEnabled() {
        return undoEnabled;
    }

    public void setUndoEnabled(boolean undoEnabled) {
        this.undoEnabled = undoEnabled;
    }

    UndoBuffer getUndoBuffer() {
        return undoBuffer;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
        repaint();
    }
}
