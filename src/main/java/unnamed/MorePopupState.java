package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The "more" popup of an app in the start menu or taskbar: the app, its slot, the section it was
 * opened from, the popup and the view it is anchored to. It is also the adapter of the popup's
 * rows (MorePopupPosition), whose taps ActionClickListener kind 8 handles: a tile of the "Apps"
 * or "Play and explore" section offers open, change app and unpin; the change-app popups of a
 * "Life at a glance" tile or a taskbar slot offer change app and unpin.
 */
public final class MorePopupState extends ProgressDialogHelper {
    public final Activity activity;
    public final AppDetail appDetail;
    public final int position;
    public final String section;
    public final PopupWindow popup;
    public final View anchor;
    public final String[] options;

    public MorePopupState(Activity activity, AppDetail appDetail, int position, String section, PopupWindow popup, View anchor) {
        this.activity = activity;
        this.appDetail = appDetail;
        this.position = position;
        this.section = section;
        this.popup = popup;
        this.anchor = anchor;
        if (section.equals("Apps") || section.equals("Play and explore")) {
            options = new String[]{activity.getString(R.string.open), activity.getString(R.string.change_app), activity.getString(R.string.unpin_from_start)};
        } else if (section.equals("change_app_taskbar_popup")) {
            options = new String[]{activity.getString(R.string.change_app), activity.getString(R.string.unpin_from_taskbar)};
        } else {
            options = new String[]{activity.getString(R.string.change_app), activity.getString(R.string.unpin_from_start)};
        }
    }

    @Override
    public final int getItemCount() {
        return options.length;
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MorePopupPosition(activity.getLayoutInflater().inflate(R.layout.item_app_long_click, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        ((TextView) holder.itemView.findViewById(R.id.tvLabel)).setText(options[i]);
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, (byte) 8));
    }
}
