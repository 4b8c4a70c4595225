package unnamed;

import android.media.MediaPlayer;

import desktop.CustomViews.VideoWallpaperView;

/**
 * Kind 2: starts a video wallpaper's player once prepared, unless the view has moved on to
 * another player; the started one becomes the view's lastPlayer.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoWallpaperView view;
    public final byte kind;

    public PreparedListener(VideoWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != view.mediaPlayer) {
            return;
        }
        try {
            player.setLooping(view.looping);
            player.start();
            view.lastPlayer = player;
        } catch (IllegalStateException e) {
            ErrorLog.log("VideoWallpaperView", e);
        }
    }
}
