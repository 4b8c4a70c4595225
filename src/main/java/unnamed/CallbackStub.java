/*
 * Receives binder transactions from a remote service and forwards start, stop and result events to
 * an optional StubListener held in a public field. When the listener is null each event is
 * dropped, but the transaction still succeeds. onTransact decodes the transaction code and routes
 * it to onStart, onStop or onResult.
 */
package unnamed;

import android.os.Parcel;

public final class CallbackStub extends BinderStub implements ResponseCallback {
    public StubListener listener;

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStart() {
        StubListener listener = this.listener;
        if (listener != null) {
            listener.handleStart();
        }
    }

    @Override
    public final void onStop() {
        StubListener listener = this.listener;
        if (listener != null) {
            listener.handleStop();
        }
    }

    /**
     * Codes 1 to 5 are acknowledged with writeNoException and return true. Code 1 starts, 2 stops,
     * 3 reads a ResponseInfoParcel and checks that no data remains before delivering it, and 4 and
     * 5 do nothing else. Any other code returns false and leaves the reply untouched.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (!(code == 4 || code == 5)) {
                        return false;
                    }
                } else {
                    ResponseInfoParcel responseInfoParcel = (ResponseInfoParcel) ParcelUtil.readParcelable(data, ResponseInfoParcel.CREATOR);
                    ParcelUtil.enforceNoDataAvail(data);
                    onResult(responseInfoParcel);
                }
            } else {
                onStop();
            }
        } else {
            onStart();
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onResult(ResponseInfoParcel responseInfoParcel) {
        StubListener listener = this.listener;
        if (listener != null) {
            // The parcel is converted with toAdapterResponseInfo before the listener sees it.
            listener.handleResult(responseInfoParcel.toAdapterResponseInfo());
        }
    }

    public CallbackStub(String descriptor) {
        super(descriptor);
    }

    /** A stub under this class's own descriptor that reports the remote service's events to listener. */
    public CallbackStub(StubListener listener, byte kind) {
        this(CallbackStub.class.getName());
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }
}
