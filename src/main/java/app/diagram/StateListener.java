/*
 * Reacts to change events from a ChangeSource. Only when that source is unlocked and is the
 * monitor's current source does it call onSourceChanged.
 */
package app.diagram;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class StateListener implements ChangeListener {
    private final ChangeMonitor monitor;

    StateListener(ChangeMonitor monitor) {
        this.monitor = monitor;
    }

    public void stateChanged(ChangeEvent e) {
        ChangeSource src = (ChangeSource)e.getSource();
        if (!src.isLocked()) {
            // removed first, so that the listener stays registered once
            src.removeChangeListener(this);
            src.addChangeListener(this);
            // Events from any other source only re-register this listener.
            if ((src == ChangeMonitor.getChangeSource(monitor)) && !ChangeMonitor.getChangeSource(monitor).isLocked())
                monitor.onSourceChanged();
        }
    }
}
