package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Kind 25: on the player thread, gives a video wallpaper's player its source and starts
 * preparing it; the view's PreparedListener starts playback when it is ready.
 */
public final class PlayerTask implements Runnable {
    public final MediaPlayer player;
    public final Context context;
    public final Uri uri;
    public final byte kind;
    /** Kind 5 (DispatchRunnable): the music player whose playing row is marked. */
    public MusicPlayerController owner;

    public PlayerTask(MediaPlayer player, Context context, Uri uri, byte kind) {
        this.player = player;
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            // Also thrown when the view has released this player meanwhile.
            ErrorLog.log("VideoWallpaperView", e);
        }
    }
}
