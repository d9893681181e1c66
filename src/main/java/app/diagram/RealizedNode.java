/*
 * A node visual whose look is set by a RealizerConfig taken from a ConfigRegistry. The registry is
 * static, so every instance shares it. Each instance starts with the registry's default config.
 */
package app.diagram;

/**
 * A node look configured by a named configuration of ConfigRegistry.
 */
public class RealizedNode extends NodeVisual {
    private static final ConfigRegistry registry = new ConfigRegistry((ConfigRegistryAccess) null);

    RealizerConfig config = registry.createDefaultConfig();

    /**
     * A RealizedNode with the same bounds and configuration.
     */
    public NodeVisual createCopy() {
        RealizedNode copy = new RealizedNode();
        copy.copyFrom(this);
        // The reference is shared, not copied, so the copy and the original point to the same
        // RealizerConfig object.
        copy.config = config;
        return copy;
    }

    public static ConfigRegistry getConfigRegistry() {
        return registry;
    }

    /**
     * Called after a new configuration was applied; subclasses react to it.
     */
    protected void configurationChanged() {
    }

    /**
     * Called when the look must be drawn anew; subclasses drop what they cached.
     */
    protected void invalidate() {
    }
}
