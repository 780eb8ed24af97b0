/*
 * Per-glyph arrays, indexed by the character code minus firstChar.
 */
package platform;

import javax.microedition.lcdui.Image;

public class FontMetrics {
    int height;
    int firstChar;
    byte[] widths;
    byte[] offsetX;
    byte[] offsetY;
    byte[] pageIndex;
    Image[] pages;
}
