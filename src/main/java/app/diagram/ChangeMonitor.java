/*
 * Registers a listener on the source as soon as it is built. Subclasses override onSourceChanged,
 * and the static getter exposes the watched source inside the package.
 */
package app.diagram;

/**
 * Watches a ChangeSource and reacts to its changes while it is not locked.
 */
public class ChangeMonitor {
    private final ChangeSource source;

    public ChangeMonitor(ChangeSource source) {
        this.source = source;
        source.addChangeListener(new StateListener(this));
    }

    static ChangeSource getChangeSource(ChangeMonitor monitor) {
        return monitor.source;
    }

    /**
     * Called on each change of the unlocked source; subclasses react to it.
     */
    protected void onSourceChanged() {
    }
}
