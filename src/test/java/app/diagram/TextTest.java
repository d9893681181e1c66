/*
 * Tests the text bands drawn on printed pages and the inline label editor. The paint and check
 * helpers build a real page layout and then compare the painted pixels or the computed bounds with
 * values worked out from the page format. The inline editing test drives an InlineTextEditor with
 * synthetic key events on the Swing event thread and reads back both the text area and the label.
 */
package app.diagram;

import static org.junit.Assert.*;
import static java.awt.event.KeyEvent.*;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class TextTest {
    /**
     * The paper is 560x780 with a 500x700 imageable area at (30,40); o is a PageFormat orientation
     * constant, so 0 to 2 covers landscape, portrait and reverse landscape.
     */
    static PageFormat format(int o) {
        Paper p = new Paper();
        p.setSize(560, 780);
        p.setImageableArea(30, 40, 500, 700);
        PageFormat f = new PageFormat();
        f.setPaper(p);
        f.setOrientation(o);
        return f;
    }

    /**
     * Bounding box of every black pixel seen by paint; it is never reset, so later calls only
     * widen it.
     */
    static Rectangle text;

    /**
     * Clears a 600x800 canvas to white, paints the header and returns the set of distinct colours
     * in it, growing text around black pixels as a side effect.
     */
    static Set paint(PageHeader h, BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 600, 800);
        h.paint(g);
        Set s = new HashSet();
        for (int x = 0; x < 600; x++)
            for (int y = 0; y < 800; y++) {
                Color c = new Color(img.getRGB(x, y));
                s.add(c);
                if (c.equals(Color.black))
                    text = new Rectangle(x, y, 1, 1).union(text == null ? new Rectangle(x, y, 1, 1) : text);
            }
        return s;
    }

    // fill, centred text, null fill, empty text
    @Test
    public void boxPaint() {
        PageHeader h = new PageHeader();
        h.setText("WWW");
        h.setFillColor(Color.red);
        // Type 1 is TYPE_INT_RGB, so getRGB always reports full alpha.
        BufferedImage img = new BufferedImage(600, 800, 1);
        h.setPage(new PrintPage(img.createGraphics(), format(1), 0, 0, 1, 1));
        paint(h, img);
        assertEquals(Color.red.getRGB(), img.getRGB(30, 41));
        // Both pixels are white only if the AND is -1, so the fill stays below the band's top and
        // right of x=30.
        assertEquals(-1, img.getRGB(30, (int) h.bounds.getY() - 1) & img.getRGB(29, 41));
        assertEquals(h.bounds.getCenterX(), text.getCenterX(), 2);
        assertEquals(h.bounds.getCenterY(), text.getCenterY(), 2);
        h.setFillColor(null);
        // Without a fill, only the white background and the black text may remain.
        assertEquals(new HashSet(Arrays.asList(Color.white, Color.black)), paint(h, img));
        h.setText("");
        assertEquals(Collections.singleton(Color.white), paint(h, img));
    }

    static void check(PageText t, int o, int row, int col, int rows, int cols) {
        PageFormat f = format(o);
        Graphics2D g = new BufferedImage(1, 1, 1).createGraphics();
        t.setPage(new PrintPage(g, f, row, col, rows, cols));
        t.layout();
        // Expected band height is the ink height of the text plus 20.
        double h = new TextLayout(t.text, t.font, g.getFontRenderContext()).getBounds().getHeight() + 20;
        double w = f.getImageableWidth();
        // A footer sits at the bottom of the whole poster; in portrait with rows=2, row 0 gives y
        // = 40 + 700*2 - h = 1440 - h.
        double y = t instanceof PageHeader ? f.getImageableY() : f.getImageableY() + f.getImageableHeight() * (rows - row) - h;
        // Bands span every column, so for col=1 and w=500 in portrait x is 30 - 500 = -470 and the
        // width is 1500.
        assertEquals(new Rectangle2D.Double(f.getImageableX() - col * w, y, w * cols, h), t.bounds);
    }

    // header at the top, 2 x 3 poster footer, each orientation; no text: zero frame
    @Test
    public void pageBands() {
        PageHeader h = new PageHeader();
        PageFooter f = new PageFooter();
        h.setText("Head");
        f.setText("Foot");
        for (int o = 0; o < 3; o++) {
            check(h, o, 0, 0, 1, 1);
            check(f, o, 0, 1, 2, 3);
            check(f, o, 1, 2, 2, 3);
        }
        h.setText(null);
        f.setText("");
        h.layout();
        f.layout();
        // Null and empty text must both lay out to an empty rectangle at the origin.
        assertEquals(new Rectangle2D.Double(), h.bounds.createUnion(f.bounds));
    }

    static void key(Component c, int mods, int code, char ch) {
        // A zero char sends KEY_PRESSED; any other char sends KEY_TYPED, which needs VK_UNDEFINED
        // as its key code.
        c.dispatchEvent(new KeyEvent(c, ch == 0 ? KEY_PRESSED : KEY_TYPED, 0, mods, code, ch == 0 ? CHAR_UNDEFINED : ch));
    }

    static AutoGrowTextArea start(EditorCanvas c, GraphLabel l, boolean single) {
        new InlineTextEditor(c).startEditing(l, 0, 0, single);
        // The editor adds its text area as the canvas's first child; Ctrl+End then puts the caret
        // after the existing text.
        AutoGrowTextArea a = (AutoGrowTextArea) c.getComponent(0);
        key(a, CTRL_DOWN_MASK, VK_END, '\0');
        return a;
    }

    // keys in single/multi-line mode, Escape, growth
    @Test
    public void inlineEditing() throws Exception {
        // Swing work runs on the event thread, and t.get() rethrows any assertion failure from
        // call.
        FutureTask t = new FutureTask(new Callable() {
            public Object call() throws Exception {
                EditorCanvas c = new EditorCanvas();
                javax.swing.JFrame fr = new javax.swing.JFrame();
                fr.add(c);
                fr.setVisible(true);
                GraphLabel l = new GraphLabel("ab");
                AutoGrowTextArea a = start(c, l, true);
                key(a, 0, VK_UNDEFINED, 'W');
                Rectangle r = a.modelToView(a.getCaretPosition());
                // The width grows to the caret's right edge plus 3 pixels.
                assertEquals(r.x + r.width + 3, a.getPreferredSize().width);
                assertEquals(a.getPreferredSize(), a.getSize());
                // In single-line mode Shift+Enter inserts a newline, while plain Enter commits and
                // removes the editor.
                key(a, SHIFT_DOWN_MASK, VK_ENTER, '\0');
                assertEquals("abW\n", a.getText());
                key(a, 0, VK_UNDEFINED, 'd');
                key(a, 0, VK_ENTER, '\0');
                assertEquals("abW\nd", l.getText());
                assertEquals(0, c.getComponentCount());
                a = start(c, l = new GraphLabel("x"), false);
                // In multi-line mode Enter only inserts a newline; Ctrl+Enter commits.
                key(a, 0, VK_ENTER, '\0');
                assertEquals("x\n", a.getText());
                assertEquals("x", l.getText());
                key(a, CTRL_DOWN_MASK, VK_ENTER, '\0');
                assertEquals("x\n", l.getText());
                key(a = start(c, l, false), 0, VK_UNDEFINED, 'y');
                // Escape drops the typed y, leaves the label unchanged and removes the editor.
                key(a, 0, VK_ESCAPE, '\0');
                assertEquals("x\n", l.getText());
                assertEquals(0, c.getComponentCount());
                return null;
            }
        });
        EventQueue.invokeAndWait(t);
        t.get();
    }
}
