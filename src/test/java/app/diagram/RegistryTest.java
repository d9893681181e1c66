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
        _w w = new _w() { public void initialize(RealizedNode n) { inits.add(n); } };
        TB tb = new TB() {};
        Map m = reg.createMap();
        m.put(_w.class, w);
        m.put(TB.class, tb);
        reg.addConfig("j10", m);
        assertSame(w, reg.getConfig("j10", _w.class));
        assertSame(tb, reg.getConfig("j10", TB.class));
        assertNull(reg.getConfig("j10x", TB.class));
        assertNull(reg.getConfig("j10", Object.class));
        RealizedNode r = new RealizedNode();
        reg.setConfig(r, "j10");
        reg.setConfig(r, "j10");
        assertEquals(Collections.singletonList(r), inits);
        assertTrue(reg.getConfigNames().contains("j10"));
        reg.removeConfig("j10");
        assertFalse(reg.getConfigNames().contains("j10"));
        try {
            reg.setConfig(r, "j10");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Given configuration for GenericNodeRealizer does not exist: \"j10\"", e.getMessage());
        }
    }

    @Test
    public void profileRegistry() {
        ProfileRegistry reg = Diagram.getProfileRegistry();
        Map d = reg.createDefaultComponents();
        assertTrue(d.get(BendHandler.class) instanceof PathTool);
        assertTrue(d.get(PathCalculator.class) instanceof PathCalculator);
        final int[] calls = {0};
        d.put(ProfileListener.class, new ProfileListener() {
            public void profileApplied(Diagram x) { calls[0]++; }
        });
        reg.addProfile("j11", d);
        assertSame(d.get(ProfileListener.class), reg.getComponent("j11", ProfileListener.class));
        rejected(reg, d, PathCalculator.class);
        rejected(reg, d, BendHandler.class);
        Diagram dia = new Diagram();
        reg.applyProfile(dia, "j11");
        reg.applyProfile(dia, "j11");
        assertEquals(1, calls[0]);
        try {
            reg.applyProfile(dia, "j11x");
            fail();
        } catch (IllegalArgumentException e) {}
        assertTrue(reg.getProfileNames().contains("j11"));
        reg.removeProfile("j11");
        assertFalse(reg.getProfileNames().contains("j11"));
        assertNull(reg.getComponent("j11", BendHandler.class));
    }

    private static void rejected(ProfileRegistry reg, Map d, Class c) {
        Map m = new HashMap(d);
        m.remove(c);
        try {
            reg.addProfile("j11", m);
            fail();
        } catch (IllegalArgumentException e) {}
        assertSame(d.get(c), reg.getComponent("j11", c));
    }
}
