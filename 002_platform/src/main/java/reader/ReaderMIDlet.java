/*
 * On first start, reads "/book", whose first byte is the width in pixels and whose remaining bytes
 * are rows of (width + 7) / 8 bytes each, and gives those rows to an Engine on a new canvas. The
 * canvas light is switched on at every start and off on pause and destroy.
 */
package reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import platform.PlatformCanvas;
import platform.PlatformFrame;

public class ReaderMIDlet extends MIDlet {
	private PlatformCanvas canvas;

	protected void startApp() {
		if (canvas == null) {
			ByteArrayOutputStream rows = new ByteArrayOutputStream();
			int width;
			try {
				InputStream in = getClass().getResourceAsStream("/book");
				width = in.read();
				for (int b = in.read(); b != -1; b = in.read())
					rows.write(b);
				in.close();
			} catch (IOException e) {
				throw new RuntimeException(e.toString());
			}
			canvas = new PlatformCanvas();
			new Engine(canvas, new PlatformFrame(rows.toByteArray()), width,
					rows.size() / ((width + 7) / 8));
			Display.getDisplay(this).setCurrent(canvas);
		}
		// This also runs on resume after pauseApp.
		canvas.lightOn();
	}

	protected void pauseApp() {
		canvas.lightOff();
	}

	protected void destroyApp(boolean unconditional) {
		canvas.lightOff();
	}
}
