package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.model.CategoriesResponse;

/**
 * Listener of the themes screen: hears the categories API's answer, which fills the store pages
 * and is cached for the next start, and the result of a screen opened from the pages, after which
 * the pages are rebuilt when something was applied or bought (RESULT_OK).
 */
public final class ThemesNewListener implements ApiRequest.Listener, ActivityResultCallback<ActivityResult> {
    public final ThemesNewActivity activity;

    public ThemesNewListener(ThemesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            CategoriesResponse categories = new JsonParser2((byte) 2)
                    .fromJson(response, new TypeToken<>(CategoriesResponse.class));
            // Only a successful answer with data replaces the cache and the pages' lists.
            if (categories == null || !categories.success || categories.data == null) {
                return;
            }
            activity.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE).edit()
                    .putString("categories_data", response).apply();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.applyCategoriesData(categories.data);
            }
        } catch (Exception e) {
            ErrorLog.log("ThemesNewActivity", e);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || activity.viewPager == null) {
            return;
        }
        ThemesPagerAdapter adapter = (ThemesPagerAdapter) activity.viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getFragment(i).refresh();
        }
    }
}
