package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.ThemeItem;

/**
 * Opens an applied theme of the profile screen in ThemeDetailActivity, and reloads the current
 * tab when that screen comes back with RESULT_OK (a theme was applied again).
 */
public final class ProfileCallback implements ActivityResultCallback<ActivityResult>, ThemeListAdapter.OnThemeClick {
    public final ProfileFragment fragment;

    public ProfileCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /** Called by ThemeListAdapter when the theme at position is tapped. */
    public void onThemeClick(ThemeItem item, int position) {
        if (fragment.context == null || fragment.pickerLauncher == null) return;
        Intent intent = new Intent(fragment.context, ThemeDetailActivity.class);
        intent.putExtra("item_json", new JsonParser2((byte) 2).toJson(item));
        intent.putExtra("position", position);
        fragment.pickerLauncher.launch(intent);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && fragment.isAdded()) {
            fragment.loadTabContent(fragment.currentTab);
        }
    }
}
