package app.diagram;

/**
 * Bestimmt, ob Knoten und Kanten eingefügt, entfernt oder beibehalten werden dürfen.
 */
public interface EditPolicy {

    /**
     * Prüft, ob der Knoten beibehalten werden darf.
     *
     * @return wahr, wenn der Knoten beibehalten werden darf; ansonsten falsch.
     */
    public boolean acceptRetention(app.graph.Node element);

    /**
     * Prüft, ob die Kante beibehalten werden darf.
     *
     * @return wahr, wenn die Kante beibehalten werden darf; ansonsten falsch.
     */
    public boolean acceptRetention(app.graph.Edge element);


    /**
     * Prüft, ob der Knoten eingefügt werden darf.
     *
     * @return wahr, wenn der Knoten eingefügt werden darf; ansonsten falsch.
     */
    public boolean acceptInsertion(app.graph.Node element);

    /**
     * Prüft, ob der Knoten entfernt werden darf.
     *
     * @return wahr, wenn der Knoten entfernt werden darf; ansonsten falsch.
     */
    public boolean acceptRemoval(app.graph.Node element);

    /**
     * Prüft, ob die Kante eingefügt werden darf.
     */
    public boolean acceptInsertion(app.graph.Edge element);

    /**
     * Prüft, ob die Kante entfernt werden darf.
     */
    public boolean acceptRemoval(app.graph.Edge element);
}
