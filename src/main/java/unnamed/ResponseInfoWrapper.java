package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response info of an ad, read through its binder interface.
 */
public final class ResponseInfoWrapper {
    public final ServiceStatus service;

    public ResponseInfoWrapper(ServiceStatus service) {
        this.service = service;
    }

    /**
     * The response id and the mediation adapter class name, as ApiErrorDetails writes them; a
     * value that cannot be read is written as the string "null".
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        String responseId = readString(2);
        String adapterClassName = readString(1);
        object.put("Response ID", responseId == null ? "null" : responseId);
        object.put("Mediation Adapter Class Name", adapterClassName == null ? "null" : adapterClassName);
        return object;
    }

    /** Asks the response info for the string of one transaction code: 1 the adapter class name, 2 the response id. */
    private String readString(int code) {
        IBinder binder = this.service.asBinder();
        if (binder == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IResponseInfo");
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException | RuntimeException e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
