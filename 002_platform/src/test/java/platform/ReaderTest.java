/*
 * Boots ReaderMIDlet headless and takes the width, bytes per row and row count from the same book
 * file. It then compares the emulator's display with the book's bits from a given top row, and
 * also checks that the light flag follows start and pause.
 */
package platform;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

import com.siemens.mp.game.Light;

public class ReaderTest {
	static PlatformCanvas canvas;
	static byte[] book;
	static int width, rowBytes, rows;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "reader.ReaderMIDlet" });
		// setCurrent lands on the emulator's event thread
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		while (display.getCurrent() == null)
			Thread.sleep(10);
		canvas = (PlatformCanvas) display.getCurrent();
		book = Files.readAllBytes(Paths.get("src/main/resources/book"));
		width = book[0];
		rowBytes = (width + 7) / 8;
		// One byte less for the width header, matching ReaderMIDlet's row count.
		rows = (book.length - 1) / rowBytes;
	}

	static void assertShows(int top) {
		// Engine only requests a repaint, so this runs it before the display is read.
		canvas.serviceRepaints();
		int[] rgb = new int[width * canvas.getHeight()];
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()
				.getRGB(rgb, 0, width, 0, 0, width, canvas.getHeight());
		for (int i = 0; i < rgb.length; i++) {
			int x = i % width;
			// Tests bit x % 8 of byte x / 8 in the row, with the leftmost pixel in the high bit;
			// for example, x = 10 with 13-byte rows tests 0x20 of the row's second byte.
			boolean set = (book[1 + (top + i / width) * rowBytes + x / 8] << x % 8 & 0x80) != 0;
			// A set bit must show black and a clear bit white.
			assertEquals(set ? 0 : 0xffffff, rgb[i] & 0xffffff);
		}
	}

	@Test
	public void showsTheBookFromRowZero() {
		assertShows(0);
	}

	@Test
	public void downAndUpScrollWithinTheBook() {
		int down = canvas.getKeyCode(Canvas.DOWN), up = canvas.getKeyCode(Canvas.UP);
		int height = canvas.getHeight();
		canvas.keyPressed(down);
		canvas.keyReleased(down);
		assertShows(height);
		// From top = height, a repeat clamps to rows - height and the press after it stays there,
		// so the book must hold between two and three screens of rows.
		canvas.keyRepeated(down);
		canvas.keyPressed(down);
		assertShows(rows - height);
		canvas.keyRepeated(up);
		assertShows(rows - 2 * height);
		canvas.keyPressed(up);
		assertShows(0);
	}

	@Test
	public void lightIsOnWhileStarted() throws Exception {
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		assertTrue(Light.on);
		midlet.pauseApp();
		assertFalse(Light.on);
		midlet.startApp();
		assertTrue(Light.on);
	}
}
