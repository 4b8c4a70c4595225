package unnamed;

import com.android.volley.Response;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Receives the search-suggestion response for the search field and shows it on the main thread
 * (DispatchTask3 kind 22).
 */
public final class SearchSuggestionTask implements Response.Listener<String> {

    public final MainActivity activity;

    public SearchSuggestionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.runOnUiThread(new DispatchTask3(response, this, (byte) 22));
    }
}
