package app.diagram;

import app.util.MappingProvider;

class IdentityAdapter extends MappingProvider {

    private final DiagramSupport support;

    IdentityAdapter(DiagramSupport support) {
        this.support = support;
    }

    /**
     * Every key maps to itself, and support is never consulted.
     */
    public Object get(final Object key) {
        return key;
    }
}
