/*
 * Tests the two shared registries. In RealizedNode's config registry, each named config maps
 * component classes to components and initializes a node once when set on it. Diagram's profile
 * registry refuses profiles that lack required components and notifies a listener when a profile
 * is applied. Both registries are static, so each test removes what it added.
 */
package app.diagram;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class RegistryTest {
    @Test
    public void configRegistry() {
        ConfigRegistry reg = RealizedNode.getConfigRegistry();
        final List inits = new ArrayList();
        // Records each node that initialize is called for.
        _w w = new _w() { public void initialize(RealizedNode n) { inits.add(n); } };
        TB tb = new TB() {};
        Map m = reg.createMap();
        m.put(_w.class, w);
        m.put(TB.class, tb);
        reg.addConfig("box", m);
        assertSame(w, reg.getConfig("box", _w.class));
        assertSame(tb, reg.getConfig("box", TB.class));
        assertNull(reg.getConfig("missing", TB.class));
        // A class with no entry in the config gives null, just as a missing name does.
        assertNull(reg.getConfig("box", Object.class));
        RealizedNode r = new RealizedNode();
        reg.setConfig(r, "box");
        // Setting the same config twice initializes the node only once.
        reg.setConfig(r, "box");
        assertEquals(Collections.singletonList(r), inits);
        assertTrue(reg.getConfigNames().contains("box"));
        reg.removeConfig("box");
        assertFalse(reg.getConfigNames().contains("box"));
        try {
            reg.setConfig(r, "box");
            fail();
        } catch (IllegalArgumentException e) {
            // The message quotes the unknown name.
            assertTrue(e.getMessage().contains("\"box\""));
        }
    }

    @Test
    public void profileRegistry() {
        ProfileRegistry reg = Diagram.getProfileRegistry();
        Map d = reg.createDefaultComponents();
        // The defaults already include a PathTool as bend handler and a path calculator.
        assertTrue(d.get(BendHandler.class) instanceof PathTool);
        assertTrue(d.get(PathCalculator.class) instanceof PathCalculator);
        final int[] calls = {0};
        d.put(ProfileListener.class, new ProfileListener() {
            public void profileApplied(Diagram x) { calls[0]++; }
        });
        reg.addProfile("plain", d);
        assertSame(d.get(ProfileListener.class), reg.getComponent("plain", ProfileListener.class));
        // Profiles without a PathCalculator, or without a BendHandler, are refused.
        rejected(reg, d, PathCalculator.class);
        rejected(reg, d, BendHandler.class);
        Diagram dia = new Diagram();
        reg.applyProfile(dia, "plain");
        // Applying the same profile again does not call the listener a second time.
        reg.applyProfile(dia, "plain");
        assertEquals(1, calls[0]);
        try {
            reg.applyProfile(dia, "missing");
            fail();
        } catch (IllegalArgumentException e) {}
        assertTrue(reg.getProfileNames().contains("plain"));
        reg.removeProfile("plain");
        assertFalse(reg.getProfileNames().contains("plain"));
        // After removal, lookups give null.
        assertNull(reg.getComponent("plain", BendHandler.class));
    }

    private static void rejected(ProfileRegistry reg, Map d, Class c) {
        // Works on a copy so that d stays complete for later checks.
        Map m = new HashMap(d);
        m.remove(c);
        try {
            reg.addProfile("plain", m);
            fail();
        } catch (IllegalArgumentException e) {}
        // The refused add must leave the stored "plain" profile untouched.
        assertSame(d.get(c), reg.getComponent("plain", c));
    }
}
