package reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Scrolls a book of rows one screen at a time; top is the book's row at the top of the screen.
 */
public class Engine {
	private Screen screen;
	private Frame book;
	private int rows;
	private int height;
	private int top;

	public Engine(Screen screen, Frame book, int width, int rows) {
		this.screen = screen;
		this.book = book;
		this.rows = rows;
		screen.setEngine(this);
		height = screen.getCanvas().getHeight();
		screen.resize(width, height);
		show(0);
	}

	private void show(int top) {
		this.top = top;
		screen.clearBuffer();
		screen.drawFrame(book, 0, -top, Math.min(rows, top + height));
		screen.getCanvas().repaint();
	}

	public void paint(Graphics graphics) {
		screen.flush(graphics, 0, 0);
	}

	public void handleEvent(KeyEvent event) {
		if (event.kind == 2)
			return;
		int action = screen.getCanvas().getGameAction(event.keyCode);
		if (action == Canvas.DOWN)
			show(Math.max(0, Math.min(top + height, rows - height)));
		else if (action == Canvas.UP)
			show(Math.max(0, top - height));
	}
}
