/*
 * A configuration under a fixed name, with one slot for each component interface. All the slots
 * start as null and are assigned directly within the package.
 */
package app.diagram;

/**
 * A named set of node configuration components.
 */
final class RealizerConfig {
    final String name;
    TB componentTB;
    _I componentI;
    uX componentUX;
    _s componentS;
    iR componentIR;
    Vv componentVv;
    Qs componentQs;
    ut componentUt;
    iA componentIA;
    cR componentCR;
    J componentJ;
    w.T.w.v componentV;
    wv componentWv;
    _w componentW;
    cB componentCB;
    QY componentQY;
    wn componentWn;

    RealizerConfig(String name) {
        this.name = name;
    }
}
