/*
 * Exposes a source graph, a target graph and the node and edge mappings between them, all
 * delegated to one shared GraphMapping built in the constructor.
 */
package app.diagram;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import app.util.MappingProvider;

abstract class BidirectionalMapper extends AbstractGraphAdapter {
    final GraphMapping mapper;
    
    BidirectionalMapper(Graph source, MappingProvider map, Graph target) {
        super((byte)1);
        mapper = new GraphMapping(source, map, target);
    }
    
    public Graph getTargetGraph() {
        return mapper.target;
    }
    
    public Graph getSourceGraph() {
        return mapper.source;
    }
    
    public Node mapNodeForward(Node node) {
        return mapper.mapForward(node);
    }
    
    public Node mapNodeBack(Node node) {
        return mapper.mapBack(node);
    }
    
    public Edge mapEdgeForward(Edge edge) {
        return mapper.mapForward(edge);
    }
    
    public Edge mapEdgeBack(Edge edge) {
        return mapper.mapBack(edge);
    }
    
    /**
     * The mapping is refreshed only after the superclass has attached the new target, so the
     * refresh runs with that graph already in place.
     */
    void attach(Graph newTarget) {
        super.attach(newTarget);
        mapper.refresh();
    }
}
