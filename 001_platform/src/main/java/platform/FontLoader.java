/*
 * Loads a bitmap font from a metrics resource under /fonts/ and one PNG per glyph page, filling a
 * single reused FontMetrics. A repeated call with the same name returns that object without
 * reading anything.
 */
package platform;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class FontLoader {

    private FontMetrics metrics;

    private static final String PNG_EXT = ".png";
    private static final String METRICS_EXT = ".metrics";
    private static final String FONT_DIR = "/fonts/";

    private String currentName = "";

    public FontLoader() {
	this.metrics = new FontMetrics();
    }

    public FontMetrics loadFont(String name) 
	throws Exception {
	if (!name.equals(currentName)) {
	    // Cleared before reading, so a load that throws partway is retried on the next call rather
	    // than served from the cache.
	    this.currentName = "";
	    DataInputStream in = new DataInputStream
		(getClass().getResourceAsStream(FONT_DIR + name + METRICS_EXT));
	    // Four header bytes, read unsigned, so the counts are 0 to 255.
	    int count = in.readUnsignedByte();
	    int pageCount = in.readUnsignedByte();
	    metrics.firstChar = in.readUnsignedByte();
	    metrics.height = in.readUnsignedByte();
	    metrics.widths = new byte[count];
	    metrics.offsetX = new byte[count];
	    metrics.offsetY = new byte[count];
	    metrics.pageIndex = new byte[count];
	    for (int i=0; i < count; i++) {
		metrics.widths[i] = in.readByte();
		// A width of -1 marks a glyph that has no further bytes; its offsets and page stay 0.
		if (metrics.widths[i] != -1) {
		    metrics.offsetX[i] = in.readByte();
		    metrics.offsetY[i] = in.readByte();
		    metrics.pageIndex[i] = in.readByte();
		}
	    }
	    in.close();
	    metrics.pages = new Image[pageCount];
	    for (int i=0; i < pageCount; i++)
		metrics.pages[i] = Image.createImage(FONT_DIR + name + i + PNG_EXT);
	    this.currentName = name;
	}
	return metrics;
    }

}
