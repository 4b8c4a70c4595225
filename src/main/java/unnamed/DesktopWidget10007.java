/*
 * Builds a media card with a title, an artist and three key buttons, and keeps it current by
 * polling. Attaching runs it, each run refreshes and reposts after two seconds while attached, and
 * detaching cancels. The buttons never touch a session; they send media key events through
 * AudioManager. refresh reads the first active session from MediaSessionManager to show its
 * metadata and to switch the middle icon between play and pause.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.notifications.NotificationService;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * Music widget (launcher widget 10007): the title and artist of the playing media session, and
 * previous, play/pause and next buttons sent as media keys. Titles need the notification access of
 * NotificationService; without it the widget shows its name. The material music widget (100018)
 * is a style of it.
 */
public class DesktopWidget10007 implements Runnable {
    public final LinearLayout rootView;
    public final Context context;
    public final TextView titleText;
    public final TextView artistText;
    public final ImageView playButton;

    public DesktopWidget10007(Context context) {
        this(context, false);
    }

    DesktopWidget10007(Context context, boolean material) {
        this.context = context;
        rootView = DesktopWidget10001.card(context, material);
        titleText = DesktopWidget10001.text(context, 16, true);
        artistText = DesktopWidget10001.text(context, 12, false);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(android.R.drawable.ic_media_previous, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        // Kept in a field so refresh can swap its icon.
        playButton = button(android.R.drawable.ic_media_play, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        buttons.addView(playButton);
        buttons.addView(button(android.R.drawable.ic_media_next, KeyEvent.KEYCODE_MEDIA_NEXT));
        rootView.addView(titleText);
        rootView.addView(artistText);
        rootView.addView(buttons);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeCallbacks(DesktopWidget10007.this);
                DesktopWidget10007.this.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(DesktopWidget10007.this);
            }
        });
        // Sets the text once at build time, before the first attach starts the loop.
        refresh();
    }

    private ImageView button(int iconRes, final int keyCode) {
        ImageView button = new ImageView(context);
        button.setImageResource(iconRes);
        int size = LauncherUtils2.dpToPx(40, context);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(view -> {
            sendMediaKey(keyCode);
            // The refresh 300 ms later gives the player time to change state, so the icon and
            // title update sooner than the next two-second run.
            view.postDelayed(this::refresh, 300L);
        });
        return button;
    }

    /** Sends keyCode as a press and release to the app that plays media. */
    public void sendMediaKey(int keyCode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Both down and up are sent so the key counts as one complete press.
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    /** Shows the first active session's title, artist and play state. */
    public void refresh() {
        // Stays null when the service is missing, no session is active or access is denied; every
        // later read checks for that.
        MediaController controller = null;
        try {
            MediaSessionManager sessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            if (sessionManager != null) {
                // The ComponentName names the notification listener. Without its access,
                // getActiveSessions throws SecurityException, which the catch below swallows.
                List<MediaController> sessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
                if (sessions != null && !sessions.isEmpty()) {
                    // Only the first listed session is shown; any others are ignored.
                    controller = sessions.get(0);
                }
            }
        } catch (SecurityException e) {
            // no notification access: nothing is known about the playing media
        }
        MediaMetadata metadata = controller != null ? controller.getMetadata() : null;
        String title = metadata != null ? metadata.getString(MediaMetadata.METADATA_KEY_TITLE) : null;
        String artist = metadata != null ? metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) : null;
        // With no session, no metadata or no title, the title falls back to the music string and
        // the artist to empty text.
        titleText.setText(title != null ? title : context.getString(R.string.music));
        artistText.setText(artist != null ? artist : "");
        PlaybackState state = controller != null ? controller.getPlaybackState() : null;
        // Any state other than STATE_PLAYING, including buffering or no state at all, shows the
        // play icon.
        boolean playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void run() {
        refresh();
        if (rootView.isAttachedToWindow()) {
            rootView.postDelayed(this, 2000L);
        }
    }
}
