/*
 * Empty type that Screen.drawFrame takes; PlatformFrame adds the pixel bytes.
 */
package reader;

public class Frame {
}
