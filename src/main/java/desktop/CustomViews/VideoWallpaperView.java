/*
 * Plays a muted, by default looping video into a TextureView through a MediaPlayer, preparing and
 * releasing players on a shared single-thread executor. Playback starts when both a URL and a
 * surface texture are present, whichever arrives last, and stops when the surface is destroyed or
 * the view is detached. Remote URLs are resolved to a cached local file when one exists, otherwise
 * a download to the cache is queued on a second shared executor. A static set of pending URLs,
 * shared by all instances, keeps a URL from being queued twice.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CacheFileFilter;
import unnamed.ErrorLog;
import unnamed.LaunchTask;
import unnamed.PlayerTask;
import unnamed.PreparedListener;
import unnamed.SortComparator;

public class VideoWallpaperView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Static and single-threaded, so prepare and release tasks from all instances run one at a
     * time in submission order; a release queued after a prepare runs after it.
     */
    public static final ExecutorService playerExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    public String videoUrl;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public MediaPlayer lastPlayer;
    public boolean looping = true;

    public VideoWallpaperView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public VideoWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Without a surface texture the player gets no surface, but onSurfaceTextureAvailable calls
     * this again once the texture exists.
     */
    public final void startPlayback() {
        String url = this.videoUrl;
        if (url == null || url.isEmpty()) return;
        try {
            // Any previous player is handed off for release first, so only one player is attached
            // to this view at a time.
            releasePlayer();
            MediaPlayer player = new MediaPlayer();
            this.mediaPlayer = player;
            final Context context = getContext();
            final Uri uri = resolveUri(this.videoUrl);
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
                player.setSurface(surface);
            }
            player.setLooping(looping);
            // Volume is zeroed on both channels, so the wallpaper always plays silently.
            player.setVolume(0.0f, 0.0f);
            this.mediaPlayer.setOnPreparedListener(new PreparedListener(this, (byte) 2));
            final MediaPlayer plyer = player;
            // The blocking part of starting the player is handed to the player thread together
            // with the resolved URI, keeping it off the caller's thread.
            playerExecutor.execute(new PlayerTask(plyer, context, uri, (byte) 25));
        } catch (Exception e) {
            ErrorLog.log("VideoWallpaperView", e);
        }
    }

    // Remote videos are served from the cache when present; otherwise the remote URI is used
    // and a background task for the cache file is queued once per URL.
    public final Uri resolveUri(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            Context context = getContext();
            File cacheDir = new File(context.getCacheDir(), "video_wallpaper");
            // The file name comes from the URL's hash code in hex and its length, e.g. a
            // 40-character URL with hash 0x1a2b maps to "1a2b_40.mp4"; different URLs with the
            // same hash and length share a file.
            File cacheFile = new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".mp4");
            if (cacheFile.isFile() && cacheFile.length() > 0) {
                // Touching the modification time on each use lets age-based sorting of cache files
                // treat this file as recent.
                cacheFile.setLastModified(System.currentTimeMillis());
                return Uri.fromFile(cacheFile);
            }
            if (pendingDownloads.add(url)) {
                downloadExecutor.execute(new LaunchTask(cacheFile, url, (byte) 17));
            }
        }
        return uri;
    }

    public static final Set pendingDownloads = Collections.synchronizedSet(new HashSet());

    // Keeps the first three files in sort order and deletes the rest
    public static void pruneOldVideos(File file) {
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        File[] files = file.listFiles(new CacheFileFilter((byte) 5));
        if (files == null || files.length <= 3) return;
        Arrays.sort(files, new SortComparator((byte) 15));
        for (int i = 3; i < files.length; i++) {
            files[i].delete();
        }
    }

    public void setVideoUrl(String url) {
        loadVideo(url, true);
    }

    public final void loadVideo(String url, boolean loop) {
        // Same URL with a live player: only the looping flag changes, and playback restarts from
        // the start only when this player is the one stored in lastPlayer.
        if (url != null && url.equals(this.videoUrl) && this.mediaPlayer != null) {
            this.looping = loop;
            try {
                this.mediaPlayer.setLooping(loop);
                if (this.mediaPlayer == this.lastPlayer) {
                    this.mediaPlayer.seekTo(0);
                    this.mediaPlayer.start();
                    return;
                }
                return;
            } catch (Exception e) {
                ErrorLog.log("VideoWallpaperView", e);
                return;
            }
        }
        this.videoUrl = url;
        this.looping = loop;
        // Without an available surface the URL is only stored; onSurfaceTextureAvailable starts
        // playback later.
        if (isAvailable()) {
            startPlayback();
        }
    }

    public final void releasePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        Surface surface = this.surface;
        // The fields are cleared before the release task is queued, so a following startPlayback
        // never sees the old player or surface.
        this.mediaPlayer = null;
        this.surface = null;
        if (mediaPlayer == null && surface == null) {
            return;
        }
        playerExecutor.execute(new LaunchTask(mediaPlayer, surface, (byte) 16));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPlayback();
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releasePlayer();
        // Returning true tells TextureView that no more rendering will happen on this
        // SurfaceTexture and that it may release it.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
