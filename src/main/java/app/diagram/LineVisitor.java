/*
 * Callback that receives the lines of a shape one at a time.
 */
package app.diagram;

import java.awt.geom.Line2D;

interface LineVisitor {
    void visit(Line2D line);
}
