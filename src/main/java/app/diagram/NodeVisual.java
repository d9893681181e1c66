/*
 * Mutable bounds of a node, starting at the origin with size 30 by 30. Every change of bounds goes
 * through setFrame.
 */
package app.diagram;

/**
 * The look of a node: its bounds.
 */
public class NodeVisual {
    private double x;
    private double y;
    private double width = 30D;
    private double height = 30D;

    public NodeVisual() {
    }

    public NodeVisual(double x, double y, double width, double height) {
        setFrame(x, y, width, height);
    }

    public void setFrame(double x, double y, double width, double height) {
        // Setting the frame notifies no one.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public NodeVisual createCopy() {
        // Starts from a default visual and then takes all four bounds, so the copy shares no state
        // with this one.
        NodeVisual copy = new NodeVisual();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Takes the bounds of the given visual.
     */
    public void copyFrom(NodeVisual other) {
        setFrame(other.x, other.y, other.width, other.height);
    }
}
