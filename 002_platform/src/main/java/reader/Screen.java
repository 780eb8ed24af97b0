/*
 * Drawing surface for Engine, which clears the buffer, draws a Frame into it, then copies it to
 * the canvas's Graphics through flush when painting.
 */
package reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public interface Screen {
	void resize(int width, int height);
	void flush(Graphics graphics, int x, int y);
	/**
	 * Engine passes offset as minus its top row and length as the smaller of rows and top plus
	 * screen height.
	 */
	void drawFrame(Frame frame, int y, int offset, int length);
	void clearBuffer();
	void lightOff();
	void lightOn();
	void setEngine(Engine engine);
	Canvas getCanvas();
	void drawRect(int x, int y, int width, int height);
}
