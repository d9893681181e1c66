package app.diagram;

/**
 * A diagram profile component.
 */
public interface NodeRenderer {
}
