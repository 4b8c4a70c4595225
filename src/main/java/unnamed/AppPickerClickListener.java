package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Buttons of AppsListActivity, by kind: 0 cancel, 1 add the checked apps to the folder, 2 clear
 * the search text.
 */
public final class AppPickerClickListener implements View.OnClickListener {
    public final AppsListActivity activity;
    public final byte kind;

    public AppPickerClickListener(AppsListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case 1: {
                // The checked apps go back in list order, as JSON of AppDetail under "apps", with
                // the folder they are for.
                ArrayList<AppDetail> picked = new ArrayList<>();
                for (Object item : activity.allApps) {
                    AppDetail app = (AppDetail) item;
                    if (activity.selectedPackages.contains(AppPickerAdapter.keyOf(app))) {
                        picked.add(app);
                    }
                }
                if (picked.isEmpty()) {
                    return;
                }
                Intent data = new Intent()
                        .putExtra("folderName", activity.folderName)
                        .putExtra("pageNo", activity.pageNo)
                        .putExtra("apps", new Gson().toJson(picked));
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                break;
            }
            default:
                activity.searchView.setText("");
                break;
        }
    }
}
