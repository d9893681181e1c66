package app.diagram;

public class PathTool implements BendHandler {

    /**
     * Every edge gets type 0 from this handler.
     */
    public int getType(EdgeView p) {
        return 0;
    }

    public Bend addVertex(EdgeView p, BendList g, double x, double y, Bend target, int entrance) {
        Bend added = new Bend(p, x, y);
        linkVertex(p, g, added, target, entrance);
        return added;
    }

    public void linkVertex(EdgeView p, BendList g, Bend added, Bend target, int entrance) {
        // Entrance 0 inserts the new bend before target, and any other value inserts it after.
        if (0 == entrance) {
            if (g.size() > 0 && target == g.firstBend()) {
                g.insertBefore(added, g.firstCursor());
                if (!Flags.active) {
                    p.bendsChanged();
                    return;
                }
            }
            g.insertBefore(added, g.cursorOf(target));
            if (!Flags.active) {
                p.bendsChanged();
                return;
            }
        }
        if (g.size() > 0 && target == g.lastBend()) {
            g.insertAfter(added, g.lastCursor());
            if (Flags.active) {
                g.insertAfter(added, g.cursorOf(target));
            }
        } else {
            g.insertAfter(added, g.cursorOf(target));
        }
        p.bendsChanged();
    }

    public Bend vertexAt(EdgeView p, BendList g, double x, double y) {
        // Index i from 1 to the bend count splits that segment after bend i-1, so index 1 inserts
        // after bend 0, where no bend lies at the point. Otherwise the bend found there is returned.
        int index = p.segmentIndexAt(x, y);
        Bend found = p.findBend(x, y);
        if (index > 0 && index <= g.size() && found == null) {
            return addVertex(p, g, x, y, (Bend) g.elementAt(index - 1), 1);
        }
        return found;
    }

    /**
     * Dragging leaves the bends unchanged.
     */
    public void dragVertex(EdgeView p, BendList g, Bend obj, double x, double y) {
    }

    public Bend removeVertex(EdgeView p, BendList g, Bend obj) {
        g.remove(obj);
        p.bendsChanged();
        return obj;
    }
}
