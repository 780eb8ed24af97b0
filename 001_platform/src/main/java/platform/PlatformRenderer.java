/*
 * Draws into whichever ImageBuffer is bound: bind takes the image's Graphics, every drawing call
 * uses it, and unbind returns the buffer. Text comes from FontLoader glyph pages. setSize gives
 * the size used by clear, createBuffer and the clip reset, so it must precede them.
 */
package platform;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlatformRenderer implements reader.Renderer {
    private Graphics graphics;
    private FontMetrics font;
    private FontLoader fontLoader = new FontLoader();
    private int width;
    private int height;
    private ImageBuffer buffer;

    public void setSize(int w, int h) throws Exception {
	width = w;
	height = h;
    }

    public void clear() throws Exception {
	graphics.setColor(0, 0, 0);
	graphics.fillRect(0, 0, width, height);
    }

    public void setFont(String name) throws Exception {
	font = fontLoader.loadFont(name);
    }

    public int drawChar(int x, int y, char c) throws Exception {
	// E.g. with firstChar 32, 'A' (65) gives glyph 33; c must fall within the loaded glyph range.
	int glyph = c - font.firstChar;
	byte offsetX = font.offsetX[glyph];
	byte offsetY = font.offsetY[glyph];
	byte w = font.widths[glyph];
	byte page = font.pageIndex[glyph];
	// clip to the glyph cell, then draw its page shifted so the glyph lands at (x, y)
	graphics.setClip(x, y, w, font.height);
	graphics.drawImage(font.pages[page], x-offsetX, y-offsetY, Graphics.TOP|Graphics.LEFT);
	// Restores a full clip using the size from setSize.
	graphics.setClip(0, 0, width, height);
	// The advance width, so the caller can move x to the next glyph.
	return w;
    }

    public reader.Buffer createBuffer() {
	return new ImageBuffer(width, height);
    }

    public void setColor(int r, int g, int b) {
	graphics.setColor(r, g, b);
    }

    public void fillRect(int x, int y, int w, int h) {
	graphics.fillRect(x, y, w, h);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
	graphics.drawLine(x1, y1, x2, y2);
    }

    public void drawImageData(byte[] data, int offset, int len, int x, int y) {
	// Decodes the encoded bytes into a new Image on each call.
	Image image = Image.createImage(data, offset, len);
	graphics.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
    }

    public void bind(reader.Buffer data) throws Exception {
	buffer = (ImageBuffer)data;
	graphics = buffer.image.getGraphics();
    }

    public reader.Buffer unbind() throws Exception {
	// Drawing calls need a fresh bind after this.
	graphics = null;
	return buffer;
    }
}
