package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calroro.w10launcher.activity.AppsListActivity;

/**
 * Search field of AppsListActivity: each change filters the apps, and the clear button shows
 * while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AppsListActivity activity;
    public final byte kind;

    public SearchTextWatcher(AppsListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.filterApps(s.toString());
    }
}
