/*
 * Extends the base error record with an optional response-info object. toJson() builds the
 * parent's JSON and adds it under "Response Info", and toString() prints that JSON indented by two
 * spaces.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiErrorDetails extends ErrorInfo {
    public final ResponseInfoWrapper responseInfo;

    public ApiErrorDetails(int code, String message, String source, ErrorInfo cause, ResponseInfoWrapper responseInfo) {
        super(code, message, source, cause);
        this.responseInfo = responseInfo;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = super.toJson();
        ResponseInfoWrapper info = this.responseInfo;
        // A missing wrapper is written as the string "null", not as JSON null, so the key appears
        // in every output.
        if (info == null) {
            object.put("Response Info", "null");
        } else {
            object.put("Response Info", info.toJsonObject());
        }
        return object;
    }

    public final String toString() {
        try {
            return toJson().toString(2);
        } catch (JSONException unused) {
            // A JSONException while building the text gives this fixed message instead of a
            // partial result.
            return "Error forming toString output.";
        }
    }
}
