package unnamed;

import com.android.volley.Response;

/**
 * Hears the body of a successful weather request and stores the weather it holds.
 */
public interface ResponseListener extends Response.Listener<String> {
    void saveWeatherData(Object response);

    @Override
    default void onResponse(String response) {
        saveWeatherData(response);
    }
}
