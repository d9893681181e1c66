package app.diagram;

import w.base.Scale;

/**
 * Returns the wrapped scale's horizontal and vertical factors unchanged. Division by 1.0 keeps
 * every double value as it is.
 */
class ScaleDelegate implements Scale {
    private final Scale scale;
    private final ScaleHost outer;
    
    ScaleDelegate(ScaleHost host, Scale scale) {
        this.outer = host;
        this.scale = scale;
    }
    
    public double getHorizontal() {
        return scale.getHorizontal() / 1.0;
    }
    
    public double getVertical() {
        return scale.getVertical() / 1.0;
    }
}
