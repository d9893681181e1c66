package app.diagram;

import app.util.MappingProvider;

class IdentityAdapter extends MappingProvider {

    private final DiagramSupport outer;

    IdentityAdapter(DiagramSupport outer) {
        this.outer = outer;
    }

    /**
     * Every key maps to itself, and outer is never consulted.
     */
    public Object get(final Object index) {
        return index;
    }
}
