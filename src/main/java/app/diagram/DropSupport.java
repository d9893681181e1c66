/*
 * Gives a component a new drop target whose listener is a delegate holding per-flavor
 * registrations. The file-list and string matchers test whether a drag offers those flavors. The
 * current listener and the matchers are kept here and exposed through package static accessors.
 */
package app.diagram;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetListener;

/**
 * Makes a component a drop target that hands each drag to the listener registered for a flavor
 * the drag offers: file lists first, then strings, then the offered flavors in their order.
 */
public class DropSupport {
    private static final DataFlavor PRIMARY_FLAVOR = DataFlavor.javaFileListFlavor;
    private static final DataFlavor SECONDARY_FLAVOR = DataFlavor.stringFlavor;

    /**
     * Declared first, so it is built while the matcher fields below are still null.
     */
    private final DropTargetDelegate delegate = new DropTargetDelegate(this);
    private final FlavorMatcher primaryMatcher = offering(PRIMARY_FLAVOR);
    private final FlavorMatcher secondaryMatcher = offering(SECONDARY_FLAVOR);
    private DropTargetListener currentListener;

    public DropSupport(Component component) {
        // The drop target registers itself with the component, so no reference to it has to be
        // kept.
        new DropTarget(component, delegate);
    }

    /**
     * Registers the listener for drags of the flavor; a null listener removes the registration.
     */
    public void registerListener(DataFlavor flavor, DropTargetListener listener) {
        delegate.registerListener(flavor, listener);
    }

    public void clearListeners() {
        delegate.clearListeners();
    }

    /**
     * Each matcher captures its flavor and asks the drag event whether that flavor is offered.
     */
    private static FlavorMatcher offering(final DataFlavor flavor) {
        return new FlavorMatcher() {
            public boolean matches(DropTargetDragEvent event) {
                return event.isDataFlavorSupported(flavor);
            }
        };
    }

    static DropTargetListener getCurrentListener(DropSupport support) {
        return support.currentListener;
    }

    static void setCurrentListener(DropSupport support, DropTargetListener listener) {
        support.currentListener = listener;
    }

    static FlavorMatcher getPrimaryMatcher(DropSupport support) {
        return support.primaryMatcher;
    }

    static FlavorMatcher getSecondaryMatcher(DropSupport support) {
        return support.secondaryMatcher;
    }

    static DataFlavor getPrimaryFlavor() {
        return PRIMARY_FLAVOR;
    }

    static DataFlavor getSecondaryFlavor() {
        return SECONDARY_FLAVOR;
    }
}
