/*
 * Routes drag-and-drop events to one listener per DataFlavor. The active listener lives on the
 * owning DropSupport and is read and written only through its static accessors. dragEnter picks
 * the listener: first the primary flavor if the primary matcher accepts the event, then the
 * secondary flavor, then the first of the event's own flavors that has a registered listener.
 * Every later event goes to that listener. With no active listener, dragEnter and
 * dropActionChanged reject the drag and drop reports failure.
 */
package app.diagram;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Delegates the drop target operations.
 */
final class DropTargetDelegate implements DropTargetListener {
  /**
   * Owning drop target object.
   */
  private final DropSupport owner;

  /**
   * Registered listeners.
   */
  private final Map listeners;

  /**
   * The raw HashMap is keyed by DataFlavor, so lookups rely on DataFlavor's equals and hashCode;
   * registering a flavor again replaces its listener.
   */
  DropTargetDelegate(final DropSupport owner) {
    this.owner = owner;
    this.listeners = new HashMap();
  }

  /**
   * Registers a drop target listener for a particular data flavor.
   */
  public void registerListener(final DataFlavor flavor, final DropTargetListener listener) {
    // A null listener unregisters the flavor instead of storing a null value.
    if (listener != null) {
      listeners.put(flavor, listener);
    } else {
      listeners.remove(flavor);
    }
  }

  /**
   * Removes all registered listeners.
   */
  public void clearListeners() {
    listeners.clear();
  }

  public void dragEnter(final DropTargetDragEvent event) {
    // The listener is chosen once on entry and kept until a drop or dragExit clears it.
    if (DropSupport.getCurrentListener(owner) == null) {
      DropSupport.setCurrentListener(owner, findDropListener(event));
    }
    if (DropSupport.getCurrentListener(owner) != null) {
      DropSupport.getCurrentListener(owner).dragEnter(event);
    } else {
      event.rejectDrag();
    }
  }

  /**
   * Clearing the listener on exit lets the next dragEnter choose again, perhaps for data with
   * different flavors.
   */
  public void dragExit(final DropTargetEvent event) {
    if (DropSupport.getCurrentListener(owner) != null) {
      DropSupport.getCurrentListener(owner).dragExit(event);
      DropSupport.setCurrentListener(owner, null);
    }
  }

  public void dragOver(final DropTargetDragEvent event) {
    if (DropSupport.getCurrentListener(owner) != null) {
      DropSupport.getCurrentListener(owner).dragOver(event);
    }
  }

  public void drop(final DropTargetDropEvent event) {
    if (DropSupport.getCurrentListener(owner) != null) {
      DropSupport.getCurrentListener(owner).drop(event);
      DropSupport.setCurrentListener(owner, null);
    } else {
      // With no listener to take the data, the drop is finished as failed so the drag source is
      // not left waiting.
      event.dropComplete(false);
    }
  }

  public void dropActionChanged(final DropTargetDragEvent event) {
    if (DropSupport.getCurrentListener(owner) != null) {
      DropSupport.getCurrentListener(owner).dropActionChanged(event);
    } else {
      event.rejectDrag();
    }
  }

  /**
   * Returns the first listener found in this order: primary flavor, secondary flavor, then the
   * event's flavors. Returns null when none is registered.
   */
  private DropTargetListener findDropListener(final DropTargetDragEvent event) {
    DropTargetListener listener;

    if (DropSupport.getPrimaryMatcher(owner).matches(event)) {
      listener = getListenerFor(DropSupport.getPrimaryFlavor());
      if (listener != null) {
        return listener;
      }
    }

    if (DropSupport.getSecondaryMatcher(owner).matches(event)) {
      listener = getListenerFor(DropSupport.getSecondaryFlavor());
      if (listener != null) {
        return listener;
      }
    }

    // The event's flavors are checked in the order the event returns them, so the earliest flavor
    // with a listener wins.
    DataFlavor[] flavors = event.getCurrentDataFlavors();
    for (int i = 0; i < flavors.length; i++) {
      listener = getListenerFor(flavors[i]);
      if (listener != null) {
        return listener;
      }
    }

    return null;
  }

  private DropTargetListener getListenerFor(final DataFlavor flavor) {
    return (DropTargetListener) listeners.get(flavor);
  }

}
