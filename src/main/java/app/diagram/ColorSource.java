/*
 * Supplies a color on request through a single getter.
 */
package app.diagram;

import java.awt.Color;

interface ColorSource {
    Color getColor();
}
