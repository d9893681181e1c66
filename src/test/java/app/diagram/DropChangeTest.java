/*
 * Tests three small pieces of the diagram UI: DropSupport routing drag events by data flavor,
 * ChangeMonitor reacting to a change source only while it is unlocked, and painting helpers. The
 * painting helpers are a decorator that paints nothing and a colour gradient that interpolates
 * channels and fades a missing end to transparent. Drags are simulated by calling the DropTarget
 * directly with events that offer one flavor and log rejections and drop completions into a shared
 * buffer.
 */
package app.diagram;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.*;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.junit.Test;

public class DropChangeTest {
    final StringBuilder log = new StringBuilder();

    String drag(DropTarget t, final DataFlavor f) {
        return drag(t, f, false);
    }

    String drag(DropTarget t, final DataFlavor f, boolean exit) {
        // The log is cleared for each drag, so the returned string holds only that drag's events.
        log.setLength(0);
        DropTargetContext c = t.getDropTargetContext();
        // Overrides the flavor queries so the target sees exactly one offered flavor, and logs
        // rejectDrag instead of reaching a real drag session.
        DropTargetDragEvent e = new DropTargetDragEvent(c, new Point(), 1, 1) {
            public DataFlavor[] getCurrentDataFlavors() {
                return new DataFlavor[] {f};
            }

            public boolean isDataFlavorSupported(DataFlavor d) {
                return f.equals(d);
            }

            public void rejectDrag() {
                log.append("reject ");
            }
        };
        t.dragEnter(e);
        // An exit ends the drag before dragOver and drop.
        if (exit) {
            t.dragExit(e);
            return log.toString();
        }
        t.dragOver(e);
        // dropComplete is logged, so a drop that no listener takes shows up as "complete false".
        t.drop(new DropTargetDropEvent(c, new Point(), 1, 1) {
            public void dropComplete(boolean ok) {
                log.append("complete " + ok);
            }
        });
        return log.toString();
    }

    // drags reach the listener of an offered registered flavor, others are rejected
    @Test
    public void dropGoesToRegisteredListener() {
        JPanel p = new JPanel();
        DropSupport s = new DropSupport(p);
        DropTarget t = p.getDropTarget();
        DropTargetListener l = new DropTargetAdapter() {
            public void dragEnter(DropTargetDragEvent e) {
                log.append("enter ");
            }

            public void dragOver(DropTargetDragEvent e) {
                log.append("over ");
            }

            public void drop(DropTargetDropEvent e) {
                log.append("drop");
            }
        };
        s.registerListener(DataFlavor.stringFlavor, l);
        // The registered listener gets every step; no "complete" appears because this listener's
        // drop does not complete it.
        assertEquals("enter over drop", drag(t, DataFlavor.stringFlavor));
        // The unregistered flavor is rejected once, and its drop is completed with false.
        assertEquals("reject complete false", drag(t, DataFlavor.imageFlavor));
        // dragExit is not logged because the adapter's default does nothing.
        assertEquals("enter ", drag(t, DataFlavor.stringFlavor, true));
        assertEquals("reject complete false", drag(t, DataFlavor.imageFlavor));
        // Registering null for a flavor removes its listener.
        s.registerListener(DataFlavor.stringFlavor, null);
        assertEquals("reject complete false", drag(t, DataFlavor.stringFlavor));
        s.registerListener(DataFlavor.stringFlavor, l);
        s.clearListeners();
        assertEquals("reject complete false", drag(t, DataFlavor.stringFlavor));
    }

    static class Source implements ChangeSource {
        final List listeners = new ArrayList();
        boolean locked;

        public boolean isEmpty() {
            return true;
        }

        public boolean contains(ChangeItem o) {
            return false;
        }

        public boolean isLocked() {
            return locked;
        }

        public void fireChanged() {
            // Copying the listeners first lets a listener add or remove listeners while an event
            // is being delivered.
            Object[] ls = listeners.toArray();
            for (int i = 0; i < ls.length; i++)
                ((ChangeListener) ls[i]).stateChanged(new ChangeEvent(this));
        }

        public void addItem(ChangeItem o) {
        }

        public void clearItems() {
        }

        public void removeChangeListener(ChangeListener l) {
            listeners.remove(l);
        }

        public void addChangeListener(ChangeListener l) {
            listeners.add(l);
        }
    }

    int changes;

    // only changes of the unlocked source reach onSourceChanged
    @Test
    public void monitorReactsWhileUnlocked() {
        Source s = new Source();
        // The monitor is never added by hand, so its constructor must register it with the source.
        new ChangeMonitor(s) {
            protected void onSourceChanged() {
                changes++;
            }
        };
        s.fireChanged();
        assertEquals(1, changes);
        s.locked = true;
        // This change arrives while the source is locked and is not counted.
        s.fireChanged();
        s.locked = false;
        s.fireChanged();
        assertEquals(2, changes);
    }

    static int painted(VisualPainter p) {
        // Paints one visual spanning x 2..12 and y 3..11 onto a black image, with the colour set
        // to white.
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        p.paint(g, new NodeVisual(2, 3, 10, 8));
        int n = 0;
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 20; y++)
                if (img.getRGB(x, y) == -1)
                    n += x == 2 || x == 12 || y == 3 || y == 11 ? 1 : 100;
        return n;
    }

    // the decorator paints nothing, the painter it wraps draws the frame
    @Test
    public void decoratorPaintsNothing() {
        // A null argument to VisualPainter still paints the plain frame.
        VisualPainter v = new VisualPainter(null);
        assertEquals(0, painted(new PaintDecorator(v)));
        // The outline covers 11 columns on 2 rows and 9 rows on 2 columns, minus 4 corners counted
        // twice: 22 + 18 - 4 = 36.
        assertEquals(2 * 11 + 2 * 9 - 4, painted(v));
    }

    // interpolation, fading to transparent, no gradient without colours
    @Test
    public void gradient() {
        Color a = new Color(0, 100, 255, 255), b = new Color(255, 0, 0, 0);
        ColorGradient c = ColorGradient.between(a, b);
        assertEquals(a, c.interpolate(0));
        // Halfway, 255 * 0.5 = 127.5 is expected as 127 and green 100 * 0.5 = 50, so channels are
        // truncated.
        assertEquals(new Color(127, 50, 127, 127), c.interpolate(0.5));
        assertEquals(b, c.interpolate(1));
        // A null end is replaced by the other colour with alpha 0, so the gradient fades that same
        // colour out.
        assertEquals(new Color(0, 100, 255, 0), ColorGradient.between(a, null).interpolate(1));
        assertEquals(a, ColorGradient.between(a, null).interpolate(0));
        assertEquals(new Color(0, 100, 255, 0), ColorGradient.between(null, a).interpolate(0));
        assertEquals(a, ColorGradient.between(null, a).interpolate(1));
        // With no colour at either end, no gradient is made.
        assertNull(ColorGradient.between(null, null));
    }
}
