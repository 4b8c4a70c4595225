/*
 * Caches the views of one notification row so binding code can reuse them without repeated
 * lookups: the constructor finds each child by id in the given row view and tints the main icon
 * black.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.panel.WaveformBarsView;
import com.protheme.launcher.winx2.launcher.R;

public final class NotificationViewHolder extends RecyclerViewHolder {

    public final ImageView icon;
    public final ImageView senderIcon;
    public final TextView title;
    public final TextView text;
    public final TextView subText;
    public final TextView durationText;
    public final TextView progressText;
    public final LinearLayout progressContainer;
    public final LinearLayout actionContainer;
    public final ProgressBar progressBar;
    public final WaveformBarsView waveform;
    /** Arrow that shows whether the actions row is open. */
    public final ImageView expandCollapseIcon;
    /** Holds the picture, or the child notifications of a group while it is expanded. */
    public final LinearLayout customView;
    /** The reply row, shown only while a reply is being written. */
    public final RelativeLayout collapsibleView;

    public NotificationViewHolder(View view) {
        super(view);
        // findViewById returns null when the inflated layout lacks an id, so any of these final
        // fields may be null for a layout without that child.
        icon = view.findViewById(R.id.iv_icon);
        waveform = view.findViewById(R.id.noti_media_wave);
        title = view.findViewById(R.id.tv_app_title);
        text = view.findViewById(R.id.tv_text);
        senderIcon = view.findViewById(R.id.civ_senderIcon);
        actionContainer = view.findViewById(R.id.notification_action_container);
        subText = view.findViewById(R.id.sub_tv_text);
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progressBar);
        durationText = view.findViewById(R.id.tv_duration);
        progressContainer = view.findViewById(R.id.ll_progress);
        expandCollapseIcon = view.findViewById(R.id.arrow_iv);
        customView = view.findViewById(R.id.notification_custom_view);
        collapsibleView = view.findViewById(R.id.notification_material_reply_container);
        // Applies a black color filter to the main icon once, at creation; this needs iv_icon to
        // be present, or the call throws NullPointerException.
        icon.setColorFilter(Color.BLACK);
    }
}
