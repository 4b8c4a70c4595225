/*
 * Binder-style interface describing a remote session; because it extends IInterface,
 * implementations also supply asBinder. It groups argument-free lifecycle and state calls, calls
 * that name a client through RequestParams, and getters for queue, controller, metadata and
 * playback state. Many calls carry an AdRequestParcel, one or two strings and a
 * MediationAdapterListener alongside the RequestParams.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public interface RemoteServiceCallback extends IInterface {
    void addItem(RequestParams params, AdRequestParcel request, QueueItem item, String value);

    void connect();

    void connectWithOptions(RequestParams params, ConnectionOptions options, AdRequestParcel request, String first, String second, MediationAdapterListener listener);

    void destroy();

    void disconnect(RequestParams params);

    QueueInfo getQueueInfo();

    ControllerInfo getControllerInfo();

    SessionCallbacks getSessionCallbacks();

    /**
     * The items list is a raw ArrayList, so its element type is not checked at compile time;
     * notifyChildrenLoaded and setQueue take raw lists too.
     */
    void loadMediaItems(RequestParams params, AdRequestParcel request, String first, String second, MediationAdapterListener listener, ParcelableSettings settings, ArrayList items);

    void notifyChildrenLoaded(RequestParams params, IResultCallback callback, ArrayList items);

    void pause();

    void push(String message, AdRequestParcel adRequestParcel);

    void registerCallback(RequestParams params);

    void release();

    void removeClient(RequestParams params);

    void search(RequestParams params, AdRequestParcel request, String query, MediationAdapterListener listener);

    void sendCommand(RequestParams params, AdRequestParcel request, String first, String second, MediationAdapterListener listener);

    void setQueue(RequestParams params, QueueItem item, List items);

    void setActive(boolean active);

    void stop();

    void subscribe(RequestParams params, AdRequestParcel request, String value, MediationAdapterListener listener);

    /**
     * Takes the same arguments as connectWithOptions, whereas subscribe has no ConnectionOptions
     * and one string.
     */
    void subscribeWithOptions(RequestParams params, ConnectionOptions options, AdRequestParcel request, String first, String second, MediationAdapterListener listener);

    void unregisterCallback(RequestParams params);

    void unsubscribe(RequestParams params, AdRequestParcel request, String value, MediationAdapterListener listener);

    boolean isConnected();

    boolean isPlaying();

    MediaControllerInfo getMediaController();

    RequestParams getToken();

    MetadataInfo getMetadata();

    PlaybackStateInfo getPlaybackState();

    MediaControllerInfo getPlaybackController();
}
