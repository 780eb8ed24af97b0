/*
 * Boots ReaderMIDlet in a headless MicroEmulator and waits for its canvas to become current, then
 * checks painted pixels of the bundled book and how FontLoader reuses one FontMetrics object.
 */
package platform;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ReaderTest {
    // each page ends with a bar of its own colour, drawn after its text
    static final int RED = 0xc80000, GREEN = 0x00a000, BLUE = 0x0000c8;
    static PlatformCanvas canvas;

    @BeforeClass
    public static void start() throws Exception {
	System.setProperty("java.awt.headless", "true");
	Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				    "reader.ReaderMIDlet"});
	// setCurrent lands on the emulator's event thread
	Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
	while (display.getCurrent() == null)
	    Thread.sleep(10);
	canvas = (PlatformCanvas)display.getCurrent();
    }

    /**
     * Paints the canvas into a fresh offscreen image and returns the RGB of one pixel with alpha
     * masked off.
     */
    static int pixel(int x, int y) {
	Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
	canvas.paint(screen.getGraphics());
	int[] rgb = new int[1];
	screen.getRGB(rgb, 0, 1, x, y, 1, 1);
	return rgb[0] & 0xffffff;
    }

    @Test
    public void firstPageShowsTextThenBar() {
	// Pixel (88, 172) lies inside the bar, so its colour names the page.
	assertEquals(RED, pixel(88, 172));
	int white = 0;
	// More than ten white pixels are expected on row 62 between x 8 and 99.
	for (int x = 8; x < 100; x++)
	    if (pixel(x, 62) == 0xffffff)
		white++;
	assertTrue(white > 10);
    }

    @Test
    public void downAndUpTurnPagesWithinTheBook() {
	int down = canvas.getKeyCode(Canvas.DOWN), up = canvas.getKeyCode(Canvas.UP);
	// UP on the first page changes nothing.
	canvas.keyPressed(up);
	assertEquals(RED, pixel(88, 172));
	canvas.keyPressed(down);
	// A release is ignored, so green stays on screen.
	canvas.keyReleased(down);
	assertEquals(GREEN, pixel(88, 172));
	// A repeat turns the page just as a press does, and the press after it on the last page leaves
	// blue showing.
	canvas.keyRepeated(down);
	canvas.keyPressed(down);
	assertEquals(BLUE, pixel(88, 172));
	canvas.keyRepeated(up);
	assertEquals(GREEN, pixel(88, 172));
	canvas.keyPressed(up);
	// Ending on the first page keeps firstPageShowsTextThenBar valid on the shared canvas,
	// whichever test runs first.
	assertEquals(RED, pixel(88, 172));
    }

    @Test
    public void fontLoaderKeepsOnlyTheLastFont() throws Exception {
	FontLoader loader = new FontLoader();
	FontMetrics metrics = loader.loadFont("sans");
	Image[] pages = metrics.pages;
	loader.loadFont("sans");
	assertSame(pages, metrics.pages);
	// Each load returns the same FontMetrics object, refilled for the new font.
	assertSame(metrics, loader.loadFont("tiny"));
	assertEquals(3, metrics.height);
	loader.loadFont("sans");
	try {
	    // A failing load throws EOFException, and the next "sans" load still gives height 14.
	    loader.loadFont("broken");
	    fail();
	} catch (java.io.EOFException e) {
	}
	loader.loadFont("sans");
	assertEquals(14, metrics.height);
    }
}
