package unnamed;

/**
 * Calls to a remote callback service, one transaction each: 1 start, 2 stop, 3 callback, 4 code,
 * 5 bundle, 6 resume, 7 destroy.
 */
public interface RemoteCallbackApi {
    void sendStart();

    void sendStop();

    void setCallback(RemoteListener callback);

    void sendCode(int code);

    void sendBundle(ResponseInfoParcel response);

    void sendResume();

    void sendDestroy();
}
