/*
 * Acts as the engine's Screen on a Siemens phone by keeping a packed buffer of one bit per pixel
 * into which frames are copied row by row, then copying that buffer into an ExtendedImage and
 * blitting it to the display. Key callbacks and paint are passed on to the engine. resize must run
 * before any drawing or flush, and setEngine before key events or painting.
 */
package platform;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.Light;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import reader.Engine;
import reader.Frame;
import reader.KeyEvent;
import reader.Screen;

public class PlatformCanvas extends Canvas implements Screen {
	private Graphics graphics;
	private ExtendedImage image;

	private Engine engine;

	private int width;
	private int height;
	private int rowBytes;
	private int pixelWidth;

	private byte[] pixels;

	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		// Rows are padded to whole bytes, so a width of 101 gives 13 row bytes and a
		// 104-pixel-wide image.
		rowBytes = (width + 7) / 8;
		pixelWidth = rowBytes * 8;

		pixels = new byte[rowBytes * height];
		image = new ExtendedImage(Image.createImage(pixelWidth, height));
		graphics = image.getImage().getGraphics();
	}

	public void flush(Graphics graphics, int x, int y) {
		image.setPixels(pixels, 0, 0, pixelWidth, height);
		image.blitToScreen(x, y);
	}

	public void drawFrame(Frame frame, int y, int offset, int length) {
		// offset and length count rows, and multiplying by rowBytes turns them into byte positions
		// in both arrays.
		int destOffset = rowBytes * offset;
		int numBytes = rowBytes * length;
		byte[] src = ((PlatformFrame) frame).data;
		if (destOffset < 0) {
			// frame starts above the buffer: skip its leading rows
			int offsetDiff = -destOffset;
			// The skipped bytes are taken off the count so the copy still ends where the frame
			// ends.
			System.arraycopy(src, offsetDiff, pixels, 0, numBytes - offsetDiff);
		} else {
			System.arraycopy(src, 0, pixels, destOffset, numBytes);
		}
	}

	public void clearBuffer() {
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = 0;
	}

	public void lightOff() {
		Light.setLightOff();
	}

	public void lightOn() {
		Light.setLightOn();
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public void keyPressed(int keyCode) {
		engine.handleEvent(new KeyEvent(1, keyCode, engine, null, null));
	}

	public void keyReleased(int keyCode) {
		engine.handleEvent(new KeyEvent(2, keyCode, engine, null, null));
	}

	public void keyRepeated(int keyCode) {
		engine.handleEvent(new KeyEvent(3, keyCode, engine, null, null));
	}

	public void paint(Graphics graphics) {
		engine.paint(graphics);
	}

	public Canvas getCanvas() {
		return this;
	}

	public void drawRect(int x, int y, int width, int height) {
		graphics.drawRect(x, y, width, height);
	}

}
