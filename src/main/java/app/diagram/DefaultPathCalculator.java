package app.diagram;

/**
 * The path calculator of the default profile.
 */
class DefaultPathCalculator implements PathCalculator {
}
