/*
 * A node visual with a collapsed flag. Hierarchy uses this flag to tell a folder from an open
 * group.
 */
package app.diagram.hierarchy;

import app.diagram.NodeVisual;

/**
 * The look of a group node: open, it shows its members; collapsed, it is a folder.
 */
public class GroupVisual extends NodeVisual {
    private boolean collapsed;

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public NodeVisual createCopy() {
        GroupVisual copy = new GroupVisual();
        copy.copyFrom(this);
        // copyFrom does not carry the flag over, so it is set separately here; otherwise the copy
        // would start open.
        copy.collapsed = collapsed;
        return copy;
    }
}
