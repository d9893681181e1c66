/*
 * List of an edge's bends with index cursors. On an empty list, firstBend and lastBend give null
 * and lastCursor gives -1.
 */
package app.diagram;

import app.graph.ElementList;

/**
 * The bends of an edge, in path order. A cursor into the list is the index of a bend.
 */
public class BendList extends ElementList {
    public Bend elementAt(int index) {
        return (Bend) get(index);
    }

    public Bend firstBend() {
        return isEmpty() ? null : elementAt(0);
    }

    public Bend lastBend() {
        return isEmpty() ? null : elementAt(size() - 1);
    }

    public int firstCursor() {
        return 0;
    }

    public int lastCursor() {
        return size() - 1;
    }

    /**
     * Gives -1 when the bend is absent, which insertBefore reads as the end and insertAfter as the
     * head.
     */
    public int cursorOf(Bend bend) {
        return indexOf(bend);
    }

    /**
     * Without a cursor (-1) the bend goes to the end.
     */
    public void insertBefore(Bend bend, int cursor) {
        add(cursor < 0 ? size() : cursor, bend);
    }

    /**
     * Without a cursor (-1) the bend goes to the head.
     */
    public void insertAfter(Bend bend, int cursor) {
        add(cursor + 1, bend);
    }
}
