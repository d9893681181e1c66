/*
 * Tests GraphCopier and the copy contexts on diagram graphs. Copied nodes and edges must get their
 * own visuals and bends, visual kinds and shared configuration must survive, and group and folder
 * parents must be rebuilt in the target when the parent is copied too. It also tests that
 * openVisual expands collapsed groups, including one held inside a proxy.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.diagram.hierarchy.GroupVisual;
import app.diagram.hierarchy.Hierarchy;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

public class CopyTest {
  static void same(NodeVisual x, NodeVisual y) {
    // Compares the four frame values as lists, so a single assert reports every difference.
    assertEquals(Arrays.asList(x.getX(), x.getY(), x.getWidth(), x.getHeight()),
        Arrays.asList(y.getX(), y.getY(), y.getWidth(), y.getHeight()));
  }

  static int edges(Graph g) {
    int n = 0;
    for (EdgeCursor c = g.edges(); c.ok(); c.next()) {
      n++;
    }
    return n;
  }

  @Test
  public void graphCopierCopiesViews() {
    DiagramGraph s = new DiagramGraph(), t = new DiagramGraph();
    Node n = s.createNode(new NodeVisual(1, 2, 3, 4)), m = s.createNode();
    Edge e = s.createEdge(n, m);
    EdgeView v = s.getView(e);
    v.getBendList().add(new Bend(v, 5, 6));
    GraphCopier c = new GraphCopier();
    // The cast to Object selects the other copyNode overload, and both overloads must behave the
    // same.
    Node n1 = c.copyNode(t, n), n2 = c.copyNode(t, (Object) n);
    for (Node x : new Node[] {n1, n2}) {
      // Each copy must have its own visual, equal in frame but not shared.
      assertNotSame(s.getVisual(n), t.getVisual(x));
      same(s.getVisual(n), t.getVisual(x));
    }
    for (Edge x : new Edge[] {c.copyEdge(t, n1, n2, e), c.copyEdge(t, n1, n2, (Object) e)}) {
      assertSame(n2, x.getTarget());
      EdgeView w = t.getView(x);
      assertNotSame(v, w);
      // Bends are copied too, not shared, so editing the copy cannot move the source path.
      assertNotSame(v.firstBend(), w.firstBend());
      assertEquals(1, w.bendCount());
      assertEquals(5D, w.firstBend().getLocation().getX(), 0);
    }
    // Plain Graph instances have no views; copying into them must still work.
    Graph p = new Graph(), pt = new Graph();
    Node pn = p.createNode();
    Node pc = c.copyNode(pt, pn);
    // A self-loop is copied with both ends on the one copied node.
    assertSame(pc, c.copyEdge(pt, pc, pc, p.createEdge(pn, pn)).getSource());
    assertEquals(1, pt.nodeCount());
    assertEquals(0, ((DiagramGraph) c.createGraph()).nodeCount());
    Graph copy = c.copyGraph(s);
    assertEquals(2, copy.nodeCount());
    assertEquals(1, edges(copy));
    // A null source yields an empty DiagramGraph instead of failing.
    assertEquals(0, ((DiagramGraph) c.copyGraph(null)).nodeCount());
  }

  @Test
  public void copyKeepsVisualKind() {
    DiagramGraph s = new DiagramGraph(), t = new DiagramGraph();
    RealizedNode r = new RealizedNode();
    r.setFrame(7, 8, 9, 10);
    RealizedNode rc = (RealizedNode) t.getVisual(new GraphCopier().copyNode(t, s.createNode(r)));
    same(r, rc);
    // The frame is copied, but config is the same object in both.
    assertSame(r.config, rc.config);
    NodeVisual part = new NodeVisual(1, 2, 3, 4);
    // Active index 1 makes part the proxy's active visual.
    ProxyVisual pv = new ProxyVisual(new NodeVisual[] {new NodeVisual(0, 0, 10, 10), part}, 1);
    ProxyVisual pc = (ProxyVisual) t.getVisual(new GraphCopier().copyNode(t, s.createNode(pv)));
    same(part, pc.getActiveVisual());
    // Changing the copy's active visual and frame must not reach the source, so the proxy and its
    // members are copied in depth.
    pc.getActiveVisual().setFrame(0, 0, 0, 0);
    pc.setFrame(0, 0, 0, 0);
    same(part, pv);
    same(new NodeVisual(1, 2, 3, 4), part);
  }

  @Test
  public void copiedDiagramKeepsFolders() {
    DiagramGraph s = new DiagramGraph();
    GroupVisual folder = new GroupVisual();
    folder.setCollapsed(true);
    // A collapsed GroupVisual makes g a folder; a and b are its children, joined by one edge.
    Node g = s.createNode(folder), a = s.createNode(), b = s.createNode();
    s.getHierarchy().setParent(a, g);
    s.getHierarchy().setParent(b, g);
    s.createEdge(a, b);
    DiagramGraph t = (DiagramGraph) new GraphCopier().copyGraph(s);
    Hierarchy th = t.getHierarchy();
    // t.edges() is positioned on the only edge here.
    Edge te = t.edges().edge();
    Node tg = th.getParent(te.getSource());
    assertTrue(th.isFolder(tg));
    assertSame(tg, th.getParent(te.getTarget()));
  }

  @Test
  public void copyKeepsGroupParents() {
    // Both contexts run on the same fixture; only getKind decides whether the copied folder
    // becomes a group.
    for (CopyContext ctx : new CopyContext[] {new PrimaryCopyContext(), new SecondaryCopyContext()}) {
      DiagramGraph s = new DiagramGraph(), t = new DiagramGraph();
      Hierarchy h = s.getHierarchy(), th = t.getHierarchy();
      GroupVisual folder = new GroupVisual();
      folder.setCollapsed(true);
      Node g = s.createNode(folder), a = s.createNode(), b = s.createNode();
      // o is a group that is not copied, so the copy of c must lose its parent.
      Node o = s.createNode(new GroupVisual()), c = s.createNode();
      h.setParent(a, g);
      h.setParent(b, g);
      h.setParent(c, o);
      s.createEdge(a, b);
      s.createEdge(b, c);
      Map m = ctx.copy(s, new NodeCursor(Arrays.asList(new Node[] {g, a, b, c})), t);
      Node tg = (Node) m.get(g), ta = (Node) m.get(a), tb = (Node) m.get(b), tc = (Node) m.get(c);
      // With kind 1 the copied collapsed folder is a group in the target; with any other kind it
      // is not.
      assertEquals(ctx.getKind() == 1, th.isGroup(tg));
      // The source folder is still a folder after copying.
      assertTrue(h.isFolder(g));
      assertSame(tg, th.getParent(ta));
      assertSame(tg, th.getParent(tb));
      assertNull(th.getParent(tc));
      // Both edges are kept because all their ends are in the copied set.
      assertEquals(2, edges(t));
      assertSame(tb, ta.firstOutEdge().getTarget());
      assertSame(tc, tb.firstOutEdge().getTarget());
    }
  }

  @Test
  public void openVisualOpensGroups() {
    DiagramGraph s = new DiagramGraph();
    GroupVisual folder = new GroupVisual(), grp = new GroupVisual();
    folder.setCollapsed(true);
    grp.setCollapsed(true);
    // Called with null as the first argument, openVisual returns the node's visual and expands the
    // folder.
    assertSame(folder, DelegatingEditor.openVisual(null, s.createNode(folder)));
    assertFalse(folder.isCollapsed());
    NodeVisual other = new NodeVisual(5, 6, 7, 8);
    // Index 1 makes other the active visual; grp is only a member.
    ProxyVisual pv = new ProxyVisual(new NodeVisual[] {grp, other}, 1);
    pv.setFrame(0, 0, 1, 1);
    assertSame(pv, DelegatingEditor.openVisual(null, s.createNode(pv)));
    assertFalse(grp.isCollapsed());
    // Opening expands grp and gives both grp and the proxy the frame of other, replacing the
    // proxy's (0,0,1,1).
    same(other, grp);
    same(other, pv);
  }
}
