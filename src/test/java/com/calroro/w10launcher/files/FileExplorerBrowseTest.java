/*
 * Robolectric tests of the launcher's file explorer pane, opened from the task bar over a fake
 * external storage that holds a Docs folder. Setup writes the files, fakes disk sizes through
 * ShadowStatFs, grants the storage permissions and opens the explorer, keeping its first pane for
 * every lookup. The tests browse the drive, open and share files, and set the picture as the
 * wallpaper through the image viewer. Two helpers find the visible rows of the file list by name.
 */
package com.calroro.w10launcher.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeWallpaperTest;
import com.protheme.launcher.winx2.launcher.R;

import unnamed.LauncherUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileExplorerBrowseTest {
    private MainActivity activity;
    /**
     * The explorer's first pane; every later view lookup is scoped to it.
     */
    private View pane;

    /** A fresh install whose storage holds Docs (a folder, a note and a picture); storage access granted. */
    @Before
    public void storageWithFiles() throws Exception {
        // The static database field is cleared so that no database object from an earlier test is
        // reused.
        FileExplorerApp.database = null;
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        new File(docs, "Letters").mkdirs();
        new File(docs, "note.txt").createNewFile();
        try (FileOutputStream out = new FileOutputStream(new File(docs, "photo.png"))) {
            // A 4 by 4 pure blue PNG, which isBlue later recognises on the home after it has been
            // saved as a JPEG wallpaper.
            Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.BLUE);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 64 GB disk with 16 GB free, in 4 KB blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 4 << 20, 4 << 20);
        // The permissions are granted before the activity is built, so the explorer can list
        // storage from its first screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        activity.findViewById(R.id.iv_file_explorer).performClick();
        SampleApps.settle();
        pane = activity.firstPane.getView();
    }

    @After
    public void endPro() {
        MainActivity.isProVersion = false;
    }

    /** The task bar's explorer shows the drive with its sizes; the drive, then a folder, list their entries; FTP shows Start. */
    @Test
    public void browsesDriveAndFolder() throws Exception {
        View drive = ((ViewGroup) pane.findViewById(R.id.gl_drives)).getChildAt(0);
        // isShown together with a non-zero width shows the drive tile is laid out and visible, not
        // only inflated.
        assertTrue(drive.isShown() && drive.getWidth() > 0);
        assertEquals("Local Disk (C:)", text(drive, R.id.tv_drive_name));
        // The figures come from the registered stats: 4 << 20 free blocks of 4096 bytes make 16
        // GiB, and 16 << 20 blocks make 64 GiB.
        assertEquals("16 GB free of 64 GB", text(drive, R.id.tv_drive_detail));
        drive.performClick();
        SampleApps.settle();
        // Only Docs exists at the storage root, so the joined names are that one word.
        assertEquals("Docs", names());
        row("Docs").performClick();
        SampleApps.settle();
        assertEquals("Letters note.txt photo.png", names());

        // The FTP page is checked with the pro flag on; @After puts it back.
        MainActivity.isProVersion = true;
        pane.findViewById(R.id.tv_network_ftp).performClick();
        assertEquals("Start", text(pane, R.id.startServer));
        assertEquals("Start the server to share your files over FTP", text(pane, R.id.ftp_server_link));
    }

    /** In Docs a note opens in a viewer app, the picture in the image viewer, and the selected note is shared as a content URI. */
    @Test
    public void opensAndSharesFiles() throws Exception {
        ((ViewGroup) pane.findViewById(R.id.gl_drives)).getChildAt(0).performClick();
        SampleApps.settle();
        row("Docs").performClick();
        SampleApps.settle();

        row("note.txt").performClick();
        // The note does not start a viewer directly: the started intent wraps the ACTION_VIEW in
        // EXTRA_INTENT, as a chooser does.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertNote(view.getData());
        row("photo.png").performClick();
        // Unlike the note, the picture starts ImageViewerActivity by its class name.
        assertEquals(ImageViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A long click selects the note, which makes the share command apply to it.
        row("note.txt").performLongClick();
        pane.findViewById(R.id.cmd_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNote(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The picture set as wallpaper in the image viewer shows on the home on return and after a restart. */
    @Test
    public void imageSetAsWallpaperShowsOnTheHome() throws Exception {
        ((ViewGroup) pane.findViewById(R.id.gl_drives)).getChildAt(0).performClick();
        SampleApps.settle();
        row("Docs").performClick();
        SampleApps.settle();
        row("photo.png").performClick();
        // The viewer is started for a result; Robolectric only records that start, so the viewer
        // is built from the recorded intent here.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, opened.intent).setup().visible().get();
        SampleApps.settleUntil(() -> !viewer.imageList.isEmpty());
        viewer.findViewById(R.id.iv_set_wallpaper).performClick();
        SampleApps.settleUntil(() -> !LauncherUtils.getWallpaperPath(activity).isEmpty());

        // The viewer's result arrives as cancelled, so the home has to show the new wallpaper from
        // the stored path rather than from anything in the result.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        SampleApps.settleUntil(() -> isBlue(HomeWallpaperTest.centre(activity)));
        assertTrue(isBlue(HomeWallpaperTest.centre(activity)));
        // A fresh MainActivity has only the persisted wallpaper to go on.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> isBlue(HomeWallpaperTest.centre(restarted)));
        assertTrue(isBlue(HomeWallpaperTest.centre(restarted)));
    }

    /** Blue as the picture, which the JPEG saved for the home keeps within a few steps. */
    private static boolean isBlue(int colour) {
        // Allows for JPEG drift: a centre of (5, 6, 250) passes, as 250 > 240 and 5 + 6 = 11 < 16,
        // while (8, 8, 250) fails because 16 is not below 16.
        return Color.blue(colour) > 240 && Color.red(colour) + Color.green(colour) < 16;
    }

    /** A content URI of the app's file provider for Docs/note.txt. */
    private static void assertNote(Uri uri) {
        assertEquals("content://com.protheme.launcher.winx2.launcher.fileprovider/external/Docs/note.txt", uri.toString());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins the file names of the rows currently laid out, in list order, with single spaces; rows
     * not laid out are left out.
     */
    private String names() {
        ViewGroup list = pane.findViewById(R.id.rv_file_explorer);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i > 0 ? " " : "").append(text(list.getChildAt(i), R.id.tv_file_name));
        }
        return names.toString();
    }

    /**
     * Returns the first laid-out row whose name equals name exactly, and fails the test when no
     * row does.
     */
    private View row(String name) {
        ViewGroup list = pane.findViewById(R.id.rv_file_explorer);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_file_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No " + name + " in the list");
    }
}
