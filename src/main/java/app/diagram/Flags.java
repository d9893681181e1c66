/*
 * Holds one compile-time constant flag, set to false, and cannot be instantiated.
 */
package app.diagram;

/**
 * Switches shared by the package; the branches that test them run only when they are true.
 */
final class Flags {
    static final boolean active = false;

    private Flags() {
    }
}
