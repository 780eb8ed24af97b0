/*
 * Wraps a mutable offscreen Image so it can pass as a reader.Buffer.
 */
package platform;

import javax.microedition.lcdui.Image;

public class ImageBuffer extends reader.Buffer
{
    Image image;
    public ImageBuffer(int width, int height) {
	this.image = Image.createImage(width, height);
    }

}
