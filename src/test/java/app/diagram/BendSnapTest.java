/*
 * Tests bend editing on an edge path, the placement of edge labels beside path segments, how a
 * dragged label either snaps to a nearby candidate or keeps its drop point, and how edge shapes
 * paint. Each test starts from the fixture built in setUp: an edge with two bends, a self-loop on
 * one node, and a shared PortModel whose edit handler receives drags on an undo-enabled canvas.
 * The drag helper sends only a press and a release to that handler, so every result depends on the
 * pointer offset between the two.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.geom.Box;
import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.support.Candidate;
import app.support.CandidateQuery;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class BendSnapTest {
    DiagramGraph g = new DiagramGraph();
    Edge e, loop;
    EdgeView v;
    Bend b0, b1;
    PortModel m = new PortModel();
    EditorCanvas canvas = new EditorCanvas();
    /**
     * The handler comes from the same model that locate uses, so any port it produces can be
     * located through that model.
     */
    NodeEventHandler h = m.createEditHandler();

    @Before
    public void setUp() {
        // Node centres are (10,10) and (210,10), which fix the two ends of the edge path.
        Node a = g.createNode(new NodeVisual(0, 0, 20, 20));
        Node b = g.createNode(new NodeVisual(200, 0, 20, 20));
        e = g.createEdge(a, b);
        v = g.getView(e);
        // path (10,10) down to (10,60), east to (210,60), up to (210,10)
        v.getBendList().add(b0 = new Bend(v, 10, 60));
        v.getBendList().add(b1 = new Bend(v, 210, 60));
        loop = g.createEdge(a, a);
        EdgeView lv = g.getView(loop);
        // The self-loop gets one bend at (10,-50), 60 above node a's centre, which is the snap
        // target in selfLoopLabelSnapsToItsBend.
        lv.getBendList().add(new Bend(lv, 10, -50));
        canvas.setUndoEnabled(true);
    }

    static void at(Point p, double x, double y) {
        // The tolerance of 1e-9 accepts only floating-point rounding.
        assertEquals(x, p.getX(), 1e-9);
        assertEquals(y, p.getY(), 1e-9);
    }

    Point locate(Edge edge, Object port) {
        EdgeView ev = g.getView(edge);
        // Places a fixed 20x10 box for the port on the edge's current path and returns where the
        // box's centre lands.
        return m.locate(new Box(0, 0, 20, 10).getBounds(), ev, ev.getSourceView(), ev.getTargetView(), (PortPosition) port).getCenter();
    }

    /** Drags a 20x10 label centred at (cx, cy) by (dx, dy) and returns its edit context. */
    PortEditContext drag(Edge edge, Object port, double cx, double cy, double dx, double dy, boolean ok) {
        Box box = new Box(0, 0, 20, 10);
        box.setCenter(new Point(cx, cy));
        PortEditContext c = new PortEditContext(edge, box, port, "label");
        // Only a press and a release reach the handler, with no change event between them; ok is
        // the accept flag of the release.
        h.onAdded(new EditEvent(canvas, c, 100, 100, true));
        h.onRemoved(new EditEvent(canvas, c, 100 + dx, 100 + dy, ok));
        return c;
    }

    @Test
    public void pathToolAddsFindsAndRemovesBends() {
        PathTool t = new PathTool();
        BendList l = v.getBendList();
        // The last argument picks the side of the reference bend: 0 inserts before it and 1 after
        // it, as the expected order n1, b0, n4, n3, b1, n2 shows.
        Bend n1 = t.addVertex(v, l, 0, 0, b0, 0);
        Bend n2 = t.addVertex(v, l, 0, 0, b1, 1);
        Bend n3 = t.addVertex(v, l, 0, 0, b1, 0);
        Bend n4 = t.addVertex(v, l, 0, 0, b0, 1);
        assertEquals(Arrays.asList(n1, b0, n4, n3, b1, n2), l);
        for (Bend n : new Bend[]{n1, n2, n3, n4}) {
            assertSame(n, t.removeVertex(v, l, n));
        }
        assertEquals(Arrays.asList(b0, b1), l);
        // (110,60) lies on the middle segment between b0 and b1, so a new bend is inserted there
        // at exactly that point.
        Bend split = t.vertexAt(v, l, 110, 60);
        assertEquals(Arrays.asList(b0, split, b1), l);
        at(split.getLocation(), 110, 60);
        // A hit on an existing bend returns that bend without inserting, so the list size stays at
        // 3.
        assertSame(b1, t.vertexAt(v, l, 210, 60));
        assertEquals(3, l.size());
        assertEquals(0, t.getType(v));
        EdgeView empty = g.getView(g.createEdge(e.getSource(), e.getTarget()));
        // With no bends and a null reference, the new bend becomes the only one.
        Bend first = t.addVertex(empty, empty.getBendList(), 100, 10, null, 0);
        assertEquals(Arrays.asList(first), empty.getBendList());
    }

    @Test
    public void pointAdjusterHoldsAsAnchorSays() {
        byte[] anchors = {LocationAdjuster.HOLD_X, LocationAdjuster.HOLD_Y, LocationAdjuster.HOLD_BOTH, LocationAdjuster.HOLD_NONE};
        // Row i is the expected location for anchor i after moving toward (50,60) with anchor
        // point (5,7): a held axis keeps the anchor's coordinate, and a free axis takes the new
        // one.
        double[][] want = {{5, 60}, {50, 7}, {5, 7}, {50, 60}};
        for (int i = 0; i < 4; i++) {
            // Every pass reuses b0, so each case overwrites the previous location.
            new PointAdjuster(b0, new Point(5, 7), anchors[i]).updateLocation(50, 60);
            at(b0.getLocation(), want[i][0], want[i][1]);
        }
    }

    @Test
    public void pathPointKeepsLengthAmountAndSegment() {
        PathPoint p = new PathPoint(1, -2, -5, true, PathPoint.BEND_LEFT, 3);
        // The test expects the length argument -5 back as 5, and the second argument back as the
        // offset.
        assertEquals(5, p.getLength(), 0);
        assertEquals(-2, p.getOffset(), 0);
        p.setSegment(1, 2, 3, 4);
        at(p.getSegment().getStart(), 1, 2);
        at(p.getSegment().getEnd(), 3, 4);
    }

    @Test
    public void candidatesLieBesideSegmentMiddles() {
        CandidateQuery q = new CandidateQuery();
        q.setBox(new Box(0, 0, 20, 10));
        // The three-segment path gives three candidates per segment, 9 in all.
        java.util.List c = m.getCandidates(q, v, v.getSourceView(), v.getTargetView());
        assertEquals(9, c.size());
        // segment 0 runs down: its left is east; segment 1 runs east: its left is up
        at(((Candidate) c.get(1)).getBox().getCenter(), 22, 35);
        // Segment 1's midpoint is (110,60); the box centre is 60 - 2 - 5 = 53 above it and 60 + 2
        // + 5 = 67 below it.
        at(((Candidate) c.get(4)).getBox().getCenter(), 110, 53);
        at(((Candidate) c.get(5)).getBox().getCenter(), 110, 67);
        // Index -1 gives the last segment, (210,60) to (210,10), whose midpoint (210,35) the ON
        // side centres the box on.
        at(locate(e, new PortPosition(-1, PortModel.ON, 0.5, 0, null)), 210, 35);
    }

    @Test
    public void labelDropSnapsToNearCandidate() {
        // The dropped centre is (113,50), about 4.2 from segment 1's left candidate at (110,53),
        // so the label snaps there.
        PortEditContext c = drag(e, null, 110, 80, 3, -30, true);
        PortPosition p = (PortPosition) c.getPort();
        assertEquals(1, p.getSegmentIndex());
        assertEquals(PortModel.LEFT, p.getSide());
        at(locate(e, p), 110, 53);
        at(c.getBox().getCenter(), 110, 53);
    }

    @Test
    public void selfLoopLabelSnapsToItsBend() {
        // The dropped centre is (15,-48), about 5.4 from the loop bend at (10,-50), so the label
        // moves onto the bend.
        PortEditContext c = drag(loop, null, 30, -30, -15, -18, true);
        at(locate(loop, c.getPort()), 10, -50);
        at(c.getBox().getCenter(), 10, -50);
    }

    @Test
    public void farDropGivesNewPositionWhereDropped() {
        // (110,150) is 70 below the start and far from every candidate, so the new position
        // reproduces the drop point exactly.
        PortEditContext c = drag(e, null, 110, 80, 0, 70, true);
        at(locate(e, c.getPort()), 110, 150);
    }

    @Test
    public void rejectedDropRestoresPortAndBox() {
        // Box (100,75,20,10) has centre (110,80), the start point of the drag that follows.
        Object port = m.createPosition(new Box(100, 75, 20, 10), v, v.getSourceView(), v.getTargetView());
        // With ok false the handler keeps the original port object and puts the box back at its
        // starting centre.
        PortEditContext c = drag(e, port, 110, 80, 3, -30, false);
        assertSame(port, c.getPort());
        at(c.getBox().getCenter(), 110, 80);
        PortEditContext a = drag(e, null, 110, 80, 3, -30, true);
        Object aPort = a.getPort();
        // With undo off, a rejected drop still restores its own label, and the earlier accepted
        // edit on another context stays as it was.
        canvas.setUndoEnabled(false);
        c = drag(e, port, 50, 80, 3, -30, false);
        assertSame(port, c.getPort());
        at(c.getBox().getCenter(), 50, 80);
        assertSame(aPort, a.getPort());
        at(a.getBox().getCenter(), 110, 53);
    }

    @Test
    public void refreshClearsEditState() {
        drag(e, null, 110, 80, 3, -30, true);
        h.onRefresh();
        NodeRelocator r = (NodeRelocator) h;
        // The accessors are static and take the handler as their argument.
        assertNull(NodeRelocator.getUndoBuffer(r));
        assertNull(NodeRelocator.getLabelBox(r));
        assertNull(NodeRelocator.getCurrentPosition(r));
        assertNull(NodeRelocator.getOriginalPosition(r));
        // the next edit still finds the model; a release after a reset leaves label and port alone
        assertEquals(1, ((PortPosition) drag(e, "port", 110, 80, 3, -30, true).getPort()).getSegmentIndex());
        Box box = new Box(0, 0, 20, 10);
        PortEditContext c = new PortEditContext(e, box, "port", "label");
        h.onAdded(new EditEvent(canvas, c, 100, 100, true));
        h.onChanged(new EditEvent(canvas, c, 103, 70, true));
        h.onRemoved(new EditEvent(canvas, c, 103, 70, false));
        assertEquals("port", c.getPort());
        // (10,5) is the centre of the untouched Box(0,0,20,10), so the rejected release leaves the
        // box where it was before the press.
        at(box.getCenter(), 10, 5);
    }

    @Test
    public void edgeShapeBounds() {
        EdgeShape s = new EdgeShape(0, 0, 100, 0);
        s.addShape(new Point(50, 0));
        // The segment from (0,0) to (100,0) widens to x -12..112 and y -5..5: 12 beyond each end
        // and 5 to each side.
        assertEquals(new Rectangle(-12, -5, 124, 10), s.getBounds());
        // A shape with no points has empty bounds.
        assertTrue(new EdgeShape().getBounds().isEmpty());
    }

    @Test
    public void edgeShapePaintsLightGrayAndRestoresGraphics() {
        BufferedImage img = new BufferedImage(120, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        // Translating by 10 puts the shape's y = 0 on image row 10.
        gr.translate(0, 10);
        gr.setColor(Color.RED);
        Stroke st = new BasicStroke(5);
        gr.setStroke(st);
        new EdgeShape(10, 0, 100, 0).paint(gr);
        // The colour and stroke set before painting must be back in place afterwards.
        assertEquals(Color.RED, gr.getColor());
        assertSame(st, gr.getStroke());
        assertEquals(Color.LIGHT_GRAY.getRGB(), img.getRGB(50, 10));
        // Row 13, three pixels below the line, stays at the black image background, which bounds
        // the painted line's width.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(50, 13));
    }

    @Test
    public void shownShapeIsPaintedByCanvas() {
        // The shape is registered with the canvas before sizing, and canvas.paint must draw it
        // along row 20.
        new EdgeShape(0, 20, 100, 20).showIn(canvas);
        canvas.setSize(120, 40);
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        canvas.paint(gr);
        assertEquals(Color.LIGHT_GRAY.getRGB(), img.getRGB(50, 20));
    }
}
