package app.diagram;

/**
 * An element of a ChangeSource.
 */
public interface ChangeItem {
}
