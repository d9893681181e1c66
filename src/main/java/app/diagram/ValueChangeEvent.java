/*
 * Extends PropertyChangeEvent so that a graph source can carry one extra payload object. Listeners
 * get the payload alongside the key and the old and new values.
 */
package app.diagram;

import app.graph.Graph;

import java.beans.PropertyChangeEvent;

/**
 * Property change event that carries an additional payload object.
 */
public class ValueChangeEvent extends PropertyChangeEvent {
    private Object payload;
    
    public ValueChangeEvent(Graph source,
                            Object payload,
                            String key,
                            Object oldValue,
                            Object newValue) {
        // The source must be a Graph, which is what lets getSourceNode cast it back without a
        // check.
        super(source, key, oldValue, newValue);
        this.payload = payload;
    }
    
    public Graph getSourceNode() {
        return (Graph)getSource();
    }
    
    public Object getPayload() {
        return payload;
    }
    
    /**
     * This override only returns the key passed to the constructor.
     */
    public String getPropertyName() {
        return super.getPropertyName();
    }
}
