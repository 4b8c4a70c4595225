package unnamed;

import android.os.Message;

/**
 * A reusable wrapper of a handler message, taken from and given back to MessagePool.
 */
public final class Message2 {
    public Message message;
}
