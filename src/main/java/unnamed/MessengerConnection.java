/*
 * Requests travel from add into queue, then in sendQueued on the client's executor into pending
 * under their id. They leave through handleMessage on the main looper, through timedOut after 30
 * seconds, or through close. State only moves forward from DISCONNECTED through CONNECTING and
 * CONNECTED to CLOSED, and close can jump to CLOSED from any earlier state. The queue, the pending
 * map and the state are guarded by this object's lock, while the binder send and the completion of
 * a reply run outside it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The connection of the messenger client (TaggedStateHolder kind 0: context in primary, executor
 * in secondary) to the Play services registration service. It binds on the first request, sends
 * each request as a Message that names a reply messenger, completes it from the reply, and unbinds
 * once no request is left. A closed connection takes no more requests; the client opens a new one.
 */
public final class MessengerConnection implements ServiceConnection, Handler.Callback {
    /**
     * No code leaves CLOSED, so it is final for this object.
     */
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    public final TaggedStateHolder client;
    /**
     * This object is the handler's callback, so every reply the service sends to this messenger
     * reaches handleMessage on the main thread.
     */
    public final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this));
    public final ArrayDeque<Request> queue = new ArrayDeque<>();
    /**
     * Sent requests awaiting a reply, keyed by the id carried in the message's arg1.
     */
    public final SparseArray<Request> pending = new SparseArray<>();
    public Messenger service;
    public int state = DISCONNECTED;

    public MessengerConnection(TaggedStateHolder client) {
        this.client = client;
    }

    /** Queues request; false when this connection has closed. */
    public synchronized boolean add(Request request) {
        if (state == CLOSED) {
            return false;
        }
        queue.add(request);
        if (state == DISCONNECTED) {
            state = CONNECTING;
            Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            // A failed bind still reaches close while CONNECTING, so close tries to unbind and
            // relies on catching IllegalArgumentException.
            if (!((Context) client.primary).bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                close("Unable to bind to service");
            } else {
                // If onServiceConnected has not come within 30 seconds, connectTimedOut closes the
                // connection; once connected the check does nothing.
                executor().schedule(this::connectTimedOut, 30, TimeUnit.SECONDS);
            }
        } else if (state == CONNECTED) {
            // Sending is handed to the executor so the binder call does not run on the caller's
            // thread while it holds the lock.
            executor().execute(this::sendQueued);
        }
        return true;
    }

    private ScheduledExecutorService executor() {
        return (ScheduledExecutorService) client.secondary;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // A callback after close or a bind timeout is ignored, so a late bind cannot revive a
        // closed connection.
        if (state != CONNECTING) {
            return;
        }
        service = new Messenger(binder);
        state = CONNECTED;
        executor().execute(this::sendQueued);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        close("Service disconnected");
    }

    private synchronized void connectTimedOut() {
        if (state == CONNECTING) {
            close("Timed out while binding");
        }
    }

    /** Sends the queued requests; each waits 30 seconds for its reply. */
    private void sendQueued() {
        while (true) {
            Request request;
            synchronized (this) {
                // Checked on every pass because close can run between two sends.
                if (state != CONNECTED) {
                    return;
                }
                request = queue.poll();
                if (request == null) {
                    // An empty queue with nothing pending unbinds here, which ends this
                    // connection.
                    unbindIfIdle();
                    return;
                }
                pending.put(request.id, request);
                // Each sent request gets its own timer; if a reply removes it from pending first,
                // the timer finds nothing and does nothing.
                executor().schedule(() -> timedOut(request.id), 30, TimeUnit.SECONDS);
            }
            // The message is built and sent outside the lock, so a slow binder call does not hold
            // up add or replies.
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.id;
            message.replyTo = replyTo;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", false);
            data.putString("pkg", ((Context) client.primary).getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                service.send(message);
            } catch (RemoteException e) {
                // A failed send closes the whole connection, which fails this request (already in
                // pending) and all others still waiting.
                close(e.getMessage());
            }
        }
    }

    /** A reply: arg1 names the request, its data the result ("unsupported" when refused). */
    @Override
    public boolean handleMessage(Message message) {
        Request request;
        synchronized (this) {
            // Ids not in pending, such as those of requests already timed out or failed by close,
            // are logged and dropped.
            request = pending.get(message.arg1);
            if (request == null) {
                Log.w("MessengerIpcClient", "Received response for unknown request: " + message.arg1);
                return true;
            }
            pending.remove(message.arg1);
            // Unbinding before completing lets the connection end as soon as the last reply
            // arrives.
            unbindIfIdle();
        }
        Bundle data = message.getData();
        if (data.getBoolean("unsupported", false)) {
            request.fail(new IllegalStateException("Not supported by GmsCore"));
        } else {
            Bundle result = data.getBundle("data");
            // A reply without a data bundle completes with Bundle.EMPTY rather than null.
            request.complete(result != null ? result : Bundle.EMPTY);
        }
        return true;
    }

    private synchronized void timedOut(int id) {
        Request request = pending.get(id);
        if (request != null) {
            pending.remove(id);
            request.fail(new IllegalStateException("Timed out waiting for response"));
            unbindIfIdle();
        }
    }

    private void unbindIfIdle() {
        if (state == CONNECTED && queue.isEmpty() && pending.size() == 0) {
            state = CLOSED;
            ((Context) client.primary).unbindService(this);
        }
    }

    /** Fails every waiting request with reason and unbinds. */
    private synchronized void close(String reason) {
        if (state == CLOSED) {
            return;
        }
        // Nothing has been bound yet in DISCONNECTED, so no unbind is tried.
        if (state != DISCONNECTED) {
            try {
                ((Context) client.primary).unbindService(this);
            } catch (IllegalArgumentException ignored) {
                // Binding had failed, so there is nothing to unbind.
            }
        }
        state = CLOSED;
        // The same exception instance is given to every failed request.
        IllegalStateException error = new IllegalStateException(reason);
        for (Request request : queue) {
            request.fail(error);
        }
        queue.clear();
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).fail(error);
        }
        pending.clear();
    }
}
