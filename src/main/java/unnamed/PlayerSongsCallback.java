package unnamed;

import java.util.ArrayList;

/** Gets the songs read for a music player and shows them on the player's thread (DispatchRunnable kind 7). */
public final class PlayerSongsCallback {
    public final MusicPlayerController widget;

    public PlayerSongsCallback(MusicPlayerController widget) {
        this.widget = widget;
    }

    /** songs is null or empty when none were found; permissionDenied is set on the player when reading was refused. */
    public void onSongsLoaded(ArrayList songs) {
        widget.songs = songs;
        widget.handler.post(new DispatchRunnable(this, (byte) 7));
    }
}
