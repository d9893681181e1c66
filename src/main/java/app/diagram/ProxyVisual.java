/*
 * A node visual that stands for a set of alternative visuals. The constructor takes over the
 * active part's state through copyFrom. createCopy copies every part and keeps the same active
 * index.
 */
package app.diagram;

/**
 * A node look made of several visuals, one of them active.
 */
public class ProxyVisual extends NodeVisual {
    private final NodeVisual[] visuals;
    private final int active;

    /**
     * The array is kept as passed, not copied. An active index outside the array throws at
     * visuals[active] before the object is complete.
     */
    public ProxyVisual(NodeVisual[] visuals, int active) {
        this.visuals = visuals;
        this.active = active;
        copyFrom(visuals[active]);
    }

    /**
     * A ProxyVisual holding copies of the parts, with the same active one.
     */
    public NodeVisual createCopy() {
        NodeVisual[] parts = new NodeVisual[visuals.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is copied through its own createCopy, so the new proxy shares no part with
            // this one.
            parts[i] = visuals[i].createCopy();
        }
        ProxyVisual copy = new ProxyVisual(parts, active);
        // This must come after the constructor. The constructor copied state from the active part,
        // and this call overwrites that state with this proxy's own, which may since have changed.
        copy.copyFrom(this);
        return copy;
    }

    public NodeVisual getVisual(int index) {
        return visuals[index];
    }

    public NodeVisual getActiveVisual() {
        return visuals[active];
    }
}
