package app.diagram;

/**
 * Callbacks for a node record being added, removed or changed, and for a full refresh.
 */
public interface NodeEventHandler {
    void onAdded(EditEvent addedNode);

    void onRemoved(EditEvent removedNode);

    void onChanged(EditEvent changedNode);

    void onRefresh();
}
