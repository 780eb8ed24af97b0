/*
 * Canvas serving as the reader.Surface: key press, release and repeat reach the engine as
 * KeyEvents of types 1, 2 and 3, and paint is handed to the engine. An offscreen image holds the
 * composited ImageBuffers, and drawBuffer copies it to the screen. setSize must come before
 * clearBuffer or drawImage, and setEngine before any key or paint event.
 */
package platform;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import reader.Engine;

public class PlatformCanvas extends Canvas
    implements reader.Surface {

    private Image bufferImage;
    private Graphics bufferGraphics;
    private Engine engine;
    private int width;
    private int height;

    public void setSize(int w, int h) {
	width = w;
	height = h;
	// Each call makes a new image, so earlier contents are lost.
	bufferImage = Image.createImage(w, h);
	bufferGraphics = bufferImage.getGraphics();
    }

    public void drawBuffer(Graphics g, int x, int y) {
	g.drawImage(bufferImage, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawImage(reader.Buffer data, int x, int y, int anchor) {
	// The cast rejects any other Buffer type; the anchor argument is ignored and top-left is
	// always used.
	ImageBuffer buffer = (ImageBuffer)data;
	bufferGraphics.drawImage(buffer.image, x, y, 
				 Graphics.TOP | Graphics.LEFT);
    }
    
    public void clearBuffer() {
	// The surface clears to white, while the renderer's clear fills black.
	bufferGraphics.setColor(255, 255, 255);
	bufferGraphics.fillRect(0, 0, width, height);
    }

    public void setEngine(Engine engine) { this.engine = engine; }

    public void keyPressed(int keyCode) {
	engine.handleEvent(new reader.KeyEvent(1, keyCode,
				     engine, null, null));
    }

    public void keyReleased(int keyCode) {
	engine.handleEvent(new reader.KeyEvent(2, keyCode,
				     engine, null, null));
    }
    
    public void keyRepeated(int keyCode) {
	engine.handleEvent(new reader.KeyEvent(3, keyCode,
				     engine, null, null));
    }

    public void paint(Graphics g) {
	engine.paint(g);
    }

    public Canvas getCanvas() {
	return this;
    }

    public void setBounds(int x, int y, int w, int h) {
    }

    public void flush() {

    }

    public void start() {
	
    }

}
