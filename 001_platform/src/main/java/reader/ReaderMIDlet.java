/*
 * On first start, copies the whole "/book" resource into memory, builds a PlatformCanvas and an
 * Engine that draws the first page on it, and makes that canvas current.
 */
package reader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import platform.PlatformCanvas;
import platform.PlatformRenderer;

public class ReaderMIDlet extends MIDlet {

    private PlatformCanvas canvas;

    protected void startApp() {
	// On resume the existing canvas and page are kept instead of reloading.
	if (canvas != null)
	    return;
	try {
	    InputStream in = getClass().getResourceAsStream("/book");
	    ByteArrayOutputStream book = new ByteArrayOutputStream();
	    for (int b = in.read(); b != -1; b = in.read())
		book.write(b);
	    in.close();
	    canvas = new PlatformCanvas();
	    // The Engine is not stored here; its constructor registers itself with the canvas.
	    new Engine(canvas, new PlatformRenderer(), book.toByteArray());
	} catch (Exception e) {
	    throw new RuntimeException(e.toString());
	}
	Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
