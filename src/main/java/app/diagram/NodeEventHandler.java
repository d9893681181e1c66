/*
 * Callback interface for added, removed and changed edit events, plus a refresh without event
 * data.
 */
package app.diagram;

public interface NodeEventHandler {
    void onAdded(EditEvent event);

    void onRemoved(EditEvent event);

    void onChanged(EditEvent event);

    void onRefresh();
}
