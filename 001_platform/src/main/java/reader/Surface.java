/*
 * Canvas-backed display; Engine sizes, bounds and starts it once, then for each page clears it,
 * draws the unbound buffer and flushes, while paint calls drawBuffer.
 */
package reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public interface Surface {
    void setSize(int w, int h);
    void drawBuffer(Graphics g, int x, int y);
    void drawImage(Buffer data, int x, int y, int anchor);
    void clearBuffer();
    void setEngine(Engine engine);
    Canvas getCanvas();
    void setBounds(int x, int y, int w, int h);
    void flush();
    void start();
}
