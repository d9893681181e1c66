/*
 * Called once for each RealizedNode that a configuration is applied to.
 */
package app.diagram;

/**
 * A node configuration component that initializes each node the configuration is applied to.
 */
public interface _w {
    void initialize(RealizedNode node);
}
