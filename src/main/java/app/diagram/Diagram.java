/*
 * Canvas that carries a profile, starting from the default of a registry shared by every diagram.
 * Profile access goes through package static helpers.
 */
package app.diagram;

/**
 * A canvas that shows a diagram with the components of its profile.
 */
public class Diagram extends EditorCanvas {
    private static final ProfileRegistry registry = new ProfileRegistry();

    private Profile profile = registry.getDefaultProfile();

    public static ProfileRegistry getProfileRegistry() {
        return registry;
    }

    static Profile getProfile(Diagram diagram) {
        return diagram.profile;
    }

    static void setProfile(Diagram diagram, Profile profile) {
        diagram.profile = profile;
    }

    /**
     * Draws the diagram anew.
     */
    public void update() {
        repaint();
    }
}
