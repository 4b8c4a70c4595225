package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Why an ad could not be loaded or shown: a code, a message, the domain that raised it and the
 * error that caused it, if any. ApiErrorDetails adds the response of a failed load.
 */
public class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;
    public final ErrorInfo cause;

    public ErrorInfo(int code, String message, String domain, ErrorInfo cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    /**
     * The error in the parcel form that goes across the binder. As in
     * ResponseInfoParcel.toAdapterResponseInfo, the cause is copied one level deep only.
     */
    public final ResponseInfoParcel toInternalError() {
        ErrorInfo cause = this.cause;
        ResponseInfoParcel parent = null;
        if (cause != null) {
            parent = new ResponseInfoParcel(cause.code, cause.message, cause.domain, null, null);
        }
        return new ResponseInfoParcel(this.code, this.message, this.domain, parent, null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Code", this.code);
        object.put("Message", this.message);
        object.put("Domain", this.domain);
        ErrorInfo cause = this.cause;
        // A missing cause is written as the string "null", so the key is always present.
        if (cause == null) {
            object.put("Cause", "null");
        } else {
            object.put("Cause", cause.toJson());
        }
        return object;
    }

    public String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            return "Error forming toString output.";
        }
    }
}
