/*
 * Cursor over a list of bends that hands back the current element as a Bend.
 */
package app.diagram;

import app.graph.ElementCursor;

import java.util.List;

public class BendCursor extends ElementCursor {
    BendCursor(List bends) {
        super(bends);
    }

    public Bend bend() {
        return (Bend) current();
    }
}
