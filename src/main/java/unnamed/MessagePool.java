/*
 * Wraps a Handler for sending, removing and posting messages. It also keeps one static free list
 * of Message2 objects that all instances share. obtain takes from that list and recycle returns to
 * it, both while holding the list's lock.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {

    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    public static final ArrayList sPool = new ArrayList<Message2>(50);
    public static void recycle(Message2 message2) {
        synchronized (MessagePool.sPool) {
            // Caps the pool at 0x32, that is 50 entries. A message recycled into a full pool is
            // dropped and left to the garbage collector.
            if (MessagePool.sPool.size() < 0x32) {
                MessagePool.sPool.add(message2);
            }
        }
    }

    public static Message2 obtain() {
        final Message2 obtain;
        synchronized (MessagePool.sPool) {
            if (MessagePool.sPool.isEmpty()) {
                obtain = new Message2();
            } else {
                // Removes from the end, so the most recently recycled message is reused first and
                // no elements shift.
                obtain = (Message2) MessagePool.sPool.remove(MessagePool.sPool.size() - 1);
            }
        }
        return obtain;
    }

    public final boolean hasPendingMessage() {
        return this.handler.hasMessages(0x25);
    }

    public final Message2 obtainMessage(final int n, final Object o) {
        final Message2 pooled = MessagePool.obtain();
        // Each call pairs a pooled wrapper with a fresh Handler message for what n and object o.
        pooled.message = this.handler.obtainMessage(n, o);
        return pooled;
    }

    public final void sendEmpty(final int n) {
        this.handler.sendEmptyMessage(n);
    }

    public final void removeMessages(final int n) {
        this.handler.removeMessages(n);
    }

    public final void post(final Runnable runnable) {
        this.handler.post(runnable);
    }
}
