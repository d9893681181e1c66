/*
 * Tests GraphSelections on a fixture of one group holding a and b, an outside node p, edges ab and
 * ap, a self-loop on p with two bends, a bend on each other edge, and a label and port not
 * attached to the graph. It covers setting and querying each element type, whole-node selection
 * with self-loop bends, empty checks, and a handler that writes to the graph's selection. It also
 * covers gathering group members with their inner bends, and how selection events coalesce within
 * a block.
 */
package app.diagram;

import static org.junit.Assert.*;

import app.diagram.hierarchy.GroupVisual;
import app.graph.Edge;
import app.graph.GraphEvent;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.SelectionHandler;
import java.util.Arrays;
import org.junit.Test;

public class SelectionTest {
  DiagramGraph g = new DiagramGraph();
  Node grp = g.createNode(new GroupVisual()), a = g.createNode(), b = g.createNode(), p = g.createNode();
  Edge ab = g.createEdge(a, b), ap = g.createEdge(a, p), loop = g.createEdge(p, p);
  /**
   * Each call adds a bend at (1,2) to the edge's view, in field order.
   */
  Bend l1 = bend(loop), l2 = bend(loop), bab = bend(ab), bap = bend(ap);
  GraphLabel label = new GraphLabel("l");
  NodePort port = new NodePort();
  int calls;

  {
    g.getHierarchy().setParent(a, grp);
    g.getHierarchy().setParent(b, grp);
  }

  Bend bend(Edge e) {
    Bend x = new Bend(g.getView(e), 1, 2);
    g.getView(e).getBendList().add(x);
    return x;
  }

  boolean sel(Object o) {
    return GraphSelections.containsElement(g, o);
  }

  @Test
  public void setAndReadEachElementType() {
    for (Object o : new Object[] {a, ab, l1, label, port}) {
      assertFalse(sel(o));
      GraphSelections.setElementSelected(g, o, true);
      assertTrue(sel(o));
      GraphSelections.setElementSelected(g, o, false);
      assertFalse(sel(o));
    }
    // null and an unknown object are ignored without an exception and never read as selected.
    GraphSelections.setElementSelected(g, null, true);
    GraphSelections.setElementSelected(g, "x", true);
    assertFalse(sel(null) || sel("x"));
  }

  @Test
  public void selectNodesWithSelfLoopBends() {
    // Selecting everything takes every node and the bends of self-loops, but no edge and no bend
    // of an edge between two different nodes.
    GraphSelections.selectAllElements(g);
    for (NodeCursor c = g.nodes(); c.ok(); c.next()) {
      assertTrue(sel(c.node()));
    }
    assertTrue(sel(l1) && sel(l2));
    assertFalse(sel(bab) || sel(bap) || sel(loop));
    g.setSelected(bap, true);
    GraphSelections.deselectNodeWithEdges(g, p);
    // Deselecting p clears its loop bends, while bap on the edge from a to p stays selected.
    assertFalse(sel(p) || sel(l1) || sel(l2));
    assertTrue(sel(a) && sel(bap));
    g.setSelected(bap, false);
    GraphSelections.selectNodeWithEdges(g, p);
    assertTrue(sel(p) && sel(l1) && sel(l2));
    // Selecting p with its edges likewise takes only loop bends.
    assertFalse(sel(bap));
  }

  @Test
  public void noNodesOrEdgesSelected() {
    assertTrue(GraphSelections.noNodesSelected(g) && GraphSelections.noEdgesSelected(g));
    g.setSelected(p, true);
    assertFalse(GraphSelections.noNodesSelected(g));
    assertTrue(GraphSelections.noEdgesSelected(g));
    g.setSelected(loop, true);
    // A selected self-loop counts as a selected edge.
    assertFalse(GraphSelections.noEdgesSelected(g));
  }

  @Test
  public void handlerSharesGraphSelection() {
    SelectionHandler h = GraphSelections.createSelectionHandler(g);
    h.setSelected(ab, true);
    // The handler writes to the graph's own selection, which both readers see.
    assertTrue(g.isSelected(ab) && sel(ab));
    g.setSelected(l1, true);
    assertTrue(h.isSelected(l1));
    assertFalse(h.isSelected(l2));
  }

  @Test
  public void collectGroupElements() {
    NodeList members = new NodeList(), others = new NodeList();
    BendList bends = new BendList();
    g.setSelected(grp, true);
    g.setSelected(a, true);
    // With grp and a selected, members gets only b, the child not yet selected, and bends gets bab
    // on the edge inside the group; bap leads out to p and is left out.
    GraphSelections.selectElements(g, members, others, bends);
    assertEquals(Arrays.asList(b), members);
    assertEquals(Arrays.asList(bab), bends);
    assertTrue(others.isEmpty());
    g.setSelected(grp, false);
    g.setSelected(b, true);
    members.clear();
    bends.clear();
    // With both children selected but not grp, grp goes to others and nothing else is gathered.
    GraphSelections.selectElements(g, members, others, bends);
    assertEquals(Arrays.asList(grp), others);
    assertTrue(members.isEmpty() && bends.isEmpty());
  }

  @Test
  public void nestedSelectedGroupsGiveEachBendOnce() {
    // The inner group is created first in one pass and second in the other, so the result must not
    // depend on node order.
    for (int innerFirst = 0; innerFirst < 2; innerFirst++) {
      // Reassigns g so that bend() builds on the new graph.
      g = new DiagramGraph();
      Node x = g.createNode(new GroupVisual()), y = g.createNode(new GroupVisual());
      Node in = innerFirst == 1 ? x : y, out = innerFirst == 1 ? y : x;
      Node i1 = g.createNode(), i2 = g.createNode(), m = g.createNode();
      g.getHierarchy().setParent(in, out);
      g.getHierarchy().setParent(m, out);
      g.getHierarchy().setParent(i1, in);
      g.getHierarchy().setParent(i2, in);
      Bend bi = bend(g.createEdge(i1, i2)), bm = bend(g.createEdge(m, i1));
      g.setSelected(x, true);
      g.setSelected(y, true);
      BendList bends = new BendList();
      GraphSelections.selectElements(g, new NodeList(), new NodeList(), bends);
      // bi lies inside both groups but appears only once, and the order is bi then bm in both
      // passes.
      assertEquals(Arrays.asList(bi, bm), bends);
    }
  }

  @Test
  public void selectionEventsCoalesceInBlocks() {
    SelectionEventHandler h = new SelectionEventHandler() {
      protected void onSelectionChanged(DiagramGraph graph) {
        // Adds 100 when the event names another graph, so a wrong graph shows up in the count.
        calls += graph == g ? 1 : 100;
      }
    };
    g.addGraphListener(h);
    g.addSelectionListener(h);
    g.setSelected(a, true);
    assertEquals(1, calls);
    g.startBlock();
    g.setSelected(b, true);
    g.setSelected(ab, true);
    // Inside a block no event is delivered yet.
    assertEquals(1, calls);
    g.endBlock();
    // endBlock delivers the two changes as one call.
    assertEquals(2, calls);
    g.reconnect(ap, b, p);
    g.fireGraphEvent(GraphEvent.BENDS_CHANGED);
    // Reconnecting an edge and a bends-changed event are not selection changes and give no call.
    assertEquals(2, calls);
  }
}
