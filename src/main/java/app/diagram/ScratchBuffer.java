/*
 * An empty package-private final class with no state or behaviour.
 */
package app.diagram;

final class ScratchBuffer {
}
