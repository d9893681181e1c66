package app.diagram;

import javax.swing.event.ChangeListener;

/**
 * Stellt eine Ereignisquelle für Änderungsbenachrichtigungen dar.
 */
public interface ChangeSource {

    /**
     * @return wahr, wenn keine Elemente vorliegen; ansonsten falsch.
     */
    boolean isEmpty();

    /**
     * Prüft, ob ein gegebenes Element zu dieser Quelle gehört.
     *
     * @param obj die zu prüfende Instanz.
     * @return wahr, wenn die Instanz enthalten ist; ansonsten falsch.
     */
    boolean contains(ChangeItem obj);

    /**
     * @return wahr, wenn die Quelle gesperrt ist; ansonsten falsch.
     */
    boolean isLocked();

    /**
     * Benachrichtigt alle Objekte, die eine Benachrichtigung über Änderungen an
     * diesem Objekt verlangen.
     */
    void fireChanged();

    /**
     * Fügt ein Element hinzu.
     *
     * @param obj das hinzuzufügende Element.
     */
    void addItem(ChangeItem obj);

    /**
     * Entfernt alle Elemente.
     */
    void clearItems();

    /**
     * Entfernt einen ChangeListener.
     */
    void removeChangeListener(ChangeListener listener);

    /**
     * Fügt einen ChangeListener hinzu.
     */
    void addChangeListener(ChangeListener listener);
}
