/*
 * A single Robolectric test of the explorer's file operations on a folder tree the app may change
 * only through storage access grants. A ContentProvider stands in for the external storage
 * documents provider and serves documents only under persisted tree grants. Each step that lacks a
 * grant therefore goes through the folder picker, which grant() answers. The steps share state in
 * order: grants persist, copied and moved files stay, and the desktop Recycle Bin icon is compared
 * before and after a delete and an empty. Helpers find rows by text prefix, open folders, select
 * rows and click dialog items by label.
 */
package com.calroro.w10launcher.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.activity.DesktopSystemIconsTest;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.DesktopFolderAndPageTest;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.AppTileLabel;
import unnamed.LauncherUtil;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileOperationsTest {

    /**
     * The steps must run in this order within one test, as each relies on the grants and files the
     * earlier ones left.
     */
    @Test
    public void fileOperations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registering the provider under this authority makes the tree URIs that grant() builds
        // resolve to it.
        Robolectric.buildContentProvider(StorageDocuments.class).create("com.android.externalstorage.documents");
        File ext = Environment.getExternalStorageDirectory();
        File a = new File(ext, "Work/A"), b = new File(ext, "Work/B");
        // A mounted primary volume rooted at external storage, matching the "primary:" document
        // ids used below.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", ext,
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        a.mkdirs();
        b.mkdirs();
        // C is created with a subfolder, f, so that it exists for the banner step near the end.
        new File(ext, "C/f").mkdirs();
        // The nanoTime suffix makes the deleted file's name unique to this run, so the file looked
        // for in the Recycle Bin can only be this one.
        File trashed = new File(a, "d" + System.nanoTime() + ".txt");
        // Each file holds its own name as bytes, so reading a file back shows which one arrived.
        // Once New is added, A holds a.txt, c.txt, the trashed file, e.txt and New, the five
        // entries counted below.
        for (String name : new String[] {"a.txt", "c.txt", trashed.getName(), "e.txt"}) {
            Files.write(new File(a, name).toPath(), name.getBytes());
        }
        SampleApps.install(context, "com.example.first", "First App");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !activity.searchableApps.isEmpty());
        HomeScreenView page = activity.getHomeScreenView(activity.viewPager.getCurrentItem());
        // The Recycle Bin is added to the desktop through the desktop icons dialog; the wait
        // covers both its tile title and a loaded icon.
        AlertDialog icons = DesktopSystemIconsTest.openDesktopIcons(page);
        icons.findViewById(R.id.cb_recycle_bin).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settleUntil(() -> DesktopFolderAndPageTest.titles(page).contains("Recycle Bin") && binPicture(page) != 0);
        // The empty bin icon's centre colour, kept to compare after the delete and after emptying.
        int emptyBin = binPicture(page);
        activity.findViewById(R.id.iv_file_explorer).performClick();
        SampleApps.settle();
        ((ViewGroup) activity.findViewById(R.id.gl_drives)).getChildAt(0).performClick();
        open(activity, "Work");
        open(activity, "A");

        // New folder asks for the folder first (request 21); the grant of A comes back and the
        // banner leaves; OK again makes New through the grant, an empty name makes nothing.
        View banner = activity.findViewById(R.id.ll_hidden_files);
        // No grant covers A yet, so the hidden-files banner is shown.
        assertTrue(banner.isShown());
        // Without a grant, OK starts the system folder picker instead of making the folder.
        AlertDialog newFolder = newFolder(activity, "New");
        Intent folderPicker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, folderPicker.getAction());
        grant(activity, folderPicker, "primary:Work/A");
        assertFalse(banner.isShown());
        // The same dialog's OK is pressed again now that Work/A is granted.
        newFolder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(activity, "New");
        // An empty name leaves the dialog closed and makes nothing; the count of five below shows
        // that no entry was added.
        assertFalse(newFolder(activity, "").isShowing());
        assertTrue(new File(a, "New").isDirectory());
        assertEquals(5, a.list().length);

        // Copy a.txt, paste in B: the paste asks for the folder, the grant comes back, OK pastes.
        select(activity, "a.txt", R.id.action_copy);
        open(activity, "..");
        open(activity, "B");
        // B has no grant, so the paste starts the picker; granting Work covers B as a child of
        // that tree.
        activity.findViewById(R.id.tv_paste_here).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        grant(activity, picker, "primary:Work");
        // There are now two persisted grants: the tree of Work/A and the tree of Work.
        assertEquals(2, context.getContentResolver().getPersistedUriPermissions().size());
        // The paste then asks for confirmation in an androidx dialog, whose OK is pressed next.
        SampleApps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(activity, "a.txt");
        assertEquals("a.txt", new String(Files.readAllBytes(new File(b, "a.txt").toPath())));
        assertTrue(new File(a, "a.txt").exists());

        // Cut c.txt from A and paste it in B: moved, through the grant.
        open(activity, "..");
        open(activity, "A");
        select(activity, "c.txt", R.id.action_cut);
        open(activity, "..");
        open(activity, "B");
        // No picker is answered this time; the paste goes through the Work grant persisted during
        // the copy.
        activity.findViewById(R.id.tv_paste_here).performClick();
        SampleApps.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(activity, "c.txt");
        assertEquals("c.txt", new String(Files.readAllBytes(new File(b, "c.txt").toPath())));
        assertFalse(new File(a, "c.txt").exists());

        // Delete moves d.txt to the Recycle Bin, whose desktop icon shows full; compress zips e.txt beside it.
        open(activity, "..");
        open(activity, "A");
        select(activity, trashed.getName(), R.id.action_delete);
        File bin = new File(LauncherUtil.getRecycleBinDirectory(), trashed.getName());
        // The test waits for both the bin copy to appear and the source to go, since the delete
        // finishes later.
        SampleApps.settleUntil(() -> bin.exists() && !trashed.exists());
        // The bin file holds the trashed file's name, so it is the same file moved, not a new one.
        assertEquals(trashed.getName(), new String(Files.readAllBytes(bin.toPath())));
        SampleApps.settleUntil(() -> binPicture(page) != emptyBin);
        assertEquals(0xFF1E5AC8, binPicture(page));
        // More opens a dialog, and click() finds its Compress to ZIP file item by label.
        select(activity, "e.txt", R.id.action_more);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Compress to ZIP file");
        // row() matches by prefix, so the archive is found without knowing the rest of its
        // generated name.
        row(activity, "Zipped-");
        try (ZipFile zip = new ZipFile(a.listFiles((dir, name) -> name.startsWith("Zipped-"))[0])) {
            assertEquals("e.txt", new String(zip.getInputStream(zip.getEntry("e.txt")).readAllBytes()));
        }

        // Allow this folder on the banner grants the folder on show and the banner leaves.
        open(activity, "..");
        open(activity, "..");
        open(activity, "C");
        // C has no grant, so the banner shows again.
        assertTrue(banner.isShown());
        activity.findViewById(R.id.tv_hidden_files_action).performClick();
        grant(activity, shadowOf(activity).getNextStartedActivity(), "primary:C");
        assertFalse(banner.isShown());

        // The bin icon's Empty asks for the bin's folder, then empties it: the icon shows empty again.
        DesktopFolderAndPageTest.tile(page, "Recycle Bin").performLongClick();
        // The bin tile's long-press menu is searched for the item tagged 2, the Empty command.
        page.findViewById(R.id.menu_container).findViewWithTag(2).performClick();
        // The picker is answered with the bin's folder, Documents/Recycle Bin. The confirmation
        // that follows is a framework android.app AlertDialog, unlike the androidx ones above,
        // hence its own cast.
        grant(activity, shadowOf(activity).getNextStartedActivity(), "primary:Documents/Recycle Bin");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settleUntil(() -> binPicture(page) == emptyBin);
        assertEquals(emptyBin, binPicture(page));
        assertFalse(bin.exists());
    }

    /** The colour at the centre of the desktop Recycle Bin's icon; 0 before the icon is loaded. */
    private static int binPicture(HomeScreenView page) {
        Bitmap icon = ((AppTileLabel) DesktopFolderAndPageTest.tile(page, "Recycle Bin")).getItem().icon;
        // The centre pixel stands for the icon's picture; a null icon gives 0 so callers can wait
        // for it to load.
        return icon == null ? 0 : icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /** The system folder picker hands back the tree of the given document id. */
    private static void grant(MainActivity activity, Intent picker, String id) {
        // RESULT_OK comes back with the tree URI and the read, write and persistable flags, as the
        // system picker returns them. The persistable flag is what lets the app persist the grant
        // that StorageDocuments checks.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", id))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    }

    /** New folder in the command bar, the name typed, OK. */
    private static AlertDialog newFolder(MainActivity activity, String name) {
        // The name goes into the dialog's et_userName field.
        activity.findViewById(R.id.cmd_new).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_userName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog is returned so the caller can press OK again after a grant, or check that it
        // closed.
        return dialog;
    }

    private static void select(MainActivity activity, String name, int action) throws Exception {
        // A long click selects the row; the action then applies to that selection.
        row(activity, name).performLongClick();
        activity.findViewById(action).performClick();
        SampleApps.settle();
    }

    private static void open(MainActivity activity, String name) throws Exception {
        // No wait here: the next row() call waits until the list shows what it looks for.
        if (name.equals("..")) {
            activity.findViewById(R.id.up_btn).performClick();
        } else {
            row(activity, name).performClick();
        }
    }

    /** The shown row whose text starts with name, once the list shows it. */
    private static View row(MainActivity activity, String name) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_file_explorer);
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        SampleApps.settleUntil(() -> {
            // Stops at the first child whose joined text starts with name; settleUntil retries
            // until such a row appears.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = text(list.getChildAt(i)).startsWith(name) ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            // The message lists all text in the list, to show what was there instead.
            throw new AssertionError("No row " + name + " in: " + text(list));
        }
        return found[0];
    }

    private static void click(View root, String label) {
        // Searches depth-first for a TextView with exactly this label. The text view itself may
        // have no listener, so the walk climbs to the nearest ancestor that has one and clicks
        // that.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    return;
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), label);
        }
    }

    private static String text(View v) {
        // Each TextView's text is followed by one space, in child order: a row with the texts "x"
        // and "y" gives "x y ".
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + " " : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * The system's external storage documents provider, which Robolectric lacks: the document id
     * "primary:Work/A" names the file Work/A under Environment.getExternalStorageDirectory(). A plain
     * ContentProvider over the documents contract, as Robolectric's resolver calls the query form
     * that DocumentsProvider refuses.
     */
    public static class StorageDocuments extends ContentProvider {
        /** As on a device, a tree's documents are open only while the app holds a grant for the tree. */
        private File file(Uri uri) {
            // The tree URI is rebuilt from the document URI and must equal a persisted grant
            // exactly, so only the tree named in the URI counts.
            Uri tree = DocumentsContract.buildTreeDocumentUri(uri.getAuthority(), DocumentsContract.getTreeDocumentId(uri));
            if (getContext().getContentResolver().getPersistedUriPermissions().stream().noneMatch(p -> p.getUri().equals(tree))) {
                throw new SecurityException("No grant for " + uri);
            }
            String id = DocumentsContract.getDocumentId(uri);
            // Everything after the first colon is a path below external storage: "primary:Work/A"
            // gives Work/A there, and "primary:" alone gives the storage root.
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        private static Uri uri(Uri tree, File file) {
            // Reverses file(): a file at root/Work/B/a.txt gets the id "primary:Work/B/a.txt".
            // Math.min keeps the root itself, whose path is one character shorter than root plus
            // the separator, in range and maps it to "primary:".
            String root = Environment.getExternalStorageDirectory().getPath();
            return DocumentsContract.buildDocumentUriUsingTree(tree,
                    "primary:" + file.getPath().substring(Math.min(file.getPath().length(), root.length() + 1)));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = file(uri);
            // A URI ending in children lists the folder, and any other URI gives the single
            // document if it exists. A missing document, or children of a non-folder where
            // listFiles returns null, gives a null cursor.
            File[] files = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : file.exists() ? new File[] {file} : null;
            if (files == null) {
                return null;
            }
            // Columns follow the caller's projection order; any column not handled here is null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File each : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = projection[i].equals(Document.COLUMN_DOCUMENT_ID) ? DocumentsContract.getDocumentId(uri(uri, each))
                            : projection[i].equals(Document.COLUMN_DISPLAY_NAME) ? each.getName()
                            : projection[i].equals(Document.COLUMN_MIME_TYPE) ? (each.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                            : projection[i].equals(Document.COLUMN_SIZE) ? each.length()
                            : projection[i].equals(Document.COLUMN_LAST_MODIFIED) ? each.lastModified() : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** DocumentsContract.createDocument and deleteDocument. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The target document comes in EXTRA_URI; the reply bundle stays empty unless a
            // created document's URI is put in it.
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            Bundle out = new Bundle();
            try {
                if (method.equals("android:createDocument")) {
                    File file = new File(file(uri), extras.getString(Document.COLUMN_DISPLAY_NAME));
                    // mkdir and createNewFile return false when the name already exists, so the
                    // reply then carries no URI.
                    if (Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE)) ? file.mkdir() : file.createNewFile()) {
                        out.putParcelable(DocumentsContract.EXTRA_URI, uri(uri, file));
                    }
                } else if (method.equals("android:deleteDocument") && !file(uri).delete()) {
                    throw new IllegalStateException("Not deleted: " + uri);
                }
            } catch (IOException e) {
                // call cannot throw a checked exception, so the IOException from createNewFile is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The same grant check as in query applies, and a mode string such as "r" or "rw" is
            // turned into ParcelFileDescriptor flags.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
