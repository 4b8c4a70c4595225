/*
 * Listener that receives a timestamp together with a frame in each call.
 */
package unnamed;

public interface OnEventListener {
	void onEvent(long timestamp, Frame frame);
}
