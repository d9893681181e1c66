/*
 * Keeps named RealizerConfig objects and applies them to RealizedNode instances. A config is built
 * from a map keyed by component Class, stored under its name, then looked up per component class
 * or assigned to a node. Assigning triggers one initialization and invalidation sequence.
 */
package app.diagram;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named RealizerConfigs.
 */
public final class ConfigRegistry {
    private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");
    /**
     * Maps config name to RealizerConfig. Adding under an existing name replaces the earlier
     * entry.
     */
    Map configs = new HashMap();
    /**
     * This is a live read-only view of the keys, so it reflects later additions and removals
     * without being rebuilt.
     */
    Set configNames = Collections.unmodifiableSet(configs.keySet());

    private ConfigRegistry() {}

    /**
     * Each call returns a new, empty HashMap that callers can fill with Class keys and pass to
     * addConfig.
     */
    public Map createMap() {
        return new HashMap();
    }

    public void addConfig(String configName, Map componentMap) {
        RealizerConfig c = buildConfig(configName, componentMap);
        configs.put(configName, c);
    }

    /**
     * Returns null both when the name is unknown and when forClass is not one of the component
     * classes checked below. Classes are compared by identity, so a subclass of a listed class
     * also yields null.
     */
    public Object getConfig(String configName, Class forClass) {
        RealizerConfig c = (RealizerConfig)configs.get(configName);
        if (c == null)
            return null;
        if (forClass == TB.class)
            return c.componentTB;
        if (forClass == _I.class)
            return c.componentI;
        if (forClass == uX.class)
            return c.componentUX;
        if (forClass == _s.class)
            return c.componentS;
        if (forClass == iR.class)
            return c.componentIR;
        if (forClass == Vv.class)
            return c.componentVv;
        if (forClass == Qs.class)
            return c.componentQs;
        if (forClass == ut.class)
            return c.componentUt;
        if (forClass == iA.class)
            return c.componentIA;
        if (forClass == cR.class)
            return c.componentCR;
        if (forClass == J.class)
            return c.componentJ;
        if (forClass == w.T.w.v.class)
            return c.componentV;
        if (forClass == wv.class)
            return c.componentWv;
        if (forClass == _w.class)
            return c.componentW;
        if (forClass == cB.class)
            return c.componentCB;
        if (forClass == QY.class)
            return c.componentQY;
        if (forClass == wn.class)
            return c.componentWn;
        return null;
    }

    /**
     * Every call returns the same shared instance. It is never put in configs, so its name does
     * not appear among the registered names.
     */
    RealizerConfig createDefaultConfig() {
        return defaultConfig;
    }

    RealizerConfig getRequiredConfig(String configName) {
        RealizerConfig c = (RealizerConfig)configs.get(configName);
        if (c == null)
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \""+configName+"\"");
        return c;
    }

    public void setConfig(RealizedNode r, String configName) {
        RealizerConfig c = getRequiredConfig(configName);
        // The check compares references, so assigning the config a node already holds does no
        // work. A different config registered under the same name is still reapplied.
        if (r.config != c) {
            r.config = c;
            applyConfig(r);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Nodes that already hold the removed config keep their reference to it. Only later lookups by
     * this name fail.
     */
    public void removeConfig(String configName) {
        configs.remove(configName);
    }

    /**
     * The _w component, when present, is initialized with the node before the node is told its
     * configuration changed and is invalidated. A null config on the node throws a
     * NullPointerException here.
     */
    static void applyConfig(RealizedNode r) {
        _w provider = r.config.componentW;
        if (provider != null)
            provider.initialize(r);
        r.configurationChanged();
        r.invalidate();
    }

    /**
     * The built config is assigned to the node directly and never registered, so it cannot be
     * found by name.
     */
    static void applyNewConfig(RealizedNode r, String configName, Map componentMap) {
        r.config = buildConfig(configName, componentMap);
        applyConfig(r);
    }

    /**
     * Any class missing from componentMap leaves its field null. A value of the wrong type for its
     * key throws a ClassCastException while the config is built.
     */
    private static RealizerConfig buildConfig(String configName, Map componentMap) {
        RealizerConfig config = new RealizerConfig(configName);
        config.componentTB = (TB)componentMap.get(TB.class);
        config.componentI = (_I)componentMap.get(_I.class);
        config.componentUX = (uX)componentMap.get(uX.class);
        config.componentS = (_s)componentMap.get(_s.class);
        config.componentIR = (iR)componentMap.get(iR.class);
        config.componentVv = (Vv)componentMap.get(Vv.class);
        config.componentQs = (Qs)componentMap.get(Qs.class);
        config.componentUt = (ut)componentMap.get(ut.class);
        config.componentIA = (iA)componentMap.get(iA.class);
        config.componentCR = (cR)componentMap.get(cR.class);
        config.componentJ = (J)componentMap.get(J.class);
        config.componentV = (w.T.w.v)componentMap.get(w.T.w.v.class);
        config.componentWv = (wv)componentMap.get(wv.class);
        config.componentW = (_w)componentMap.get(_w.class);
        config.componentCB = (cB)componentMap.get(cB.class);
        config.componentQY = (QY)componentMap.get(QY.class);
        config.componentWn = (wn)componentMap.get(wn.class);
        return config;
    }

    /**
     * The access argument is not read. This constructor only delegates to the private one.
     */
    ConfigRegistry(ConfigRegistryAccess access) {
        this();
    }
}
