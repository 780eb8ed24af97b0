// Stand-in for the Siemens phone's own API, which no registry serves: only the members that
// 002_platform calls, drawing on MicroEmulator's screen.
package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DeviceFactory;

public class ExtendedImage {
	private Image image;

	public ExtendedImage(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}

	// rows of width / 8 bytes, the leftmost pixel in the high bit, a set bit black
	public void setPixels(byte[] pixels, int x, int y, int width, int height) {
		int[] rgb = new int[width * height];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = (pixels[i / 8] << i % 8 & 0x80) != 0 ? 0xff000000 : 0xffffffff;
		image.getGraphics().drawRGB(rgb, 0, width, x, y, width, height, false);
	}

	public void blitToScreen(int x, int y) {
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getGraphics()
				.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
