/*
 * Reads both factors from the wrapped Scale on each call rather than copying them, so later
 * changes to that scale are seen here.
 */
package app.diagram;

import w.base.Scale;

/**
 * Returns the wrapped scale's horizontal and vertical factors unchanged.
 */
class ScaleDelegate implements Scale {
    private final Scale scale;
    private final ScaleHost host;
    
    ScaleDelegate(ScaleHost host, Scale scale) {
        this.host = host;
        this.scale = scale;
    }
    
    public double getHorizontal() {
        return scale.getHorizontal();
    }
    
    public double getVertical() {
        return scale.getVertical();
    }
}
