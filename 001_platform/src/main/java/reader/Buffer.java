/*
 * Empty handle that Renderer creates, binds and unbinds and that Surface draws as an image.
 */
package reader;

public class Buffer {
}
