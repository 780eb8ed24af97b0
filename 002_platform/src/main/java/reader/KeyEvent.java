/*
 * One key event; the scrolling Engine reads only kind and keyCode, skips releases and scrolls on
 * presses and repeats.
 */
package reader;

// kind: 1 pressed, 2 released, 3 repeated
public class KeyEvent {
	public final int kind;
	public final int keyCode;
	public final Engine engine;
	public final Object source;
	public final Object data;

	public KeyEvent(int kind, int keyCode, Engine engine, Object source, Object data) {
		this.kind = kind;
		this.keyCode = keyCode;
		this.engine = engine;
		this.source = source;
		this.data = data;
	}
}
