package app.diagram;

/**
 * A node configuration component.
 */
public interface cB {
}
