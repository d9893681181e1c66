/*
 * Bend handler for edge views that adds, links and removes bends in a bend list and tells the edge
 * after each change. A click on a segment with no bend there adds a bend after the segment's
 * preceding bend, and dragging a bend does nothing.
 */
package app.diagram;

public class PathTool implements BendHandler {

    /**
     * Every edge gets type 0 from this handler.
     */
    public int getType(EdgeView edge) {
        return 0;
    }

    public Bend addVertex(EdgeView edge, BendList bends, double x, double y, Bend target, int entrance) {
        Bend added = new Bend(edge, x, y);
        // The new bend is placed relative to target, and the same bend is returned to the caller.
        linkVertex(edge, bends, added, target, entrance);
        return added;
    }

    public void linkVertex(EdgeView edge, BendList bends, Bend added, Bend target, int entrance) {
        // Entrance 0 places the new bend before target; other entrance values fall through to the
        // insert-after branch.
        if (0 == entrance) {
            // The first bend is compared only when the list holds bends.
            if (bends.size() > 0 && target == bends.firstBend()) {
                bends.insertBefore(added, bends.firstCursor());
                if (!Flags.active) {
                    edge.bendsChanged();
                    return;
                }
            }
            bends.insertBefore(added, bends.cursorOf(target));
            if (!Flags.active) {
                edge.bendsChanged();
                return;
            }
        }
        if (bends.size() > 0 && target == bends.lastBend()) {
            bends.insertAfter(added, bends.lastCursor());
            if (Flags.active) {
                bends.insertAfter(added, bends.cursorOf(target));
            }
        } else {
            bends.insertAfter(added, bends.cursorOf(target));
        }
        edge.bendsChanged();
    }

    public Bend vertexAt(EdgeView edge, BendList bends, double x, double y) {
        // Index i from 1 to the bend count splits that segment after bend i-1, so index 1 inserts
        // after bend 0, where no bend lies at the point. Otherwise the bend found there is returned.
        int index = edge.segmentIndexAt(x, y);
        Bend found = edge.findBend(x, y);
        // With 3 bends, index 4 is out of range, so the bend found at the point, or null, is
        // returned.
        if (index > 0 && index <= bends.size() && found == null) {
            return addVertex(edge, bends, x, y, bends.elementAt(index - 1), 1);
        }
        return found;
    }

    public void dragVertex(EdgeView edge, BendList bends, Bend bend, double x, double y) {
    }

    public Bend removeVertex(EdgeView edge, BendList bends, Bend bend) {
        bends.remove(bend);
        // The edge is told after removal, and the removed bend is returned.
        edge.bendsChanged();
        return bend;
    }
}
