/*
 * Final class with no members, fields or behaviour of its own.
 */
package app.diagram;

final class DiagramSupport {
}
