package unnamed;

/** Receives the rewards API's answer for one action, or its error. */
public interface ApiResponseListener {
    void onResponse(String action, org.json.JSONObject response);

    void onError(String action, Exception error);
}
