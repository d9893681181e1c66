/*
 * Runs at most one inline edit at a time. Starting an edit drops any edit under way, places a text
 * area on the canvas and focuses it. Stopping removes the area and clears both fields, which are
 * always set and cleared together, so a null area means no edit is open.
 */
package app.diagram;

import java.awt.Dimension;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Edits the text of a GraphLabel in place, in a text area shown in an EditorCanvas.
 */
public class InlineTextEditor {
    private final EditorCanvas canvas;
    private GraphLabel label;
    private AutoGrowTextArea area;

    public InlineTextEditor(EditorCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Shows an editor for the label's text at the given place. In single-line mode Enter commits;
     * otherwise Enter starts a new line and Ctrl+Enter or Shift+Enter commits. Escape drops the
     * edit.
     */
    public void startEditing(GraphLabel label, int x, int y, boolean singleLineMode) {
        // Drops an open edit without writing its text, so that label keeps its old text.
        stopEditing(false);
        this.label = label;
        final AutoGrowTextArea editor = new AutoGrowTextArea(this, label.getText());
        editor.addKeyListener(new EditorKeyAdapter(this, singleLineMode, editor));
        // the area grows as its text does
        editor.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                editor.setSize(editor.getPreferredSize());
            }
        });
        Dimension size = editor.getPreferredSize();
        // Absolute bounds hold because the canvas has no layout manager.
        editor.setBounds(x, y, size.width, size.height);
        area = editor;
        canvas.add(editor);
        canvas.repaint();
        // Focus goes to the area so its key handler receives the keys.
        editor.requestFocusInWindow();
    }

    /**
     * Ends the edit; a commit writes the text to the label.
     */
    public void stopEditing(boolean commit) {
        // Returns at once when nothing is being edited, so a repeated stop does nothing.
        if (area == null) {
            return;
        }
        if (commit) {
            label.setText(area.getText());
        }
        canvas.remove(area);
        canvas.repaint();
        area = null;
        label = null;
    }
}
