/*
 * A profile component that is notified with the diagram its profile was applied to.
 */
package app.diagram;

/**
 * A diagram profile component that is told when its profile is applied.
 */
public interface ProfileListener {
    void profileApplied(Diagram diagram);
}
