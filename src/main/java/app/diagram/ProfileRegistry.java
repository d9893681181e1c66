package app.diagram;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation des Profil-Managements für Diagramme. Ein Profil fasst die
 * verschiedenen Komponenten eines Diagramms zusammen, sodass diese auf einmal
 * ausgetauscht werden können.<p>
 * <p/>
 * Die Komponenten eines Profils werden über ihre Klassen-Instanz identifiziert.<p>
 * <p/>
 * <em><code>ProfileRegistry</code></em> speichert Diagramm-Profile und verwaltet diese.
 * Auf das Standard-Profil kann direkt zugegriffen werden; neue Profile werden über die <quote>addProfile()</quote> und
 * <quote>removeProfile()</quote>-Methoden hinzugefügt bzw. aus der Registry entfernt. Außerdem
 * liefert <quote>createDefaultComponents()</quote> die Standard-Komponenten.<p>
 * <p/>
 * Für Profile gelten die folgenden Regeln:
 * <ul>
 * <li>Ein Profil enthält einen Schlüssel, der den Namen des Profils kennzeichnet.
 * <li>Ein Profil muss mindestens die Komponenten PathCalculator und
 * BendHandler enthalten.
 * <li>Ein neues Profil ersetzt immer ein Profil, das bereits unter dem gleichen Namen
 * existiert.
 * </ul>
 */
public final class ProfileRegistry {
    /**
     * The default profile is never put into the map. It is not listed by getProfileNames() and
     * cannot be reached by name in getComponent() or applyProfile().
     */
    private final Profile defaultProfile;
    Set profileNames;
    Map profiles;

    ProfileRegistry() {
        defaultProfile = new Profile("DEFAULT");
        // It holds only the two components that addProfile() requires.
        defaultProfile.bendHandler = new PathTool();
        defaultProfile.pathCalculator = new DefaultPathCalculator();
        profiles = new HashMap();
        // A live read-only view of the map keys, so added and removed profiles show up without
        // rebuilding it.
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    /**
     * Liefert die standardmäßig unterstützten Komponenten.
     *
     * @return ein Schlüssel/Wert-Paar, das die Klasseninstanz für die Identifizierung und ein
     *         Komponentenobjekt enthält.
     */
    public Map createDefaultComponents() {
        // Each call creates new instances, so profiles built from the result do not share
        // components.
        Map result = new HashMap();
        result.put(BendHandler.class, new PathTool());
        result.put(PathCalculator.class, new DefaultPathCalculator());
        return result;
    }

    /**
     * Fügt ein neues, vollständig benanntes Profil hinzu.
     *
     * @param name    der Name des Profils.
     * @param content die Liste der Komponenten.
     * @see #createDefaultComponents
     */
    public void addProfile(String name, Map content) {
        // Components are looked up by their interface class. A missing key leaves the field null,
        // and entries under other keys are ignored. A value of the wrong type throws
        // ClassCastException here, before the checks below.
        Profile profile = new Profile(name);
        profile.selectionHandler = (SelectionHandler)content.get(SelectionHandler.class);
        profile.connectionHandler = (ConnectionHandler)content.get(ConnectionHandler.class);
        profile.nodeRenderer = (NodeRenderer)content.get(NodeRenderer.class);
        profile.edgeRenderer = (EdgeRenderer)content.get(EdgeRenderer.class);
        profile.labelRenderer = (LabelRenderer)content.get(LabelRenderer.class);
        profile.pathCalculator = (PathCalculator)content.get(PathCalculator.class);
        profile.gridHandler = (GridHandler)content.get(GridHandler.class);
        profile.zoomHandler = (ZoomHandler)content.get(ZoomHandler.class);
        profile.dragHandler = (DragHandler)content.get(DragHandler.class);
        profile.tooltipProvider = (TooltipProvider)content.get(TooltipProvider.class);
        profile.bendHandler = (BendHandler)content.get(BendHandler.class);
        profile.highlightHandler = (HighlightHandler)content.get(HighlightHandler.class);
        profile.keyHandler = (KeyHandler)content.get(KeyHandler.class);
        profile.profileListener = (ProfileListener)content.get(ProfileListener.class);
        profile.contextMenuProvider = (ContextMenuProvider)content.get(ContextMenuProvider.class);
        profile.exportHandler = (ExportHandler)content.get(ExportHandler.class);

        // The checks run before the put, so a rejected profile leaves any profile already stored
        // under the name unchanged.
        if (profile.pathCalculator == null)
            throw new IllegalArgumentException("Need PathCalculator instance!");
        if (profile.bendHandler == null)
            throw new IllegalArgumentException("Need BendHandler instance!");

        // An existing profile with the same name is replaced.
        profiles.put(name, profile);
    }

    /**
     * Returns null for an unknown profile, an unset component or any class not listed. Classes are
     * compared by identity, so an implementation class never matches.
     */
    public Object getComponent(String profileName, Class component) {
        Profile profile = (Profile)profiles.get(profileName);
        if (profile == null)
            return null;

        if (component == SelectionHandler.class)
            return profile.selectionHandler;
        else if (component == ConnectionHandler.class)
            return profile.connectionHandler;
        else if (component == NodeRenderer.class)
            return profile.nodeRenderer;
        else if (component == EdgeRenderer.class)
            return profile.edgeRenderer;
        else if (component == LabelRenderer.class)
            return profile.labelRenderer;
        else if (component == PathCalculator.class)
            return profile.pathCalculator;
        else if (component == GridHandler.class)
            return profile.gridHandler;
        else if (component == ZoomHandler.class)
            return profile.zoomHandler;
        else if (component == DragHandler.class)
            return profile.dragHandler;
        else if (component == TooltipProvider.class)
            return profile.tooltipProvider;
        else if (component == BendHandler.class)
            return profile.bendHandler;
        else if (component == HighlightHandler.class)
            return profile.highlightHandler;
        else if (component == KeyHandler.class)
            return profile.keyHandler;
        else if (component == ProfileListener.class)
            return profile.profileListener;
        else if (component == ContextMenuProvider.class)
            return profile.contextMenuProvider;
        else if (component == ExportHandler.class)
            return profile.exportHandler;

        return null;
    }

    /**
     * Liefert das Standard-Profil.
     */
    Profile getDefaultProfile() {
        return defaultProfile;
    }

    /**
     * An unknown name throws IllegalArgumentException. Applying the profile a diagram already uses
     * does nothing: the listener is not called and the diagram is not updated. Otherwise the
     * listener runs after the switch and before update().
     */
    public void applyProfile(Diagram diagram, String name) {
        Profile profile = (Profile)profiles.get(name);
        if (profile == null)
            throw new IllegalArgumentException();
        if (Diagram.getProfile(diagram) != profile) {
            Diagram.setProfile(diagram, profile);
            if (Diagram.getProfile(diagram).profileListener != null)
                Diagram.getProfile(diagram).profileListener.profileApplied(diagram);
            diagram.update();
        }
    }

    public Set getProfileNames() {
        return profileNames;
    }

    /**
     * Removing an unknown name has no effect.
     */
    public void removeProfile(String name) {
        profiles.remove(name);
    }

}
