package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.model.SongModel;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Plays the songs of the music list with one MediaPlayer and keeps its controls (play/pause
 * button, title, artist, progress bar) in step; the progress moves once a second while playing.
 */
public class MusicPlayerController {
    public final Context context;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public ArrayList songs;
    public final ImageView playPauseButton;
    public final TextView titleView;
    public final TextView artistView;
    public final SeekBar progressBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Position in songs of the song last played, or -1 before any. */
    public int currentIndex = -1;
    /** Set when reading the songs was refused, so the next empty list tells why once. */
    public boolean permissionDenied;
    /** The song list view and its SongListAdapter, when the player shows one; null otherwise. */
    public RefHolder views;
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                progressBar.setMax(mediaPlayer.getDuration());
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public MusicPlayerController(Context context, ArrayList songs, ImageView playPauseButton,
            TextView titleView, TextView artistView, SeekBar progressBar) {
        this.context = context;
        this.songs = songs;
        this.playPauseButton = playPauseButton;
        this.titleView = titleView;
        this.artistView = artistView;
        this.progressBar = progressBar;
    }

    /** Plays the song at position in songs from its start; it starts at once when start is true. */
    public void playSong(int position, boolean start) {
        SongModel song = (SongModel) songs.get(position);
        currentIndex = position;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.getmData());
            mediaPlayer.prepare();
            if (start) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            ErrorLog.log("MusicPlayerController", e);
            ToastUtils.makeText(context, R.string.songs_not_found, 1).show();
        }
    }

    public void showSongInfo(SongModel song) {
        titleView.setText(song.getmTitle());
        artistView.setText(song.getmArtist());
    }

    /** Stops the progress updates while paused; the bar keeps the position reached. */
    public void onPlaybackChanged() {
        if (!mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressUpdate);
        }
    }

    public void startProgressUpdates() {
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    /** Shows pause while a song plays and play otherwise. */
    public void refreshControls() {
        playPauseButton.setImageResource(mediaPlayer.isPlaying() ? R.drawable.pause : R.drawable.ic_play);
    }
}
