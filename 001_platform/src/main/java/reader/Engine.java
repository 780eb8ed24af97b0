/*
 * Reads the in-memory book as a stream of one-letter drawing commands, with each page ending at a
 * 'p', and shows one page at a time. The constructor sizes the surface and renderer to the canvas
 * and draws page 0. Each page turn from handleEvent calls showPage, which renders into a fresh
 * renderer buffer and hands the result to the surface; paint only copies the surface's buffer. A
 * page's start offset is learnt only by rendering the page before it, so pageStarts grows by one
 * entry for each newly reached page.
 */
package reader;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Shows the book a page at a time; the README gives its commands.
public class Engine {

    private Surface surface;
    private Renderer renderer;
    private byte[] book;
    // where each page starts, learnt by reaching the end of the page before it
    private Vector pageStarts = new Vector();
    /**
     * Index of the page on screen; once showPage has completed, pageStarts holds an entry for page
     * + 1.
     */
    private int page;

    public Engine(Surface surface, Renderer renderer, byte[] book) throws Exception {
	this.surface = surface;
	this.renderer = renderer;
	this.book = book;
	surface.setEngine(this);
	Canvas canvas = surface.getCanvas();
	int width = canvas.getWidth();
	int height = canvas.getHeight();
	surface.setSize(width, height);
	renderer.setSize(width, height);
	surface.setBounds(0, 0, width, height);
	surface.start();
	// Page 0 starts at offset 0, and showPage reads this entry before drawing.
	pageStarts.addElement(new Integer(0));
	showPage(0);
    }

    private int pageStart(int n) {
	return ((Integer)pageStarts.elementAt(n)).intValue();
    }

    private void showPage(int n) throws Exception {
	renderer.bind(renderer.createBuffer());
	renderer.clear();
	int start = pageStart(n);
	DataInputStream in = new DataInputStream
	    (new ByteArrayInputStream(book, start, book.length - start));
	// Any byte other than the six command letters and 'p' reads no arguments and is passed over;
	// reaching the book's end before a 'p' raises EOFException.
	for (int command = in.readByte(); command != 'p'; command = in.readByte()) {
	    if (command == 'f') {
		renderer.setFont(in.readUTF());
	    } else if (command == 'c') {
		renderer.setColor(in.readUnsignedByte(), in.readUnsignedByte(),
				  in.readUnsignedByte());
	    } else if (command == 'r') {
		renderer.fillRect(in.readShort(), in.readShort(), in.readShort(), in.readShort());
	    } else if (command == 'l') {
		renderer.drawLine(in.readShort(), in.readShort(), in.readShort(), in.readShort());
	    } else if (command == 't') {
		int x = in.readShort();
		int y = in.readShort();
		String text = in.readUTF();
		for (int i = 0; i < text.length(); i++)
		    x += renderer.drawChar(x, y, text.charAt(i));
	    } else if (command == 'i') {
		int x = in.readShort();
		int y = in.readShort();
		int length = in.readInt();
		// The stream ends where the book ends, so book.length - available() is the absolute offset
		// of the image bytes; the renderer reads them in place and skipBytes then steps past them.
		renderer.drawImageData(book, book.length - in.available(), length, x, y);
		in.skipBytes(length);
	    }
	}
	// The next page's start is recorded only the first time this page is shown, so revisiting a
	// page leaves the list unchanged.
	if (n + 1 == pageStarts.size())
	    pageStarts.addElement(new Integer(book.length - in.available()));
	page = n;
	surface.clearBuffer();
	surface.drawImage(renderer.unbind(), 0, 0, Graphics.TOP | Graphics.LEFT);
	surface.flush();
	surface.getCanvas().repaint();
    }

    public void paint(Graphics g) {
	surface.drawBuffer(g, 0, 0);
    }

    public void handleEvent(KeyEvent event) {
	if (event.kind == 2)
	    return;
	int action = surface.getCanvas().getGameAction(event.keyCode);
	int n = page;
	// A next-page start equal to book.length means the last page is already showing, so DOWN does
	// nothing.
	if (action == Canvas.DOWN && pageStart(page + 1) < book.length)
	    n++;
	else if (action == Canvas.UP && page > 0)
	    n--;
	else
	    return;
	try {
	    showPage(n);
	} catch (Exception e) {
	    throw new RuntimeException(e.toString());
	}
    }
}
