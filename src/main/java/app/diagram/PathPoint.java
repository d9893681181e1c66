package app.diagram;

/**
 * Implementiert einen Knickpunkt auf einem Pfad.
 */
public class PathPoint {
    private final double offset;
    private final double length;
    private final double size;
    private final int index;
    private final byte direction;
    private final boolean fixed;
    /**
     * Stays null until setSegment() is called.
     */
    private app.geom.LineSegment segment;
    /**
     * LEFT is 1 and RIGHT is 2. The constructor stores any byte without checking it.
     */
    public static final byte BEND_NONE = 0;
    public static final byte BEND_RIGHT = 2;
    public static final byte BEND_LEFT = 1;

    /**
     * Index 0, offset 0, not fixed, BEND_NONE.
     */
    PathPoint(double length, double size) {
        this(0, 0D, length, false, BEND_NONE, size);
    }

    /**
     * Erzeugt eine neue Instanz eines PathPoints.
     *
     * @param index     der Index des Liniensegments.
     * @param offset    der Versatz.
     * @param length    die Länge; es wird ihr Betrag gespeichert.
     * @param fixed     die Lage des Knickpunkts ist unveränderbar.
     * @param direction die Biegerichtung: <code>PathPoint.BEND_NONE</code>, <code>PathPoint.BEND_LEFT</code>
     *                  oder <code>PathPoint.BEND_RIGHT</code>.
     * @param size      die Größe.
     */
    public PathPoint(int index, double offset, double length, boolean fixed, byte direction, double size) {
        this.index = index;
        this.offset = offset;
        // Only the length is made non-negative, e.g. -5 is stored as 5. Offset and size are kept
        // as given.
        this.length = Math.abs(length);
        this.fixed = fixed;
        this.direction = direction;
        this.size = size;
    }

    /**
     * Liefert die aktuelle Indexposition.
     *
     * @return den Index des Punkts.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Liefert den Versatz.
     */
    public double getOffset() {
        return offset;
    }

    /**
     * Liefert die Länge; sie ist nie negativ.
     */
    public double getLength() {
        return length;
    }

    /**
     * Prüft, ob der Punkt fixiert ist.
     *
     * @return wahr, wenn die Knickpunktlage unveränderbar ist, ansonsten falsch.
     */
    public boolean isFixed() {
        return fixed;
    }

    /**
     * Liefert Richtungsinformation über den Knickpunkt.
     *
     * @return <code>BEND_NONE</code>, <code>BEND_LEFT</code> oder <code>BEND_RIGHT</code>.
     */
    public byte getDirection() {
        return direction;
    }

    public double getSize() {
        return size;
    }

    void setSegment(double x1, double y1, double x2, double y2) {
        segment = new app.geom.LineSegment(new app.geom.Point(x1, y1), new app.geom.Point(x2, y2));
    }

    app.geom.LineSegment getSegment() {
        return segment;
    }
}
