package app.diagram;

/**
 * A node look made of several visuals, one of them active.
 */
public class ProxyVisual extends NodeVisual {
    private final NodeVisual[] visuals;
    private final int active;

    public ProxyVisual(NodeVisual[] visuals, int active) {
        this.visuals = visuals;
        this.active = active;
        copyFrom(visuals[active]);
    }

    public NodeVisual getVisual(int index) {
        return visuals[index];
    }

    public NodeVisual getActiveVisual() {
        return visuals[active];
    }
}
