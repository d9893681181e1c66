/*
 * Splits selection into a read side and a write side: queries go to the adapter and changes go to
 * the model, so each side can be backed by a different object.
 */
package app.diagram;

import app.graph.SelectionAdapter;
import app.graph.SelectionHandler;
import app.graph.SelectionModel;

/**
 * Reads the selection through the adapter and writes it through the model.
 */
final class GraphSelectionHandler implements SelectionHandler {
    private final SelectionAdapter adapter;
    private final SelectionModel model;

    GraphSelectionHandler(SelectionAdapter adapter, SelectionModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public boolean isSelected(Object element) {
        return adapter.isSelected(element);
    }

    public void setSelected(Object element, boolean selected) {
        model.setSelected(element, selected);
    }
}
