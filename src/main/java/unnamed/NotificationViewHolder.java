package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

    public NotificationViewHolder(View view) {
        super(view);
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
        icon.setColorFilter(Color.BLACK);
    }
}
