/*
 * Keeps a seek bar and a speaker icon in step with the music stream volume. Settings changes are
 * filtered to the system settings root, a null URI or volume_music entries. The handler then reads
 * the current volume, sets the seek bar and swaps the icon through the theme helper only when the
 * volume band changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

public final class VolumeObserver extends ContentObserver {

    public final Activity activity;
    public final ImageView imageView;
    public final AudioManager audioManager;
    public final AppCompatSeekBar seekBar;
    /**
     * This stays -1 until the first change and is read from the AudioManager once.
     */
    public int maxVolume = -1;
    /**
     * Starting at -1, which no band uses, forces the first change to set an icon.
     */
    public int lastLevel = -1;

    @Override
    public final boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        boolean shouldHandle = false;

        // A null URI or a URI without a last path segment is handled rather than ignored.
        if (uri == null || uri.equals(Settings.System.CONTENT_URI)) {
            shouldHandle = true;
        } else {
            String segment = uri.getLastPathSegment();
            shouldHandle = segment == null || segment.startsWith ("volume_music");
        }

        if (shouldHandle) {
            onChange(selfChange);
        }
    }

    public VolumeObserver(MainActivity activity, Handler handler, AppCompatSeekBar targetSeekBar, ImageView targetImageView) {
        super(handler);
        this.activity = activity;
        this.seekBar = targetSeekBar;
        this.imageView = targetImageView;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onChange(boolean selfChange) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (maxVolume < 0) {
            this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        seekBar.setProgress(currentVolume);
        int maxVol = this.maxVolume;
        int level = 0;

        // Integer division sets the band edges: with a maximum of 15, volume 0 is level 0, 1 to 5
        // is level 1, 6 to 10 is level 2 and 11 to 15 is level 3.
        if (currentVolume > 0) {
            if (currentVolume <= maxVol / 3) {
                level = 1;
            } else if (currentVolume <= maxVol * 2 / 3) {
                level = 2;
            } else {
                level = 3;
            }
        }

        if (level != lastLevel) {
            lastLevel = level;

            File targetFile = LauncherUtil.clipboardFile;

            if (currentVolume == 0) {
                // The constructor only accepts a MainActivity, which is why this cast holds; each
                // band uses a themed white icon name and a black drawable as fallback.
                LauncherUtil.setThemeIcon(activity, ((MainActivity) activity).themeDataList, "sound_white_01", imageView, R.drawable.sound_black_01);
            } else if (currentVolume > 0 && currentVolume <= maxVol / 3) {
                LauncherUtil.setThemeIcon(activity, ((MainActivity) activity).themeDataList, "sound_white_02", imageView, R.drawable.sound_black_02);
            } else if (currentVolume > maxVol / 3 && currentVolume <= maxVol * 2 / 3) {
                LauncherUtil.setThemeIcon(activity, ((MainActivity) activity).themeDataList, "sound_white_03", imageView, R.drawable.sound_black_03);
            } else if (currentVolume > (maxVol * 2 / 3) && currentVolume <= maxVol) {
                LauncherUtil.setThemeIcon(activity, ((MainActivity) activity).themeDataList, "sound_white_04", imageView, R.drawable.sound_black_04);
            }
        }
    }
}
