/*
 * Empty final class with no members or behaviour of its own.
 */
package app.diagram;

final class ConfigRegistryAccess {
}
