package unnamed;

import java.util.ArrayList;

/**
 * Gets the songs read for the music widget and shows them on its thread (DispatchRunnable kind 4),
 * restoring the song last stored in "music_widget_data".
 */
public final class SongLoadCallback {
    public final MusicPlayerController widget;

    public SongLoadCallback(MusicPlayerController widget) {
        this.widget = widget;
    }

    /** songs is null or empty when none were found; permissionDenied is set on the widget when reading was refused. */
    public void onSongsLoaded(ArrayList songs) {
        widget.songs = songs;
        widget.handler.post(new DispatchRunnable(this, (byte) 4));
    }
}
