/*
 * Contract for editing an edge's bends. Each operation gets the edge's view and its bend list and
 * works on a bend at a point, with type and entrance left to the implementing profile.
 */
package app.diagram;

/**
 * A diagram profile component that adds, finds, moves and removes the bends of an edge.
 */
public interface BendHandler {
    int getType(EdgeView edge);

    Bend addVertex(EdgeView edge, BendList bends, double x, double y, Bend target, int entrance);

    void linkVertex(EdgeView edge, BendList bends, Bend added, Bend target, int entrance);

    Bend vertexAt(EdgeView edge, BendList bends, double x, double y);

    void dragVertex(EdgeView edge, BendList bends, Bend bend, double x, double y);

    Bend removeVertex(EdgeView edge, BendList bends, Bend bend);
}
