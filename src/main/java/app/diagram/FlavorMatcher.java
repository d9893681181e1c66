/*
 * A single yes-or-no test applied to a drag event.
 */
package app.diagram;

import java.awt.dnd.DropTargetDragEvent;

/**
 * Tells whether a drag offers what a drop listener takes.
 */
interface FlavorMatcher {
    boolean matches(DropTargetDragEvent event);
}
