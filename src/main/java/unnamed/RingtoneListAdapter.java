package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.RingtoneItem;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.List;

/**
 * A list of ringtones with a play button for a preview and a button that sets the ringtone as
 * the phone's ringtone, notification sound or alarm. Only one preview plays at a time;
 * stopPlayback ends it. Paid ringtones must be unlocked first.
 */
public final class RingtoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** RingtoneManager types offered, in the order of the choice dialog. */
    private static final int[] RINGTONE_TYPES = {1, 2, 4};

    public final Activity activity;
    public final List items;
    public MediaPlayer player;
    /** Row whose preview is playing or preparing, or -1. */
    public int playingPosition = -1;

    public RingtoneListAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneItem item = (RingtoneItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_ringtone_title)).setText(item.title);
        ImageView playButton = (ImageView) row.findViewById(R.id.iv_ringtone_play);
        playButton.setImageResource(position == playingPosition ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                togglePlayback(current);
            }
        });
        row.findViewById(R.id.btn_ringtone_set).setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                selectRingtone((RingtoneItem) items.get(current), current);
            }
        });
    }

    /** Redraws every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Asks to unlock a paid ringtone that is not yet unlocked; otherwise asks what to set it as and
     * installs it on a background thread.
     */
    public void selectRingtone(RingtoneItem item, int position) {
        if (PurchaseHelper.needsUnlock(activity, "Ringtone", item.isPaid, item.id)) {
            new PurchaseDialog(activity, "Ringtone", item.id, item.title,
                    new ActionRunnable(this, item, position, (byte) 9)).show();
            return;
        }
        if (item.audioUrl == null || item.audioUrl.isEmpty()) {
            Toast.makeText(activity, R.string.ringtone_url_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Setting a default sound needs the "modify system settings" permission.
        if (!Settings.System.canWrite(activity)) {
            Toast.makeText(activity, R.string.allow_modify_settings, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return;
        }
        CharSequence[] choices = {
                activity.getString(R.string.ringtone),
                activity.getString(R.string.notification_sound),
                activity.getString(R.string.alarm_sound)
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_as)
                .setItems(choices, (dialog, which) ->
                        new Thread(new RingtoneTask(this, item, RINGTONE_TYPES[which], position)).start())
                .show();
    }

    /** Starts the preview of the row, or stops it when that row is already playing. */
    public void togglePlayback(int position) {
        boolean wasPlaying = position == playingPosition;
        stopPlayback();
        if (wasPlaying) {
            return;
        }
        RingtoneItem item = (RingtoneItem) items.get(position);
        // A ringtone installed before is played from its cached file.
        File cached = new File(new File(activity.getExternalFilesDir(null), "Ringtones"), item.id + ".mp3");
        String source = cached.exists() ? cached.getAbsolutePath() : item.audioUrl;
        if (source == null || source.isEmpty()) {
            Toast.makeText(activity, R.string.ringtone_url_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        playingPosition = position;
        notifyItemChanged(position);
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayback();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            ErrorLog.log("RingtoneListAdapter", e);
            stopPlayback();
        }
    }

    /** Stops and releases the preview player, if any, and shows every row as not playing. */
    public void stopPlayback() {
        MediaPlayer mediaPlayer = player;
        player = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not started yet; releasing is enough.
            }
            mediaPlayer.release();
        }
        int previous = playingPosition;
        playingPosition = -1;
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous);
        }
    }
}
