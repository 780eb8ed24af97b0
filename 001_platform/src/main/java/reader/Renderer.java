/*
 * Offscreen drawing back end that Engine drives for each page: bind a new buffer, clear it, run
 * the page's commands, then unbind the finished buffer.
 */
package reader;

public interface Renderer {
    void setSize(int w, int h) throws Exception;
    void clear() throws Exception;
    void setFont(String name) throws Exception;
    /**
     * Returns the advance that Engine adds to x before drawing the next character.
     */
    int drawChar(int x, int y, char c) throws Exception;
    Buffer createBuffer();
    void setColor(int r, int g, int b);
    void fillRect(int x, int y, int w, int h);
    void drawLine(int x1, int y1, int x2, int y2);
    void drawImageData(byte[] data, int offset, int len, int x, int y);
    void bind(Buffer data) throws Exception;
    Buffer unbind() throws Exception;
}
