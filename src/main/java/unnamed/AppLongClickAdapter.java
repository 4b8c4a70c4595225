/*
 * Backs the popup list shown on a long press of an app. Row labels come from a string array
 * resource and row icons from a parallel typed array. The hide and lock labels switch to unhide
 * and unlock wording when the app is already hidden or locked. Each row's click is handed to
 * ActionClickListener along with this adapter and the bound holder.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

public final class AppLongClickAdapter extends ProgressDialogHelper {
    public final Activity activity;
    public final AppDetail appDetail;
    public final String[] options;
    public final int position;
    public final PopupWindow popupWindow;
    public final TypedArray images;

    public AppLongClickAdapter(Activity activity, AppDetail app, int position, PopupWindow popupWindow) {
        this.activity = activity;
        appDetail = app;
        this.position = position;
        this.popupWindow = popupWindow;
        Resources res = activity.getResources();
        options = res.getStringArray(R.array.long_click_app_options);
        Resources res2 = activity.getResources();
        images = res2.obtainTypedArray(R.array.long_click_app_imgs);
        // Indexes 2 and 3 are overwritten, so the string array must have at least four entries,
        // with the hide and lock options at those slots.
        if (app.isHidden) {
            options[2] = activity.getString(R.string.unhide_app);
        }
        if (app.isLocked) {
            options[3] = activity.getString(R.string.unlock_app);
        }
    }

    @Override
    public final int getItemCount() {
        // The row count follows the labels only, and onBindViewHolder reads images at the same
        // index, so the image array needs at least as many entries.
        return options.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        IconViewHolder h = (IconViewHolder) holder;
        h.tvLabel.setText(options[i]);
        Activity activity = this.activity;
        // The icon load is skipped once the activity is destroyed or finishing, and then ivIcon is
        // left as it was.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(images.getDrawable(i)).into(h.ivIcon);
        }
        h.itemView.setOnClickListener(new ActionClickListener(this, h, (byte) 9));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View app_rate_bar = activity.getLayoutInflater().inflate(R.layout.item_app_long_click, parent, false);
        return new IconViewHolder(app_rate_bar);
    }
}
