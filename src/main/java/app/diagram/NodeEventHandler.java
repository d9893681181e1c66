package app.diagram;

/**
 * Callbacks for a node record being added, removed or changed, and for a full refresh.
 */
public interface NodeEventHandler {
    void onAdded(NodeRecord addedNode);

    void onRemoved(NodeRecord removedNode);

    void onChanged(NodeRecord changedNode);

    void onRefresh();
}
