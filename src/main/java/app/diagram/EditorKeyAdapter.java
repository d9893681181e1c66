/*
 * Listens for key presses in an inline text editor and ends the edit through the owner. Enter can
 * commit or add a line depending on mode and modifiers, and Escape discards.
 */
package app.diagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

class EditorKeyAdapter extends KeyAdapter {
    private final boolean singleLineMode;
    private final JTextArea editor;
    private final InlineTextEditor owner;
    
    EditorKeyAdapter(InlineTextEditor owner, boolean singleLineMode, JTextArea editor) {
        this.owner = owner;
        this.singleLineMode = singleLineMode;
        this.editor = editor;
    }
    
    /**
     * With Flags.active false, in single-line mode Ctrl/Shift+Enter inserts a newline and plain
     * Enter commits. Otherwise only Ctrl/Shift+Enter commits, and Escape cancels.
     */
    public void keyPressed(KeyEvent e) {
        // With Flags.active false, each Enter branch returns right after acting, so only one of
        // them runs per key press.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (singleLineMode) {
                if (e.isControlDown() || e.isShiftDown()) {
                    // The newline is inserted at the caret, not at the end of the text.
                    editor.insert("\n", editor.getCaretPosition());
                    if (!Flags.active)
                        return;
                }
                owner.stopEditing(true);
                if (!Flags.active) {
                    return;
                }
            }
            if (e.isControlDown() || e.isShiftDown()) {
                owner.stopEditing(true);
                if (!Flags.active) {
                    return;
                }
            }
        }
        // Calling stopEditing with false ends the edit without committing. Calling it with true,
        // as the Enter branches do, commits.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.stopEditing(false);
        }
    }
}
