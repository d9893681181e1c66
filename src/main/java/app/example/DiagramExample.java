/*
 * Runs the diagram API from start to finish. It builds a group holding two nodes joined by an edge
 * with one bend, and a self-loop with two bends. It then selects everything, prints membership and
 * selection checks, copies the graph, and registers and applies a profile that carries its own
 * listener.
 */
package app.example;

import app.diagram.Bend;
import app.diagram.Diagram;
import app.diagram.DiagramGraph;
import app.diagram.EdgeView;
import app.diagram.GraphCopier;
import app.diagram.GraphSelections;
import app.diagram.NodeVisual;
import app.diagram.ProfileListener;
import app.diagram.ProfileRegistry;
import app.diagram.hierarchy.GroupVisual;
import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;

import java.util.Map;

/**
 * Builds a small grouped diagram, selects, copies it and applies a profile.
 */
public final class DiagramExample {
    private DiagramExample() {
    }

    public static void main(String[] args) {
        DiagramGraph graph = new DiagramGraph();
        GroupVisual groupVisual = new GroupVisual();
        groupVisual.setFrame(0, 0, 200, 100);
        Node group = graph.createNode(groupVisual);
        Node a = graph.createNode(new NodeVisual(20, 20, 30, 30));
        Node b = graph.createNode(new NodeVisual(120, 20, 30, 30));
        // Both nodes get the group as parent, so containsNode(group, a) and containsNode(group, b)
        // are true after this.
        graph.getHierarchy().setParent(a, group);
        graph.getHierarchy().setParent(b, group);

        EdgeView view = new EdgeView();
        // The bend is added to the view before the edge exists, so the edge is created with its
        // bend already in place.
        view.getBendList().add(new Bend(view, 85, 60));
        graph.createEdge(a, b, view);
        // A self-loop sits in both the out-list and the in-list of b. Node.edges still lists it
        // only once.
        Edge loop = graph.createEdge(b, b);
        graph.getView(loop).getBendList().add(new Bend(graph.getView(loop), 160, 0));
        graph.getView(loop).getBendList().add(new Bend(graph.getView(loop), 180, 10));

        GraphSelections.selectAllElements(graph);
        System.out.println("members in the group: " + graph.getHierarchy().containsNode(group, a) + ", " + graph.getHierarchy().containsNode(group, b));
        System.out.println("all nodes selected: " + !GraphSelections.noNodesSelected(graph));
        System.out.println("no edge selected: " + GraphSelections.noEdgesSelected(graph));
        System.out.println("self-loop bend selected: " + graph.isSelected(graph.getView(loop).firstBend()));

        Graph copy = new GraphCopier().copyGraph(graph);
        // Reads the bend count from the copy's first edge, in the copy's edge order.
        System.out.println("copy: " + copy.nodeCount() + " nodes, edge view bends "
            + ((DiagramGraph) copy).getView(copy.edges().edge()).bendCount());

        ProfileRegistry profiles = Diagram.getProfileRegistry();
        Map components = profiles.createDefaultComponents();
        // The listener is stored under the ProfileListener interface as its key, replacing any
        // default stored under that key.
        components.put(ProfileListener.class, new ProfileListener() {
            public void profileApplied(Diagram diagram) {
                System.out.println("profile applied");
            }
        });
        profiles.addProfile("example", components);
        // The profile is applied by the name it was registered under on the line above.
        profiles.applyProfile(new Diagram(), "example");
        System.out.println("profiles: " + profiles.getProfileNames());
    }
}
