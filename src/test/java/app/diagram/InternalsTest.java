/*
 * Tests internal helpers of the diagram package: cursors filtered by hierarchy or by element type,
 * and a mapper that translates nodes and edges between two graphs in both directions. It also
 * covers NaN-aware double ordering and a holder that gives each thread its own scratch buffer.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.MappingProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class InternalsTest {
    private static List read(AbstractCursor c) {
        List l = new ArrayList();
        // Drains the cursor, so each cursor can be read only once.
        for (; c.ok(); c.next())
            l.add(c.current());
        return l;
    }

    @Test
    public void cursors() {
        DiagramGraph g = new DiagramGraph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        // a becomes a group with b as its child, leaving a and c at the top level.
        g.getHierarchy().convertGroup(a);
        g.getHierarchy().setParent(b, a);
        // With the hierarchy and false only top-level nodes are visited; true also descends into
        // group members, giving the order a, b, c.
        assertEquals(Arrays.asList(a, c), read(new NodeCursor(g, g.getHierarchy(), 0, false)));
        assertEquals(Arrays.asList(a, b, c), read(new NodeCursor(g, g.getHierarchy(), 0, true)));
        assertEquals(Arrays.asList(a, b, c), read(new NodeCursor(g, 0, false)));
        Edge e = g.createEdge(a, c);
        List in = Arrays.asList(a, "x", e, c);
        // Items that are not graph elements, such as "x", are skipped, while nodes and edges keep
        // their iterator order.
        assertEquals(Arrays.asList(a, e, c), read(new ObjectCursor(g, in.iterator(), 0, false)));
    }

    @Test
    public void bidirectionalMapper() {
        Graph s = new Graph(), t = new Graph();
        Node a = s.createNode(), b = s.createNode(), ta = t.createNode(), tb = t.createNode();
        Edge e = s.createEdge(a, b), te = t.createEdge(ta, tb);
        final Map m = new HashMap();
        m.put(a, ta);
        m.put(b, tb);
        m.put(e, te);
        BidirectionalMapper bm = new BidirectionalMapper(s, new MappingProvider() {
            public Object get(Object k) { return m.get(k); }
        }, t) {};
        assertSame(ta, bm.mapNodeForward(a));
        assertSame(te, bm.mapEdgeForward(e));
        // Back mapping works without a separate reverse map being supplied.
        assertSame(b, bm.mapNodeBack(tb));
        assertSame(e, bm.mapEdgeBack(te));
        Node tc = t.createNode();
        m.put(a, tc);
        // After a remap, attach must be called again before back lookups see the change.
        bm.attach(t);
        assertSame(a, bm.mapNodeBack(tc));
        Node c = s.createNode();
        Edge bc = s.createEdge(b, c);
        bm.attach(t);
        // c and bc have no entry in the provider, so neither maps to anything that maps back.
        assertNull(bm.mapNodeBack(bm.mapNodeForward(c)));
        assertNull(bm.mapEdgeBack(bm.mapEdgeForward(bc)));
    }

    @Test
    public void doubleComparable() {
        DoubleComparable one = new DoubleComparable(1, null), two = new DoubleComparable(2, null);
        assertTrue(one.compareTo(two) < 0 && two.compareTo(one) > 0);
        assertEquals(0, one.compareTo(new DoubleComparable(1, null)));
        DoubleComparable nan = new DoubleComparable(Double.NaN, null);
        List l = new ArrayList(Arrays.asList(two, nan, one));
        // NaN must sort after 2, the largest number in the list.
        java.util.Collections.sort(l);
        assertEquals(Arrays.asList(one, two, nan), l);
    }

    @Test
    public void scratchBufferPerThread() throws Exception {
        final ScratchBufferHolder h = new ScratchBufferHolder();
        final Object[] other = new Object[1];
        // The other thread takes its buffer first; join makes that result visible here.
        Thread t = new Thread() { public void run() { other[0] = h.get(); } };
        t.start();
        t.join();
        Object mine = h.get();
        // Repeated calls on one thread return the same buffer.
        assertSame(mine, h.get());
        assertTrue(mine instanceof ScratchBuffer && other[0] instanceof ScratchBuffer);
        assertNotSame(mine, other[0]);
    }
}
