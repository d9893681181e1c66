package app.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws an edge as a line plus arrowheads. paint() and getBounds() both go through drawArrow()
 * with different visitors, so the painted strokes and the reported area always match.
 */
class EdgeShape implements Drawable {
    private static final double ARROW_LENGTH = 10D;
    private static final double ARROW_WIDTH = 6D;
    private final List shapes;
    private final double startX, startY, endX, endY;
    private boolean hasEndpoints;
    private ColorSource fillSource;

    /**
     * Konstruktor für eine neue EdgeShape, die eine durchgezogene Linie zwischen
     * den übergebenen Koordinaten grafisch repräsentiert.
     */
    EdgeShape(double startX, double startY, double endX, double endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        shapes = new ArrayList(3);
        hasEndpoints = true;
    }

    /**
     * Konstruktor für eine neue EdgeShape, die ausschließlich aus
     * Pfeilspitzen besteht.
     */
    EdgeShape() {
        // With no endpoints, drawArrow() visits no line and points every head along (0, -1).
        startX = 0D;
        startY = 0D;
        endX = 0D;
        endY = 0D;
        shapes = new ArrayList(1);
        hasEndpoints = false;
    }

    /**
     * Zeichnet die Form in das Grafikkontext-Objekt.
     */
    public void paint(Graphics2D g) {
        // vorherige Einstellungen merken
        Color oldColor = g.getColor();
        Stroke oldStroke = g.getStroke();

        // initialisieren
        g.setColor(getFillColor());
        // A default BasicStroke is 1 unit wide, so the caller's stroke never changes the arrows;
        // it is restored afterwards.
        g.setStroke(new BasicStroke());

        // Pfeile zeichnen
        drawArrow(new LinePainter(this, g));

        // alte Einstellungen wiederherstellen
        g.setColor(oldColor);
        g.setStroke(oldStroke);
    }

    /**
     * Liefert die Fläche, die von der Form eingenommen wird.
     */
    public Rectangle getBounds() {
        // A negative size marks an empty frame.
        Rectangle2D rect = new Rectangle2D.Double(0, 0, -1, -1);
        drawArrow(new BoundsCollector(this, rect));
        // The 2-unit margin is added only once something was collected, e.g. 10x4 at (5, 5)
        // becomes 14x8 at (3, 3).
        if ((rect.getWidth() >= 0) && (rect.getHeight() >= 0))
            rect.setFrame(rect.getX() - 2, rect.getY() - 2, rect.getWidth() + 4, rect.getHeight() + 4);
        return rect.getBounds();
    }

    /**
     * Fügt eine Pfeilspitze hinzu. Pfeilspitzen werden alle auf einer Linie von (startX, startY)
     * nach (endX, endY) ausgerichtet und beginnen am übergebenen Punkt.
     *
     * @param head die Pfeilspitze.
     */
    void addShape(app.geom.Point head) {
        shapes.add(head);
    }

    /**
     * Zeigt die Form auf der Zeichenfläche an.
     */
    void showIn(EditorCanvas canvas) {
        canvas.addDrawable(this);
    }

    /**
     * Legt fest, woher die Farbe zum Zeichnen der Kante bezogen wird.
     *
     * @param src die Farbquelle; bei einem Null-Wert wird Hellgrau verwendet.
     */
    void setFillSource(ColorSource src) {
        fillSource = src;
    }

    /**
     * Bestimmt die Farbe, die zum Zeichnen der Kante verwendet werden soll.
     */
    Color getFillColor() {
        return fillSource == null ? Color.LIGHT_GRAY : fillSource.getColor();
    }

    void drawArrow(LineVisitor visitor) {
        // One Line2D is reused for every visit, so its values change after each visit() returns.
        Line2D.Double line = new Line2D.Double();
        app.geom.Vector2D edgeOrientation;
        if (hasEndpoints) {
            edgeOrientation = new app.geom.Vector2D(endX - startX, endY - startY);
            edgeOrientation.normalize();
            double xOrientation = edgeOrientation.getX() * ARROW_LENGTH;
            double yOrientation = edgeOrientation.getY() * ARROW_LENGTH;
            // The line runs ARROW_LENGTH past both ends, e.g. (0, 0)-(100, 0) is visited as (-10,
            // 0)-(110, 0).
            line.setLine(startX - xOrientation, startY - yOrientation, endX + xOrientation, endY + yOrientation);
            visitor.visit(line);
        } else
            edgeOrientation = new app.geom.Vector2D(0, -1);

        double nx = edgeOrientation.getX();
        double ny = edgeOrientation.getY();

        for (Iterator iter = shapes.iterator(); iter.hasNext();) {
            app.geom.Point head = (app.geom.Point)iter.next();
            // For n = (1, 0) and head (x, y) the corners are (x-3, y-3), (x+3, y-3), (x+3, y+3)
            // and (x-3, y+3), a 6-unit square centred on the point. The 3 is half of ARROW_WIDTH,
            // so changing only one of them moves the centre.
            double headX0 = head.getX() - 3D * (nx - ny), headY0 = head.getY() - 3D * (nx + ny);
            double headX1 = headX0 + nx * ARROW_WIDTH;
            double headY1 = headY0 + ny * ARROW_WIDTH;
            double headX2 = headX0 + nx * ARROW_WIDTH - ny * ARROW_WIDTH;
            double headY2 = headY0 + ny * ARROW_WIDTH + nx * ARROW_WIDTH;
            double headX3 = headX0 - ny * ARROW_WIDTH;
            double headY3 = headY0 + nx * ARROW_WIDTH;
            // Both diagonals of the square are drawn, so each head is a cross over the point that
            // turns with the edge direction.
            line.setLine(headX0, headY0, headX2, headY2);
            visitor.visit(line);
            line.setLine(headX1, headY1, headX3, headY3);
            visitor.visit(line);
        }
    }
}
