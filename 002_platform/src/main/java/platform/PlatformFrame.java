/*
 * Frame holding the packed pixel rows that ReaderMIDlet reads from the book.
 */
package platform;

public class PlatformFrame extends reader.Frame {
	byte[] data;

	public PlatformFrame(byte[] data) {
		this.data = data;
	}
}
