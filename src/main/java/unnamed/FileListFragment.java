/*
 * Runs one pane of a two-pane file explorer hosted by MainActivity. The pane switches between
 * three containers: a home screen with drive cards and quick-access tiles, a RecyclerView file
 * list backed by FileListAdapter, and an FTP-server panel. Navigation goes through loadDirectory
 * or loadEntries, which raise loadToken under lockObject and hand the listing to background tasks,
 * so results can be matched to the newest request. Commands copy the selected adapter entries into
 * MainActivity.selectionBatch, and cut, copy, delete and trash take entries off its head with
 * getSelectedFile. On SDK above 29, a folder without a persisted document-tree grant first parks
 * the action in pendingAction and opens a picker; onFolderAccessGranted resumes it through
 * performPendingOperation. The clipboard fields are static, so both panes read and refresh the
 * same clipboard.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.util.WfmDrawerLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment for one explorer pane; MainActivity keeps up to two of them, told apart by the tags
 * "fragment1" and "fragment2". It is also the click listener for the title-bar buttons, the drive
 * rows, the FTP row and the server button, which onClick dispatches by view id.
 */
public class FileListFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code passed to the folder pickers by compress, extract and show-all-files.
     * onFolderAccessGranted treats any code other than 21 as a request to reload the current
     * folder once it is readable.
     */
    private static final int ANDROID_30_ACTION_CUT_PASTE = 60;
    /**
     * Request code passed to the pickers opened before cut, paste and delete. Only this code makes
     * onFolderAccessGranted resume the action parked in pendingAction.
     */
    private static final int ANDROID_29_ACTION_CUT_PASTE = 21;
    /**
     * Matched in onRequestPermissionsResult to run the callback that was parked while the
     * local-network permission was requested.
     */
    private static final int REQUEST_LOCAL_NETWORK_PERMISSION = 4317;
    /**
     * Request code for the document-tree picker that showEDrive opens for the USB drive.
     */
    private static final int REQUEST_CODE_SD = 58;

    /**
     * EXTRA_FOLDER is read from the fragment arguments in onCreateView and written into the
     * relaunch intent in onResume. EXTRA_CURRENT_DIR is the saved-state key that holds
     * currentDir's path.
     */
    static final String EXTRA_FOLDER = "net.appositedesigns.fileexplorer.extra.FOLDER",
            EXTRA_CURRENT_DIR = "current-dir";
    /**
     * Extra read from the result of request 11 in onActivityResult; it holds a folder path to
     * load.
     */
    private static final String EXTRA_SELECTED_BOOKMARK =
            "net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK";

    /**
     * Values of pendingAction. performPendingOperation switches on them, and it sets an empty
     * string once an action has run.
     */
    private static final String PENDING_ACTION_CUT = "cut";
    private static final String PENDING_ACTION_PASTE = "paste";
    private static final String PENDING_ACTION_DELETE = "delete";

    /**
     * saveSort writes both keys. sortList and showSortMenu take the field from
     * getStore().getSortField() and only the direction from PREFS_KEY_SORT_DIR.
     */
    private static final String PREFS_KEY_SORT_FIELD = "sort.field";
    private static final String PREFS_KEY_SORT_DIR = "sort.dir";

    /**
     * Static, so the first and second panes share one clipboard; only setClipboard writes these
     * four fields.
     */
    public static boolean clipboardPending;
    /**
     * True for cut (move), false for copy. pasteClipboard turns it back into clipboard mode 1 or
     * 0.
     */
    public static boolean clipboardIsMove;
    /**
     * Head of the captured batch, taken by getSelectedFile before the batch's first entry was
     * removed.
     */
    public static File clipboardSource;
    /**
     * The batch entries left after the head was removed, so the clipboard holds
     * clipboardEntries.size() + 1 items in total.
     */
    public static final ArrayList clipboardEntries = new ArrayList<>();

    public LinearLayout drivesLayout;
    public LinearLayout ftpLayout;
    public WfmDrawerLayout navDrawer;
    public RelativeLayout recyclerContainer;
    public View navPanel;
    /**
     * Set together with wideMode from R.bool.wfm_wide. It decides whether the navigation panel is
     * docked or sits in the drawer.
     */
    public boolean wideLayout;
    public TextView titleText;
    /**
     * In wide mode the item commands stay in the command bar and the context menu is a popup;
     * otherwise a selection swaps in the action bar and the menu is a bottom sheet.
     */
    public boolean wideMode;
    public TextView driveCText;
    public LinearLayout navPinned;
    public TextView driveDText;
    public LinearLayout breadcrumbs;
    public TextView driveEText;
    public HorizontalScrollView breadcrumbScroll;
    public ImageView titleIcon;
    public GridLayout quickAccessGrid;
    public NestedScrollView scrollView;
    public GridLayout drivesGrid;
    /**
     * Set to the Recycle Bin directory on each trashSelected call; TrashTask gets it as its
     * target.
     */
    public File recycleBinDir;
    public View addressBar;
    /**
     * One of the PENDING_ACTION_* values while a storage picker is open; an empty string or null
     * means nothing is waiting.
     */
    public String pendingAction;
    public ImageView addressIcon;
    public String fragmentTag;
    public ImageView upButton;
    public LinearLayout adContainer;
    public ImageView searchIcon;
    public AdView adView;
    public View commandRow;
    public RemoteSettings remoteSettings;
    public LinearLayout commandBar;
    public TextView helpText;
    public View selectBar;
    public ProgressDialogHelper connectingDialog;
    public TextView selectCount;
    public StorageSettings storageModel;
    public View actionBar;
    public FileListPreferenceListener prefsListener;
    public View pasteBar;
    public boolean restartPending = false;
    public TextView pasteInfo;
    public View rootView;
    public TextView statusBarView;
    public TextView ftpLinkText;
    public View loadingBarView;
    public Button serverButton;
    public View contentFrame;
    public ImageButton copyLinkButton;
    public TextView cmdCountView;
    public SharedPreferences prefs;
    public ProgressDialogHelper loadingDialog;
    public TextView emptyTitle;
    public TextView showAllButton;
    public View emptyState;
    public TextView emptyDetail;
    public TextView emptyAction;
    public View hiddenFilesLayout;
    public TextView hiddenFilesText;
    public TextView hiddenFilesAction;
    /**
     * Deferred listener registered with FileExplorerApp while ads are not initialized;
     * loadBannerAd replaces it and releaseResources removes it.
     */
    public DeferredTask adLoader;
    /**
     * Document listing used for paging; loadMoreEntries does nothing while it is null.
     */
    public DocumentFile[] documentEntries;
    public RecyclerView recyclerView;
    /**
     * Folder shown in the list. Going up, path-based commands and the saved state all read it; it
     * is null only until onCreateView sets it.
     */
    public File currentDir;
    public FileListTask permissionCallback;
    public FileListAdapter fileAdapter;
    public CharSequence[] gotoLocations;
    public Activity activity;
    public LinearLayout searchContainer;
    public EditText searchField;
    public View thisPcView;
    /**
     * The list the adapter is built on. saveSort sorts it in place and hands the same instance
     * back to the adapter.
     */
    public final ArrayList entries = new ArrayList<>();
    /**
     * Set when a navigation starts; navigateUp clears it when it ends on the home or FTP screen.
     */
    public boolean navigating = false;

    /** Class-wide flag that the merged runnables read before they call into a fragment. */
    static boolean flag;
    /**
     * Boxed flag set while a copy, cut or select-all is in progress and cleared by share, rename,
     * delete and shortcut creation.
     */
    public Boolean transferPending = Boolean.FALSE;
    /**
     * Number of document entries delivered so far for the current listing; loadEntries resets it
     * to 0.
     */
    public int loadedCount = 0;
    /**
     * Guards against a second page load: loadMoreEntries sets it inside the lock before starting
     * its thread.
     */
    public boolean loadingMore = false;
    /**
     * Set once the document listing has no more pages; loadMoreEntries then does nothing.
     */
    public boolean loadComplete = false;
    /**
     * Lock for loadedCount, loadingMore, loadComplete, loadingFlag and loadToken; every write to
     * them in this class happens inside synchronized (lockObject), so background loaders and the
     * UI thread see consistent values.
     */
    public final Object lockObject = new Object();
    public boolean loadingFlag = false;
    /**
     * Raised by one for every navigation. A loader carries the value it started with, and
     * loadMoreEntries ignores a token that no longer matches, so results from an abandoned folder
     * are not paged further.
     */
    public long loadToken = 0L;
    /**
     * Filled by collectDocumentFiles and collectLocalFiles, which only ever append to it.
     */
    public final ArrayList collectedEntries = new ArrayList<>();
    public final DeleteOperationListener deleteOpListener = new DeleteOperationListener(this, (byte) 10);
    public final PasteOperationListener pasteOpListener = new PasteOperationListener(this, (byte) 10);
    public final TrashCallback trashCallback = new MultiRoleWrapper(this, (byte) 10);
    /**
     * Whether the clipboard operation is a move: copySelected sets FALSE, moveToClipboard TRUE,
     * and pasteClipboard copies clipboardIsMove into it.
     */
    public Boolean pendingPaste = Boolean.FALSE;
    /**
     * Roots of the SD card and USB drive when present; D and E drive rows and cards are shown only
     * for non-null roots.
     */
    public File sdDriveRoot = null;
    public File usbDriveRoot = null;
    /**
     * Storage root of the folder being shown. It picks openSafPicker (internal root) or
     * openDocumentTreePicker (other roots), and on the USB root loadDirectory skips its directory
     * checks and always uses ScopedLoadTask.
     */
    public File currentRoot = null;
    public boolean restored = false;
    /**
     * True for the one-column details view, false for tiles; persisted under "wfm_list_view".
     */
    public boolean listViewMode = true;
    /**
     * Picks the "This PC" or "Home" title and icon in updateTitle.
     */
    public boolean thisPcMode = true;
    /**
     * Sidebar rows keyed by "home", the six pinned keys, "this_pc", "drive_c", "drive_d",
     * "drive_e", "ftp" and "Recycle Bin", in insertion order.
     */
    public final LinkedHashMap navButtons = new LinkedHashMap<>();
    public final ArrayList pendingPaths = new ArrayList<>();
    /**
     * Posted by scheduleRefresh and bottomBarRunnable by updateSelectionBars; each is removed
     * before being posted again, so several requests in one frame run it once.
     */
    public final FileListTask refreshRunnable = new FileListTask(this, (byte) 1);
    public final FileListTask bottomBarRunnable = new FileListTask(this, (byte) 2);

    /** Re-adds every child of the grid so it flows into the new column count. */
    public static void setGridColumns(GridLayout layout, int columns) {
        // Leaves the grid untouched when the column count already matches, so repeated layout
        // passes do not rebuild it.
        if (layout != null && layout.getColumnCount() != columns) {
            int childCount = layout.getChildCount();
            // Children are copied out first because removeAllViews detaches them and getChildAt
            // would then return nothing.
            View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                views[i] = layout.getChildAt(i);
            }
            layout.removeAllViews();
            layout.setColumnCount(columns);
            for (int i = 0; i < childCount; i++) {
                View view = views[i];
                GridLayout.LayoutParams old = (GridLayout.LayoutParams) view.getLayoutParams();
                // New params with UNDEFINED row and column specs let GridLayout place the views
                // again in order; reusing the old specs would pin views to positions from the old
                // column count. For example, six tiles going from 3 columns to 2 flow into 3 rows
                // of 2.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                // Only the size and margins are carried over from the old params; the weight 1 in
                // both specs makes the cells share the free space.
                params.width = old.width;
                params.height = old.height;
                params.setMargins(old.leftMargin, old.topMargin, old.rightMargin, old.bottomMargin);
                layout.addView(view, params);
            }
        }
    }

    /** Enables or disables a command and dims it when unavailable. */
    static void setEnabledAlpha(View v, boolean enabled) {
        if (v != null) {
            v.setEnabled(enabled);
            // Disabled commands are drawn at 35% opacity, so they stay visible but look
            // unavailable.
            v.setAlpha(enabled ? 1f : 0.35f);
        }
    }

    private static boolean isInRecycleBin(File folder) {
        // True when the path contains "Recycle Bin" anywhere, or equals or lies under the bin
        // directory; a folder named like the bin elsewhere on storage also counts.
        return folder.getAbsolutePath().contains("Recycle Bin")
                || isSameOrChildPath(folder.getAbsolutePath(),
                LauncherUtil.getRecycleBinDirectory().getAbsolutePath());
    }

    private static boolean isSameFile(File left, File right) {
        // Canonical paths resolve "..", "." and symbolic links, so two spellings of one folder
        // compare equal; when resolving fails, the plain absolute paths are compared.
        try {
            return left.getCanonicalPath()
                    .equals(right.getCanonicalPath());
        } catch (IOException e) {
            return left.getAbsolutePath()
                    .equals(right.getAbsolutePath());
        }
    }

    /**
     * Opens the system document picker at the entry's URI, filtered by its type. The entry must be
     * a TreeDocFile, or the cast throws ClassCastException.
     */
    private static void openDocumentPicker(Context context,
                                           DocumentFile storageRoot) {
        Intent picker =
                new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, and
        // EXTRA_INITIAL_URI starts it at this entry.
        picker.addCategory(Intent.CATEGORY_OPENABLE);
        picker.setType(storageRoot.getType());
        picker.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                ((TreeDocFile) storageRoot).uri);
        context.startActivity(picker);
    }

    static boolean isSameOrChildPath(String path, String parent) {
        // A trailing "/" is added to the parent before the prefix test, so "/a/bc" is not taken as
        // a child of "/a/b", while "/a/b/c" is; an equal path also matches.
        return path.equals(parent)
                || path.startsWith(!parent.endsWith("/")
                ? parent.concat("/") : parent);
    }

    /** Returns {total, available} bytes of the given storage, or zeros when unavailable. */
    public static long[] getStorageStats(File root) {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, such as a removed
            // card; that is a RuntimeException and yields {0, 0}, which addDriveCard shows without
            // a bar.
            StatFs fs = new StatFs(root.getAbsolutePath());
            return new long[]{fs.getTotalBytes(), fs.getAvailableBytes()};
        } catch (RuntimeException e) {
            return new long[]{0L, 0L};
        }
    }

    /** Asks before permanently deleting the captured selection. */
    public final void confirmDelete() {
        // Takes one entry from the head of the batch per call; an empty batch shows no dialog.
        if (((MainActivity) activity).selectionBatch.isEmpty()) {
            return;
        }
        // The entry and its file are read before remove(0), because getSelectedFile always looks
        // at index 0.
        FileListEntry entry = (FileListEntry) ((MainActivity) activity).selectionBatch.get(0);
        File file = getSelectedFile();
        ((MainActivity) activity).selectionBatch.remove(0);
        // The message is chosen after the removal: with three captured entries, two remain and the
        // dialog asks to delete all; with one, none remain and the dialog names the file, or the
        // document's name when the entry has no local path.
        final String message = !((MainActivity) activity).selectionBatch.isEmpty()
                ? getString(R.string.confirm_all_delete)
                : getString(R.string.confirm_delete, file != null ? file.getName() : entry.getDocumentFile().getName());

        DialogBuilder dialog = new DialogBuilder(new ThemedContext(getActivity(), R.style.AlertDialogWfm), 0);
        AlertParams params = dialog.params;
        params.message = message;
        // Not cancelable, so the dialog closes only through OK or Cancel, and each path reaches
        // its listener.
        params.cancelable = false;
        // The OK listener gets the file and deleteOpListener, which handles the result of the
        // deletion.
        dialog.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, deleteOpListener, file));
        dialog.setNegativeButton(android.R.string.cancel, new DialogActionListener(this, (byte) 0));
        dialog.setTitle(R.string.confirm);
        Dialog createDeleteDialog = dialog.create();
        createDeleteDialog.show();
        // The dismiss listener is attached after show; it still runs when the dialog later closes.
        createDeleteDialog
                .setOnDismissListener(new DialogDismissListener(this, (byte) 0));
    }

    public final void setAllSelected(boolean selectAll) {
        FileListAdapter adapter = fileAdapter;
        if (adapter != null) {
            List items = adapter.items;
            if (items != null) {
                // Passing false leaves selection mode entirely instead of only unticking entries.
                if (!selectAll) {
                    exitSelectionMode();
                    return;
                }
                for (FileListEntry entry : (List<FileListEntry>) items) {
                    // Protected entries stay unselected even in "select all".
                    entry.setIsSelected(!entry.isProtected());
                }
                // The adapter flags are set directly here, and updateSingleSelection publishes the
                // entry to the activity when exactly one is selectable.
                fileAdapter.selectionMode = true;
                fileAdapter.allSelected = true;
                updateSingleSelection();
                fileAdapter.refresh();
            }
        }
    }

    /** Clears the current contextual selection. */
    void clearSelection() {
        // Only the entries' flags and selectionMode change; allSelected and the redraw are left to
        // exitSelectionMode.
        if (fileAdapter != null && fileAdapter.items != null) {
            for (int i = 0; i < fileAdapter.items.size(); i++) {
                FileListEntry entry = (FileListEntry) fileAdapter.items.get(i);
                entry.setIsSelected(false);
            }
            fileAdapter.selectionMode = false;
        }
    }

    /** Opens a document-tree entry: folders are listed, files go to another app. */
    public final void openDocumentEntry(DocumentFile entry) {
        updateHiddenFilesState(false);
        TreeDocFile document = (TreeDocFile) entry;
        Context context = document.context;
        Uri uri = document.uri;
        // Permission flag 1 is FLAG_GRANT_READ_URI_PERMISSION and a result of 0 is
        // PERMISSION_GRANTED; the provider must also report a non-empty mime type. The
        // access-denied dialog appears only when this check and canRead both fail.
        boolean readable = context.checkCallingOrSelfUriPermission(uri, 1) == 0
                && !TextUtils.isEmpty(ToastUtils.queryString(context, uri, "mime_type"));
        if (!readable && !entry.canRead()) {
            DialogBuilder lockedDialog = new DialogBuilder(new ThemedContext(activity,
                    R.style.AlertDialogWfm), 0);
            lockedDialog.params.title = getString(R.string.access_denied);
            lockedDialog.params.message = getString(R.string.cant_open_dir, entry.getName());
            lockedDialog.show();
            return;
        }
        File file = null;
        if (entry.isDirectory()) {
            // Folders are listed through the document tree, not java.io.File.
            navigating = true;
            if (searchField != null) {
                searchField.setText("");
                hideKeyboard();
                hideSearchBar();
            }
            // The tree URI is resolved to a file path so that currentDir, going up and the path
            // commands keep working; when it cannot be resolved, currentDir keeps its previous
            // value.
            String path = UriPaths.getPath(activity, document.uri);
            if (path != null) {
                currentDir = new File(path);
                if (path.contains("Recycle Bin")) {
                    titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                }
            }
            long token;
            // The token is raised here; loadEntries then resets the paging state under the same
            // lock and passes the token to its loader.
            synchronized (lockObject) {
                loadingFlag = true;
                token = loadToken += 1L;
            }
            titleText.setText(entry.getName());
            loadEntries(entry, token);
            refreshUi();
            // Runs after a 100 ms delay, after the title and refresh calls above have been queued.
            new Handler(Looper.getMainLooper()).postDelayed(new FileListTask(this, (byte) 0), 100L);
            return;
        }
        Context fileContext = document.context;
        Uri fileUri = document.uri;
        // Repeats the readability test of the folder branch; a file that fails it is silently
        // ignored.
        if ((fileContext.checkCallingOrSelfUriPermission(fileUri, 1) == 0
                && !TextUtils.isEmpty(ToastUtils.queryString(fileContext, fileUri, "mime_type")) || entry.canRead())
                && !entry.isDirectory()) {
            String path = UriPaths.getPath(activity, document.uri);
            if (path != null) {
                file = new File(path);
            }
            // On SDK above 29, a file with a readable real path goes through openFile, so images
            // open in the built-in viewer and others get a FileProvider URI.
            if (Build.VERSION.SDK_INT > 29 && file != null && file.canRead()) {
                openFile(file);
                return;
            }
            Activity host = activity;
            // Anything that is not an existing plain file ends in the "invalid file" toast.
            if (entry.exists() && entry.isFile()) {
                Uri contentUri = document.uri;
                String mimeType = entry.getType();
                // Without a provider type, the type is guessed from the extension: "photo.JPG"
                // gives "jpg" and then "image/jpeg". A name without a dot gives lastIndexOf -1, so
                // the whole name is tried as the extension.
                if (mimeType == null) {
                    String name = entry.getName();
                    if (name != null) {
                        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                }
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                // Package archives are not sent to a viewer but to the system document picker at
                // the same URI.
                if (mimeType.contains("application/vnd.android.package-archive")) {
                    openDocumentPicker(host, entry);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(contentUri, mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        Intent chooser = Intent.createChooser(intent,
                                host.getString(R.string.open_using));
                        // Entries that need a result are opened with request code 62, so the
                        // activity gets the result back.
                        if (FileUtils.requiresResult(entry)) {
                            host.startActivityForResult(chooser, 62);
                        } else {
                            host.startActivity(chooser);
                        }
                    } catch (ActivityNotFoundException e) {
                        openDocumentPicker(host, entry);
                    }
                }
            } else {
                ToastUtils.makeText(host, R.string.fm_file_invalid, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Converts dp to pixels using the current display density. */
    int dpToPx(float dp) {
        // Rounded to whole pixels: 20 dp at density 2.75 gives 55 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Returns the entries currently marked as selected. */
    private ArrayList<FileListEntry> getSelectedEntries() {
        // Returns a new list in adapter order on every call, so callers may keep or change it
        // freely.
        ArrayList<FileListEntry> selected = new ArrayList<>();
        FileListAdapter adapter = fileAdapter;
        if (adapter != null) {
            List items = adapter.items;
            if (items != null) {
                for (FileListEntry entry : (List<FileListEntry>) items) {
                    if (entry.isSelected()) selected.add(entry);
                }
            }
        }
        return selected;
    }

    /** Sets a 20dp leading icon and an optional 14dp trailing icon on a command. */
    private void setTextViewIcons(TextView view, int leftIcon, int rightIcon) {
        Drawable start = getResources().getDrawable(leftIcon, null);
        // setCompoundDrawablesRelative draws with each drawable's current bounds, so the bounds
        // are set here; without them the icons would not show at the intended 20 dp and 14 dp.
        if (start != null) {
            start.setBounds(0, 0, dpToPx(20f), dpToPx(20f));
        }
        Drawable end;
        // A rightIcon of 0 means no trailing icon, and the end slot is cleared.
        if (rightIcon != 0) {
            end = getResources().getDrawable(rightIcon, null);
            if (end != null) {
                end.setBounds(0, 0, dpToPx(14f), dpToPx(14f));
            }
        } else {
            end = null;
        }
        view.setCompoundDrawablesRelative(start, null, end, null);
    }

    /** Sets a sidebar row's label and its leading 22dp icon. */
    private void setNavItem(TextView view, int icon, String label) {
        view.setText(label);
        Drawable d = getResources().getDrawable(icon, null);
        // The 22 dp bounds are required for the same reason as in setTextViewIcons.
        if (d != null) {
            d.setBounds(0, 0, dpToPx(22f), dpToPx(22f));
        }
        view.setCompoundDrawablesRelative(d, null, null, null);
    }

    /** Clears the selection and leaves selection mode. */
    void exitSelectionMode() {
        clearSelection();
        // allSelected is cleared and the whole list redrawn, so the checkboxes and the bars return
        // to normal.
        if (fileAdapter != null) {
            fileAdapter.allSelected = false;
            fileAdapter.refresh();
        }
    }

    /** Shows the home screen instead of a file-system location. */
    void showThisPc() {
        // The search is cleared only when it holds a query; an empty search bar stays as it is.
        if (searchField != null && !searchField.getText().toString().isEmpty()) {
            searchField.setText("");
            hideKeyboard();
            hideSearchBar();
        }
        // The home screen starts no load, so a spinner left by an earlier load is hidden.
        showLoading(false);
        scrollView.setVisibility(View.VISIBLE);
        recyclerContainer.setVisibility(View.GONE);
        ftpLayout.setVisibility(View.GONE);
        if (drivesLayout.getVisibility() == View.GONE) {
            drivesLayout.setVisibility(View.VISIBLE);
        }
        // The drive cards are rebuilt on every visit so their free-space figures are current.
        updateDriveCards();
        updateTitle();
        refreshUi();
    }

    /**
     * Closes ({@code remove}) or minimizes this pane and gives the space back
     * to the other pane or to the desktop.
     */
    private void closePane(boolean remove) {
        if (remove) {
            MainActivity main = (MainActivity) activity;
            String tag = fragmentTag;
            // The tag picks which pane is removed: any tag other than "fragment1" is handled only
            // when it is "fragment2" and the second pane exists.
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2") && main.secondPane != null) {
                    FragmentTransaction txn = main.getFragmentManager().beginTransaction();
                    txn.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                            R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                    txn.remove(main.secondPane);
                    // commitAllowingStateLoss lets the close work even after the activity has
                    // saved its state, at the cost of the change not being saved.
                    txn.commitAllowingStateLoss();
                    main.secondPane = null;
                }
            } else if (main.firstPane != null) {
                FragmentTransaction txn = main.getFragmentManager().beginTransaction();
                txn.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                        R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                txn.remove(main.firstPane);
                txn.commitAllowingStateLoss();
                main.firstPane = null;
            }

            // After removal there are three cases: no pane left shows the desktop and clears the
            // shared selection; one pane left gets weight 2 and the gone one 0; a remaining pane
            // whose layout is hidden (minimized) also shows the desktop.
            FileListFragment first = main.firstPane;
            if (first == null && main.secondPane == null) {
                main.desktopView.setVisibility(View.VISIBLE);
                main.explorerView.setVisibility(View.GONE);
                main.selectedFile = null;
                main.selectedEntry = null;
                main.selectionBatch = null;
                main.paneContainer.removeAllViews();
                // The system bar colour saved on the activity is applied again when the explorer
                // closes.
                FileUtils.applySystemBarColor(main.themeContext, main.systemBarColor);
            } else if (first == null) {
                main.firstPaneLayout.setVisibility(View.GONE);
                MainActivity.setWeight(main.firstPaneLayout, 0f);
                MainActivity.setWeight(main.secondPaneLayout, 2f);
                if (main.secondPaneLayout.getVisibility() == View.GONE) {
                    main.desktopView.setVisibility(View.VISIBLE);
                    main.explorerView.setVisibility(View.GONE);
                }
            } else if (main.secondPane == null) {
                main.secondPaneLayout.setVisibility(View.GONE);
                MainActivity.setWeight(main.firstPaneLayout, 2f);
                MainActivity.setWeight(main.secondPaneLayout, 0f);
                if (main.firstPaneLayout.getVisibility() == View.GONE) {
                    main.desktopView.setVisibility(View.VISIBLE);
                    main.explorerView.setVisibility(View.GONE);
                }
            }
        } else {
            // Minimizing only hides this pane's layout and gives its weight to the other; the
            // fragment and its state stay in place.
            String tag = fragmentTag;
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2")) {
                    ((MainActivity) activity).secondPaneLayout.setVisibility(View.GONE);
                    MainActivity.setWeight(((MainActivity) activity).firstPaneLayout, 2f);
                    MainActivity.setWeight(((MainActivity) activity).secondPaneLayout, 0f);
                }
            } else {
                ((MainActivity) activity).firstPaneLayout.setVisibility(View.GONE);
                MainActivity.setWeight(((MainActivity) activity).firstPaneLayout, 0f);
                MainActivity.setWeight(((MainActivity) activity).secondPaneLayout, 2f);
            }

            MainActivity main = (MainActivity) activity;
            View firstLayout = main.firstPaneLayout;
            if (firstLayout != null && main.secondPaneLayout != null) {
                // The desktop returns when both layouts are GONE, or when the first is GONE and
                // the second INVISIBLE, the state the maximize toggle leaves a single first pane
                // in.
                if (firstLayout.getVisibility() == View.GONE && ((MainActivity) activity).secondPaneLayout.getVisibility() == View.GONE
                        || ((MainActivity) activity).firstPaneLayout.getVisibility() == View.GONE
                        && ((MainActivity) activity).secondPaneLayout.getVisibility() == View.INVISIBLE) {
                    ((MainActivity) activity).desktopView.setVisibility(View.VISIBLE);
                    ((MainActivity) activity).explorerView.setVisibility(View.GONE);
                    FileUtils.applySystemBarColor(activity, ((MainActivity) activity).systemBarColor);
                }
            } else {
                main.desktopView.setVisibility(View.VISIBLE);
                ((MainActivity) activity).explorerView.setVisibility(View.GONE);
            }
        }

        // The view the activity marked for focus takes it back after any close or minimize.
        View focus = ((MainActivity) activity).focusView;
        if (focus != null) {
            focus.requestFocus();
        }
    }

    /**
     * The caller supplies the token; openDocumentEntry raises loadToken before calling, so the
     * loader can tell whether its results are still wanted.
     */
    void loadEntries(DocumentFile documentFile, long token) {
        if (searchField != null) searchField.setText("");
        // The paging state is reset before the loader thread starts, so a loadMoreEntries call
        // from the previous listing finds loadedCount 0 and cannot run on stale state.
        synchronized (lockObject) {
            loadingFlag = true;
            loadedCount = 0;
            loadingMore = false;
            loadComplete = false;
        }

        showLoading(true);

        // A plain thread rather than the AsyncTask pool used by loadDirectory.
        new Thread(new LoadEntriesTask(this, documentFile, token)).start();
    }

    void setListView(boolean checked) {
        listViewMode = checked;

        // apply writes the preference asynchronously; the new value is used at once from
        // listViewMode.
        prefs.edit().putBoolean("wfm_list_view", listViewMode).apply();
        if (recyclerView != null
                && recyclerView.getLayoutManager()
                instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .setSpanCount(getGridSpan());
            // Cached view holders built for the other mode would otherwise be reused with the
            // wrong item layout.
            recyclerView.getRecycledViewPool().clear();
        }
        if (fileAdapter != null) fileAdapter.refresh();
        updateSelectionBars();
    }

    public synchronized StorageSettings getStore() {
        // Synchronized, so background loaders and the UI thread read the same StorageSettings
        // reference.
        return storageModel;
    }

    /** Returns the storage root (internal, SD or USB) that contains the path. */
    private File findStorageRoot(String path) {
        // The internal root is tested first and matched with contains, not startsWith:
        // "/storage/emulated/0/DCIM" matches an internal root of "/storage/emulated/0". A path
        // under none of the roots gives null.
        if (path.contains(getStore().getRootDirectory().getAbsolutePath())) {
            return getStore().getRootDirectory();
        }
        if (sdDriveRoot != null && path.contains(sdDriveRoot.getAbsolutePath())) {
            return sdDriveRoot;
        }
        if (usbDriveRoot != null && path.contains(usbDriveRoot.getAbsolutePath())) {
            return usbDriveRoot;
        }
        return null;
    }

    public final void updateMaxButtonIcon() {
        if (rootView != null && activity instanceof MainActivity) {
            // Any tag other than "fragment2" reads the first pane's flag.
            boolean maximized = "fragment2".equals(fragmentTag)
                    ? ((MainActivity) activity).secondPaneMaximized
                    : ((MainActivity) activity).firstPaneMaximized;
            ((ImageButton) rootView.findViewById(R.id.max_btn))
                    .setImageResource(maximized ? R.drawable.ic_wfm_restore
                            : R.drawable.ic_wfm_maximize);
        }
    }

    /** Copies the selected entries into the activity's working batch. */
    private void captureSelection() {
        ((MainActivity) activity).selectionBatch = new ArrayList<>();
        // The batch is replaced by a new list on every capture, so entries left from an earlier
        // command are dropped.
        if (fileAdapter != null) {
            for (int i = 0; i < fileAdapter.items.size(); i++) {
                if (((FileListEntry) fileAdapter.items.get(i)).isSelected()) {
                    FileListEntry entry = (FileListEntry) fileAdapter.items.get(i);
                    ((MainActivity) activity).selectionBatch.add(entry);
                }
            }
        }
    }

    private void updateTitle() {
        // thisPcMode picks both the title and the icon.
        titleText.setText(thisPcMode ? R.string.this_pc
                : R.string.wfm_home);
        titleIcon.setImageDrawable(activity.getResources()
                .getDrawable(thisPcMode ? R.drawable.pc
                        : R.drawable.file_explorer_small, null));
        refreshUi();
    }

    /** Navigates one level up, closes the FTP panel, or opens Home. */
    void navigateUp() {
        // Does nothing before the view exists.
        if (rootView == null) return;
        navigating = true;
        if (searchField != null) {
            searchField.setText("");
            searchField.clearFocus();
            hideKeyboard();
            hideSearchBar();
        }
        updateHiddenFilesState(false);
        // Leaving the folder with everything selected drops the pending transfer flag.
        if (fileAdapter.selectionMode && fileAdapter.allSelected && transferPending)
            transferPending = Boolean.FALSE;
        fileAdapter.selectionMode = false;
        fileAdapter.allSelected = false;
        fileAdapter.refresh();
        // From the FTP panel, Up returns to the home screen rather than to a folder.
        if (ftpLayout.getVisibility() == View.VISIBLE) {
            ftpLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            updateTitle();
            navigating = false;
            return;
        }
        // The file-system root has no parent to list, so Up goes to the home screen.
        if (currentDir.getAbsolutePath().equals("/")) {
            showThisPc();
            navigating = false;
            return;
        }
        if (currentDir != null && currentDir.getParentFile() != null) {
            // On the USB root the parent is loaded without the directory and accessibility checks;
            // elsewhere it must be a readable directory, or the home screen is shown.
            if (currentRoot != null && currentRoot.equals(usbDriveRoot)
                    || currentDir.getParentFile().isDirectory() && !LauncherUtil.isInaccessible(currentDir.getParentFile())) {
                titleText.setText(currentDir.getParentFile().getName());
                String path = currentDir.getParentFile().getAbsolutePath();
                if (path.contains("Recycle Bin")) {
                    path.split("/\\.");
                    titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                } else {
                    titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
                }
                if (!currentDir.getAbsolutePath().equals("/")) {
                    if (searchField != null && !searchField.getText().toString().isEmpty()) {
                        searchField.setText("");
                        hideKeyboard();
                        hideSearchBar();
                    }
                    // currentDir is passed as the second argument so the loader receives the
                    // folder just left.
                    loadDirectory(currentDir.getParentFile(), currentDir);
                }
                refreshUi();
                // A delayed task runs 100 ms after the reload has been started.
                new Handler(Looper.getMainLooper()).postDelayed(new FileListTask(this, (byte) 26), 100L);
                return;
            }
        }
        showThisPc();
        navigating = false;
    }

    /** Shares the selected files; a single selection uses the plain share action. */
    public final void shareSelected() {
        ArrayList<FileListEntry> selected = getSelectedEntries();
        if (selected.isEmpty()) {
            ToastUtils.makeText(activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
            return;
        }
        // A single selection goes through performAction(2), which shares MainActivity.selectedFile
        // as set by updateSingleSelection.
        if (selected.size() == 1) {
            updateSingleSelection();
            performAction(2, fileAdapter.allSelected);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (FileListEntry entry : selected) {
                File file = entry.getFile();
                // Document entries are resolved to a file path; entries that resolve to nothing
                // are skipped.
                if (file == null && entry.getDocumentFile() != null) {
                    String path = UriPaths.getPath(activity, ((TreeDocFile) entry.getDocumentFile()).uri);
                    if (path != null) {
                        file = new File(path);
                    } else {
                        file = null;
                    }
                }
                // Only regular files are shared: two files and a folder give two URIs.
                if (file != null && file.isFile()) {
                    // FileProvider.getUriForFile throws IllegalArgumentException for a file
                    // outside its configured paths, which ends in the catch below.
                    uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                }
            }
            // If nothing shareable is left after filtering, the "select to share" toast is shown
            // and selection mode stays on.
            if (uris.isEmpty()) {
                ToastUtils.makeText(activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            ToastUtils.makeText(activity, R.string.fm_unable_to_share_file, Toast.LENGTH_LONG).show();
        }
        // Runs on success and after a share failure, but not after the early returns above.
        exitSelectionMode();
    }

    /** Handles Back: closes the drawer, the selection or the search; false when nothing was open. */
    public final boolean handleBack() {
        if (rootView != null) {
            // Only one thing closes per Back press, in this order: the drawer (narrow layout
            // only), then the selection, then the search.
            if (navDrawer != null && !wideLayout) {
                View panel = navPanel;
                if (panel != null && navDrawer.isDrawerOpen(panel)) {
                    navDrawer.closeDrawer(navPanel);
                    return true;
                }
            }
            if (fileAdapter != null && fileAdapter.selectionMode) {
                exitSelectionMode();
                return true;
            }
            if (searchContainer != null && searchContainer.getVisibility() == View.VISIBLE) {
                clearSearch();
                return true;
            }
        }
        return false;
    }

    /**
     * Updates the hidden-files banner for folders the app cannot fully read
     * and, when {@code showEmpty} is set, the empty/locked folder state.
     */
    void updateHiddenFilesState(boolean showEmpty) {
        if (hiddenFilesLayout != null) {
            // The banner appears only on SDK above 29, and not while the empty state is requested.
            if (!showEmpty && Build.VERSION.SDK_INT > 29) {
                // Folders under a persisted grant are fully readable, so the banner is hidden for
                // them.
                if (currentDir != null && !LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                    hiddenFilesLayout.setVisibility(View.VISIBLE);
                    // The Download folder at a storage root gets an "open in Files" action instead
                    // of an access request.
                    if (isDownloadsHidden(currentDir)) {
                        hiddenFilesText.setText(R.string.files_in_downloads_hidden);
                        hiddenFilesAction.setText(R.string.open_in_files);
                        hiddenFilesAction.setVisibility(View.VISIBLE);
                        hiddenFilesAction.setOnClickListener(
                                new FileListClickListener(this, (byte) 1));
                    } else {
                        // The storage root itself and those Download folders count as locked: no
                        // grant is offered, so no action is shown.
                        boolean locked = currentRoot != null && isSameFile(currentDir, currentRoot)
                                || isDownloadsHidden(currentDir);
                        if (locked) {
                            hiddenFilesText.setText(
                                    R.string.files_partly_hidden_locked);
                            hiddenFilesAction.setVisibility(View.GONE);
                        } else {
                            // Any other folder offers "allow this folder", which asks for a grant
                            // on it.
                            hiddenFilesText.setText(R.string.files_partly_hidden);
                            hiddenFilesAction.setText(
                                    R.string.allow_this_folder);
                            hiddenFilesAction.setVisibility(View.VISIBLE);
                            hiddenFilesAction.setOnClickListener(
                                    new FileListClickListener(this, (byte) 2));
                            if (showAllButton != null) {
                                showAllButton.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    hiddenFilesLayout.setVisibility(View.GONE);
                }
            } else {
                hiddenFilesLayout.setVisibility(View.GONE);
            }
        }
        if (emptyState != null && emptyTitle != null) {
            // The empty state is hidden whenever showEmpty is false.
            emptyState.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            if (showEmpty) {
                // Without a grant on SDK above 29, the folder may only look empty because its
                // files are hidden from the app.
                boolean restricted = Build.VERSION.SDK_INT > 29
                        && currentDir != null && !LauncherUtil.isUnderPersistedUri(activity, currentDir);
                ImageView icon = rootView != null
                        ? (ImageView) rootView.findViewById(R.id.iv_empty_state) : null;
                if (icon != null) {
                    icon.setImageResource(restricted
                            ? R.drawable.ic_wfm_lock_open
                            : R.drawable.ic_wfm_folder);
                }
                // A readable empty folder just shows "empty folder", with no detail or action.
                if (!restricted) {
                    emptyTitle.setText(R.string.empty_folder);
                    emptyDetail.setVisibility(View.GONE);
                    emptyAction.setVisibility(View.GONE);
                    return;
                }
                boolean locked = currentRoot != null && isSameFile(currentDir, currentRoot)
                        || isDownloadsHidden(currentDir);
                // Locked folders explain that they cannot be opened and offer no action.
                if (locked) {
                    emptyTitle.setText(R.string.folder_locked_title);
                    emptyDetail.setText(R.string.folder_cannot_be_opened);
                    emptyDetail.setVisibility(View.VISIBLE);
                    emptyAction.setVisibility(View.GONE);
                    return;
                }
                // The rest explain that permission is needed and offer to request it.
                emptyTitle.setText(R.string.folder_locked_title);
                emptyDetail.setText(R.string.folder_needs_permission);
                emptyDetail.setVisibility(View.VISIBLE);
                emptyAction.setVisibility(View.VISIBLE);
                emptyAction.setOnClickListener(
                        new FolderAccessClickListener(this, (byte) 1));
                if (showAllButton != null) {
                    showAllButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void hideKeyboard() {
        try {
            final Activity host = activity;
            // The input method is not touched once the activity is finishing or destroyed.
            if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                View view = host.getCurrentFocus();
                // Without a focused view, the decor view's window token is used, so the keyboard
                // can still be hidden.
                if (view == null && host.getWindow() != null) {
                    view = host.getWindow().getDecorView();
                }
                if (view != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager)
                            host.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLog.log("FileListFragment", t);
        }
    }

    /** Shows the actions for the current selection as a popup (wide) or a bottom sheet. */
    void showContextMenu(View anchor) {
        if (fileAdapter == null) return;

        final ArrayList<FileListEntry> selected = getSelectedEntries();
        if (selected.isEmpty()) return;
        // Publishes the single selected entry to the activity before the menu's actions read it.
        updateSingleSelection();
        final boolean singleSelected = selected.size() == 1;
        // selectedEntry is null with several entries selected; every item that uses it is either
        // added only for a single selection or disabled.
        final FileListEntry selectedEntry = singleSelected ? selected.get(0) : null;
        final boolean recycleBinVisible = isRecycleBinVisible();

        ArrayList<MenuItemSpec> items = new ArrayList<>();
        if (singleSelected) {
            items.add(new MenuItemSpec(R.drawable.ic_wfm_open,
                    getString(R.string.wfm_open),
                    new DeferredTask(this, selectedEntry, (byte) 17)));
        }
        MenuItemSpec cut = new MenuItemSpec(R.drawable.ic_wfm_cut,
                getString(R.string.cut),
                new FileListTask(this, (byte) 11));
        // grouped marks the items that start a new group in the menu: Cut, Compress, Select all
        // and Delete.
        cut.grouped = true;
        items.add(cut);
        items.add(new MenuItemSpec(R.drawable.ic_wfm_copy,
                getString(R.string.wfm_copy),
                new FileListTask(this, (byte) 12)));
        MenuItemSpec rename = new MenuItemSpec(R.drawable.ic_wfm_rename,
                getString(R.string.rename),
                new FileListTask(this, (byte) 13));
        rename.enabled = singleSelected;
        items.add(rename);
        items.add(new MenuItemSpec(R.drawable.ic_wfm_share,
                getString(R.string.share),
                new FileListTask(this, (byte) 14)));
        MenuItemSpec compress = new MenuItemSpec(R.drawable.ic_wfm_zip,
                getString(R.string.wfm_compress_zip),
                new FileListTask(this, (byte) 15));
        compress.grouped = true;
        items.add(compress);
        MenuItemSpec extract = new MenuItemSpec(R.drawable.ic_wfm_unzip,
                getString(R.string.wfm_extract_all),
                new FileListTask(this, (byte) 16));
        // Extract is enabled only for one entry whose name ends in ".zip" in any case;
        // String.valueOf turns a null name into "null", which does not match.
        extract.enabled = singleSelected
                && String.valueOf(selectedEntry.getName()).toLowerCase(Locale.ROOT)
                .endsWith(".zip");
        items.add(extract);
        MenuItemSpec linkedShortcut = new MenuItemSpec(R.drawable.ic_wfm_shortcut,
                getString(R.string.create_shortcut),
                new FileListTask(this, (byte) 17));
        // Desktop shortcuts are offered only for a single folder outside the Recycle Bin.
        linkedShortcut.enabled = singleSelected
                && selectedEntry.isDirectory() && !recycleBinVisible;
        items.add(linkedShortcut);
        MenuItemSpec properties = new MenuItemSpec(R.drawable.ic_wfm_info,
                getString(R.string.properties),
                new FileListTask(this, (byte) 19));
        properties.enabled = singleSelected;
        items.add(properties);
        // The select-all item toggles: when every row is already selected it reads "unselect all".
        final boolean every = isAllSelected();
        MenuItemSpec selectAll = new MenuItemSpec(R.drawable.ic_wfm_select_all,
                getString(every ? R.string.unselect_all : R.string.select_all),
                new ToggleTask(this, every, (byte) 0));
        selectAll.grouped = true;
        items.add(selectAll);
        // Inside the Recycle Bin the delete label warns that deletion is permanent.
        MenuItemSpec delete = new MenuItemSpec(R.drawable.ic_wfm_delete,
                getString(recycleBinVisible
                        ? R.string.wfm_delete_permanently
                        : R.string.delete),
                new FileListTask(this, (byte) 9));
        delete.destructive = true;
        delete.grouped = true;
        items.add(delete);

        // The header shows the entry's name, or "N selected" for several.
        String header = singleSelected ? selectedEntry.getName()
                : getString(R.string.wfm_selected, selected.size());
        // The popup needs an anchor on screen in wide mode; in any other case the same items go
        // into a bottom sheet.
        if (wideMode && anchor != null && anchor.isShown()) {
            PopupMenus.showPopup(activity, anchor, items,
                    new FileListTask(this, (byte) 10));
        } else {
            Activity host = activity;
            // Both the popup and the sheet run a FileListTask with code 10 when dismissed.
            FileListTask onDismiss = new FileListTask(this, (byte) 10);
            // The sheet is not built for a finishing or destroyed activity or an empty item list.
            if (host != null && !host.isFinishing() && !host.isDestroyed()
                    && !items.isEmpty()) {
                BottomSheetDialog dialog = new BottomSheetDialog(host, R.style.WfmBottomSheet);
                LinearLayout container = new LinearLayout(host);
                container.setOrientation(LinearLayout.VERTICAL);
                container.setBackgroundResource(R.drawable.bg_wfm_sheet);
                container.setPadding(0, PopupMenus.dp(host, 10f), 0, PopupMenus.dp(host, 16f));
                View handle = new View(host);
                handle.setBackgroundResource(R.drawable.bg_wfm_sheet_handle);
                LinearLayout.LayoutParams handleParams =
                        new LinearLayout.LayoutParams(
                                PopupMenus.dp(host, 36f), PopupMenus.dp(host, 4f));
                handleParams.gravity = Gravity.CENTER_HORIZONTAL;
                handleParams.bottomMargin = PopupMenus.dp(host, 8f);
                container.addView(handle, handleParams);
                if (header != null && !header.isEmpty()) {
                    TextView title = new TextView(host);
                    title.setText(header);
                    title.setTextColor(host.getColor(R.color.wfm_text));
                    title.setTextSize(17f);
                    title.setTypeface(title.getTypeface(), Typeface.BOLD);
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    title.setPadding(PopupMenus.dp(host, 24f), PopupMenus.dp(host, 8f),
                            PopupMenus.dp(host, 24f), PopupMenus.dp(host, 12f));
                    container.addView(title);
                    View separator = new View(host);
                    separator.setBackgroundColor(host.getColor(R.color.wfm_line));
                    LinearLayout.LayoutParams lineParams =
                            new LinearLayout.LayoutParams(-1,
                                    Math.max(1, PopupMenus.dp(host, 1f)));
                    lineParams.bottomMargin = PopupMenus.dp(host, 6f);
                    container.addView(separator, lineParams);
                }
                container.addView(PopupMenus.buildList(host, items,
                        new SheetItemListener(dialog, (byte) 0)));
                ScrollView sheetScroll = new ScrollView(host);
                sheetScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
                sheetScroll.setVerticalScrollBarEnabled(false);
                // The scroll view wraps the content so a long menu still fits on short screens.
                sheetScroll.addView(container);
                dialog.setContentView(sheetScroll);
                dialog.setOnDismissListener(
                        new DismissListenerAdapter(onDismiss, (byte) 7));
                dialog.setOnShowListener(
                        new SheetShowListener(dialog, (byte) 1));
                dialog.show();
            }
        }
    }

    /** Stores the clipboard state shared by both panes and refreshes their bars. */
    void setClipboard(File file, boolean isCut) {
        // A null file marks the clipboard empty, which hides the paste bar and disables Paste.
        clipboardPending = (file != null);
        clipboardIsMove = isCut;
        clipboardSource = file;
        // The entries left after the head was removed are copied, so later changes to the
        // activity's batch do not change the clipboard.
        clipboardEntries.clear();
        final ArrayList batch = ((MainActivity) activity).selectionBatch;
        if (batch != null) clipboardEntries.addAll(batch);
        final MainActivity pair = (MainActivity) activity;
        // Both panes are refreshed because both show the shared clipboard in their paste bars.
        if (pair.firstPane != null) pair.firstPane.updateSelectionBars();
        if (pair.secondPane != null) pair.secondPane.updateSelectionBars();
    }

    /** Switches from the home screen to the file list. */
    private void showFileList() {
        // Does nothing before the view exists.
        if (recyclerContainer == null) return;
        scrollView.setVisibility(View.GONE);
        ftpLayout.setVisibility(View.GONE);
        recyclerContainer.setVisibility(View.VISIBLE);
    }

    /** True while the home screen (This PC) is shown. */
    boolean isHomeVisible() {
        // The home screen lives in scrollView, so its visibility is the test.
        return scrollView != null
                && scrollView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows or hides the progress bar; while it shows, the empty state is
     * hidden so a running load never overlaps an "empty folder" card.
     */
    void showLoading(boolean show) {
        if (loadingBarView != null) {
            // While the bar shows, the empty state is hidden.
            loadingBarView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && emptyState != null) {
                emptyState.setVisibility(View.GONE);
            }
        }
    }

    /** True for the Download folder at the root of the current or primary storage. */
    private boolean isDownloadsHidden(File folder) {
        // Example: "/storage/emulated/0/Download" matches when its parent is the current root or
        // the primary external storage; "/storage/emulated/0/Foo/Download" does not.
        if (folder != null && Environment.DIRECTORY_DOWNLOADS.equals(folder.getName())) {
            File parent = folder.getParentFile();
            if (parent != null) {
                if (currentRoot != null && isSameFile(parent, currentRoot)
                        || isSameFile(parent, Environment.getExternalStorageDirectory())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the user type a path to jump to. */
    public final void showGotoPathDialog() {
        // The dialog is offered only while the file list is shown and a folder is known.
        if (recyclerContainer != null && recyclerContainer.getVisibility() == View.VISIBLE) {
            if (currentDir == null) {
                return;
            }
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
            EditText pathText = (EditText) dialogLayout.findViewById(R.id.et_userName);
            pathText.setText(currentDir.getAbsolutePath());
            // The cursor is placed after the prefilled path, ready for editing.
            pathText.setSelection(pathText.getText().length());
            DialogBuilder dialog = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogWfm), 0);
            AlertParams params = dialog.params;
            params.title = getString(R.string.goto_path);
            params.view = dialogLayout;
            dialog.setPositiveButton(android.R.string.ok, new GotoPathListener(this, pathText, (byte) 0));
            dialog.setNegativeButton(android.R.string.cancel, new GotoCancelListener(this, (byte) 0));
            Dialog gotoDialog = dialog.create();
            // The dismiss listener is bound to the activity, not to the fragment.
            gotoDialog.setOnDismissListener(new DismissListener(activity, (byte) 22));
            gotoDialog.show();
        }
    }

    public final boolean isActive() {
        Activity host = activity;
        // Used to check that the fragment can still touch its views before a callback does.
        return host != null && !host.isFinishing() && !host.isDestroyed() && isAdded();
    }

    void showSortMenu(View anchor) {
        final int currentField = getStore().getSortField();

        // The list counts as descending whenever the stored direction is anything but "asc"; a
        // missing key counts as "asc".
        final boolean descending = !"asc".equalsIgnoreCase(
                PreferenceManager.getDefaultSharedPreferences(getStore().context)
                        .getString(PREFS_KEY_SORT_DIR, "asc"));
        final String field;
        // Field code 2 is modified time, 3 is size, and any other code falls back to name.
        if (currentField == 2) {
            field = "mtime";
        } else if (currentField == 3) {
            field = "size";
        } else {
            field = "name";
        }
        ArrayList<MenuItemSpec> items = new ArrayList<>();

        MenuItemSpec byName = new MenuItemSpec(R.drawable.ic_wfm_text,
                getString(R.string.wfm_sort_name),
                new ToggleTask(this, descending, (byte) 2));
        // Exactly one of the three field items is checked, matching the field code; an unknown
        // code checks none.
        byName.checked = currentField == 1;
        items.add(byName);
        MenuItemSpec byModified = new MenuItemSpec(R.drawable.ic_wfm_schedule,
                getString(R.string.wfm_sort_modified),
                new ToggleTask(this, descending, (byte) 3));
        byModified.checked = currentField == 2;
        items.add(byModified);
        MenuItemSpec bySize = new MenuItemSpec(R.drawable.ic_wfm_size,
                getString(R.string.wfm_sort_size),
                new ToggleTask(this, descending, (byte) 4));
        bySize.checked = currentField == 3;
        items.add(bySize);
        MenuItemSpec asc = new MenuItemSpec(R.drawable.ic_wfm_up,
                getString(R.string.wfm_ascending),
                new SortDirectionTask(this, field, (byte) 2));
        asc.checked = !descending;
        asc.grouped = true;
        items.add(asc);
        MenuItemSpec desc = new MenuItemSpec(R.drawable.ic_wfm_down,
                getString(R.string.wfm_descending),
                new SortDirectionTask(this, field, (byte) 3));
        desc.checked = descending;
        items.add(desc);

        // When the anchor is not on screen, the popup is anchored to the More command.
        View target = anchor.isShown() ? anchor
                : rootView.findViewById(R.id.cmd_more);
        PopupMenus.showPopup(activity, target, items,
                new MenuTask(this, (byte) 1));
    }

    void showViewMenu(View anchor) {
        // The hidden-files item shows the stored "showHidden" value and gets it to toggle.
        final boolean hidden = PreferenceManager.getDefaultSharedPreferences(
                getStore().context).getBoolean("showHidden", false);
        ArrayList<MenuItemSpec> items = new ArrayList<>();
        MenuItemSpec grid = new MenuItemSpec(R.drawable.ic_wfm_view_grid,
                getString(R.string.wfm_large_icons),
                new FileListTask(this, (byte) 29));
        // Large icons is checked when the details view is off, and Details when it is on.
        grid.checked = !listViewMode;
        items.add(grid);
        MenuItemSpec list = new MenuItemSpec(R.drawable.ic_wfm_view_list,
                getString(R.string.wfm_details),
                new MenuTask(this, (byte) 0));
        list.checked = listViewMode;
        items.add(list);
        MenuItemSpec hiddenItems = new MenuItemSpec(R.drawable.ic_wfm_eye,
                getString(R.string.wfm_hidden_items),
                new ToggleTask(this, hidden, (byte) 1));
        hiddenItems.checked = hidden;
        hiddenItems.grouped = true;
        items.add(hiddenItems);
        View target = anchor.isShown() ? anchor
                : rootView.findViewById(R.id.cmd_more);
        PopupMenus.showPopup(activity, target, items,
                new MenuTask(this, (byte) 1));
    }

    void sortList(ArrayList list) {
        // Lists of 0 or 1 entries, and a missing store, are left as they are.
        if (list == null || list.size() < 2 || getStore() == null) {
            return;
        }

        int field = getStore().getSortField();
        // Direction 1 sorts ascending and -1 descending, following the stored direction.
        int direction = "asc".equalsIgnoreCase(PreferenceManager
                .getDefaultSharedPreferences(getStore().context)
                .getString(PREFS_KEY_SORT_DIR, "asc")) ? 1 : -1;

        try {
            Collections.sort(list, new FileEntryComparator(field, direction));
        } catch (IllegalArgumentException e) {
            // An inconsistent comparison leaves the list in its previous order.
            Log.w("fn1", "Could not sort the folder", e);
        }
    }

    /** Column count for the file list: 1 in details view, else as many tiles as fit. */
    private int getGridSpan() {
        if (listViewMode) return 1;
        // Before the first layout the frame is 0 wide, so the display width is used instead.
        float contentWidthPx = contentFrame != null && contentFrame.getWidth() > 0
                ? contentFrame.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        float tileMinPx = getResources()
                .getDimension(R.dimen.wfm_grid_tile_min);
        // Example: 1080 px wide, 12 dp at density 3 (36 px) reserved, tile minimum 200 px gives
        // (1080 - 36) / 200 = 5.22, so 5 columns; at least 2 columns in tile view.
        return Math.max(2, (int) ((contentWidthPx - dpToPx(12f)) / tileMinPx));
    }

    boolean isRecycleBinVisible() {
        // True only while the file list is shown on a folder inside the bin.
        return recyclerContainer != null
                && recyclerContainer.getVisibility() == View.VISIBLE
                && currentDir != null
                && isInRecycleBin(currentDir);
    }

    /** Publishes a single selected entry (and its file) to the activity. */
    void updateSingleSelection() {
        ArrayList<FileListEntry> selected = getSelectedEntries();
        // With zero or several entries selected, the activity's selectedEntry and selectedFile
        // keep their earlier values.
        if (selected.size() == 1 && activity instanceof MainActivity) {
            FileListEntry entry = selected.get(0);
            ((MainActivity) activity).selectedEntry = entry;
            // A local file is preferred; a document entry is resolved through its tree URI, and
            // when that fails selectedFile is left unchanged.
            if (entry.getFile() != null) {
                ((MainActivity) activity).selectedFile = entry.getFile();
                return;
            }
            if (entry.getDocumentFile() != null) {
                String path = UriPaths.getPath(activity,
                        ((TreeDocFile) entry.getDocumentFile()).uri);
                if (path != null) {
                    ((MainActivity) activity).selectedFile = new File(path);
                }
            }
        }
    }

    public void toggleItemSelection(int pos) {
        if (fileAdapter != null && pos >= 0 && pos < fileAdapter.items.size()) {
            FileListEntry entry = (FileListEntry) fileAdapter.items.get(pos);
            // Protected entries can be unselected but not selected.
            if (entry.isSelected() || !entry.isProtected()) {
                entry.setIsSelected(!entry.isSelected());
                // allSelected is worked out again from the counts after every toggle.
                fileAdapter.allSelected = isAllSelected();
                // Removing the last selected entry leaves selection mode entirely.
                if (getSelectedEntries().isEmpty()) {
                    exitSelectionMode();
                    return;
                }
                updateSingleSelection();
                // Only the toggled row is redrawn, not the whole list.
                fileAdapter.refreshItem(pos);
            }
        }
    }

    /**
     * Loads the given folder in the background, or falls back to the home
     * screen when it cannot be listed.
     */
    void loadDirectory(File dir, File focusFile) {
        Activity host = getActivity();
        if (isAdded() && host != null) {
            // A folder is loaded when the folder and currentRoot are known, and it is a directory
            // or lies on the USB drive (but is not the USB root's parent), and it is accessible,
            // on the USB drive, or the Recycle Bin itself. Anything else falls back to the home
            // screen.
            if (dir != null && currentRoot != null
                    && (dir.isDirectory() || currentRoot.equals(usbDriveRoot) && !dir.equals(usbDriveRoot.getParentFile()))
                    && (!LauncherUtil.isInaccessible(dir) || currentRoot.equals(usbDriveRoot)
                    || dir.getAbsolutePath().equals(LauncherUtil.getRecycleBinDirectory().getAbsolutePath()))) {
                if (focusFile != null) {
                    new File(focusFile.getAbsolutePath());
                }
                long token;
                // The new token is stored under the lock, so every result from an earlier load
                // carries an older token.
                synchronized (lockObject) {
                    token = loadToken + 1L;
                    loadToken = token;
                }
                if (searchField != null) searchField.setText("");
                showLoading(true);
                // The bars are refreshed now to show the loading state.
                scheduleRefresh();
                // Up to SDK 29, off the USB drive, the classic file listing runs on the AsyncTask
                // pool; currentDir is not set here in that case.
                if (Build.VERSION.SDK_INT <= 29 && !currentRoot.equals(usbDriveRoot)) {
                    new LoadDirectoryTask(this, getActivity(), token)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{dir});
                    return;
                }
                // Every other case uses the scoped loader, and currentDir is switched right away
                // so the banner and commands refer to the new folder.
                currentDir = dir;
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new ScopedLoadTask(this, activity, dir, token));
                return;
            }
            showLoading(false);
            showThisPc();
        }
    }

    public void collectDocumentFiles(DocumentFile file) {
        if (file != null) {
            // Recurses into every non-file child, so the result lists every file in the tree, with
            // no folders, to any depth.
            for (DocumentFile child : file.listFiles()) {
                if (child.isFile()) {
                    FileListEntry fileListEntry = new FileListEntry(child);
                    collectedEntries.add(fileListEntry);
                } else {
                    collectDocumentFiles(child);
                }
            }
        }
    }

    /** Closes the search outside the file list and schedules a chrome refresh. */
    public void refreshUi() {
        // Outside the file list there is nothing to search, so an open search bar is closed.
        if (recyclerContainer != null
                && recyclerContainer.getVisibility() != View.VISIBLE) {
            if (searchContainer != null
                    && searchContainer.getVisibility() == View.VISIBLE) {
                clearSearch();
            }
        }
        scheduleRefresh();
    }

    public void collectLocalFiles(File file) {
        // listFiles returns null for folders it cannot read, so those are skipped without an
        // error.
        if (file != null && file.listFiles() != null) {
            File[] tempFiles = file.listFiles();
            if (tempFiles != null) {
                for (File tempFile : tempFiles) {
                    // Only plain files are added; folders are walked into.
                    if (tempFile.isFile()) {
                        FileListEntry fileListEntry = new FileListEntry(tempFile.getAbsolutePath());
                        collectedEntries.add(fileListEntry);
                    } else {
                        collectLocalFiles(tempFile);
                    }
                }
            }
        }
    }

    /** Puts the selected item(s) on the clipboard for copying. */
    void copySelected() {
        updateSingleSelection();
        captureSelection();
        ArrayList batch = ((MainActivity) activity).selectionBatch;
        if (batch != null && batch.size() > 0) {
            // Nothing is copied when no entry is selected: the toast below is shown instead.
            transferPending = Boolean.TRUE;
            if (((MainActivity) activity).selectionBatch.isEmpty()) return;
            pendingPaste = Boolean.FALSE;

            // The head of the batch becomes the clipboard file and is removed; whether entries
            // remain decides between the "multiple copied" and the named toast.
            final File file = getSelectedFile();
            ((MainActivity) activity).selectionBatch.remove(0);
            boolean empty = ((MainActivity) activity).selectionBatch.isEmpty();

            Activity context = activity;
            // Clipboard mode 0 is copy; moveToClipboard passes 1.
            LauncherUtil.setClipboard(file, 0);
            String toastText = !empty ? context.getString(R.string.multi_copied_toast)
                    : context.getString(R.string.copied_toast, file.getName());
            ToastUtils.makeText(context.getApplicationContext(), toastText,
                    Toast.LENGTH_SHORT).show();

            context.invalidateOptionsMenu();

            // setClipboard stores the head and the remaining batch, so the paste bar shows their
            // total.
            setClipboard(file, false);

            fileAdapter.selectionMode = false;
            // The entries are unticked without leaving the list.
            clearSelectionFlags();
            fileAdapter.refresh();
            return;
        }
        ToastUtils.makeText(getActivity(), R.string.fm_select_to_copy, Toast.LENGTH_LONG).show();
        exitSelectionMode();
    }

    void loadBannerAd(LinearLayout adContainer) {
        // If the ads library is not ready, a deferred task holding this fragment through a weak
        // reference is registered instead, replacing any earlier one; the fragment can still be
        // collected while waiting.
        if (!FileExplorerApp.adsInitialized) {
            FileExplorerApp.removeInitListener(adLoader);
            WeakReference<FileListFragment> reference = new WeakReference<>(this);
            FileExplorerApp.addInitListener(adLoader = new DeferredTask(reference, adContainer, (byte) 18));
            return;
        }

        adContainer.setVisibility(View.VISIBLE);

        adView = new AdView(activity);
        // The ad unit id comes from resources; the view is added before loading so it has a
        // parent.
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        AdView banner = adView;
        AdRequest request = new AdRequest.Builder().build();
        Activity host = activity;
        try {
            // Computing the adaptive size or loading may throw; the error is logged and the
            // container stays visible.
            banner.setAdSize(LauncherUtil.getAdaptiveBannerSize(host));
            banner.loadAd(request);
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        }
        // The listener receives the container, so it can react to load results.
        adView.setAdListener(new BannerAdListener(adContainer, (byte) 0));
    }

    /** Cuts the selection, first asking for storage access on Android 11+ when needed. */
    void cutSelected() {
        updateSingleSelection();
        // On SDK above 29 a folder without a grant first needs the picker; pendingAction is set
        // before it opens, so onFolderAccessGranted resumes with moveToClipboard.
        if (Build.VERSION.SDK_INT > 29) {
            if (currentDir != null && !LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                pendingAction = PENDING_ACTION_CUT;
                File root = currentRoot;
                // A missing root is worked out from the path and kept for later commands.
                if (root == null) {
                    root = findStorageRoot(currentDir.getAbsolutePath());
                    currentRoot = root;
                }
                if (root != null) {
                    // The internal root gets the SAF picker; the SD or USB root gets the
                    // document-tree picker. Both use request code 21.
                    if (root.equals(getStore().getRootDirectory())) {
                        LauncherUtil.openSafPicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
                        return;
                    }
                    LauncherUtil.openDocumentTreePicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
                    return;
                }
            }
        }
        moveToClipboard();
    }

    /** Starts loading the next part of a document listing when the current load allows it. */
    public final void loadMoreEntries(long token) {
        synchronized (lockObject) {
            // A token that no longer matches means the listing was abandoned. A running page load,
            // a finished listing or no document listing also stop here. loadingMore is set inside
            // the lock, so only one page loads at a time.
            if (token != loadToken || !loadingFlag || loadingMore || loadComplete || documentEntries == null) {
                return;
            }
            loadingMore = true;
        }
        new Thread(new FileListLoadTask(this, token, (byte) 1)).start();
    }

    /** Deletes the selected item(s), moving them to the Recycle Bin when possible. */
    void deleteSelected() {
        updateSingleSelection();
        transferPending = Boolean.FALSE;
        if (currentDir == null) return;
        // With no currentRoot yet, it is worked out from the folder path.
        final String path = currentDir.getAbsolutePath();
        if (currentRoot == null) {
            currentRoot = findStorageRoot(path);
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 29) {
            // Without a grant the selection is captured now and the delete resumes after the
            // picker grants access.
            if (!LauncherUtil.isUnderPersistedUri(activity, currentDir) && currentRoot != null) {
                captureSelection();
                pendingAction = PENDING_ACTION_DELETE;
                if (currentRoot.equals(getStore().getRootDirectory())) {
                    LauncherUtil.openSafPicker(activity, currentRoot,
                            currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
                } else {
                    LauncherUtil.openDocumentTreePicker(activity, currentRoot,
                            currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
                }
            } else if (path.contains("Recycle Bin")) {
                confirmDeleteSelection();
            } else {
                captureSelection();
                // Selecting only the Recycle Bin folder is refused with a toast.
                if (((MainActivity) activity).selectionBatch.size() == 1
                        && ((FileListEntry) ((MainActivity) activity).selectionBatch.get(0)).getName().equals("Recycle Bin")) {
                    ToastUtils.makeText(getActivity(), R.string.fm_bin_cannot_delete, Toast.LENGTH_SHORT).show();
                    return;
                }
                trashSelected();
            }
        } else if (path.contains("Recycle Bin")) {
            confirmDeleteSelection();
        } else {
            captureSelection();
            if (((MainActivity) activity).selectionBatch.size() == 1
                    && ((FileListEntry) ((MainActivity) activity).selectionBatch.get(0)).getName().equals("Recycle Bin")) {
                ToastUtils.makeText(getActivity(), R.string.fm_bin_cannot_delete, Toast.LENGTH_SHORT).show();
                return;
            }
            // Up to SDK 29 with a secondary storage, files on the SD card need a tree grant (SDK
            // 29) or the legacy SD-card dialog (older) before they can be deleted; elsewhere they
            // go straight to the bin.
            if (LauncherUtil.hasSecondaryExternalStorage(activity)) {
                ArrayList batch = ((MainActivity) activity).selectionBatch;
                if (batch != null && !batch.isEmpty()) {
                    if (!LauncherUtil.isOnExternalSdCard(activity, currentDir, sdDriveRoot)) {
                        trashSelected();
                    } else {
                        pendingAction = PENDING_ACTION_DELETE;
                        if (!LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                            if (sdk > 28) {
                                LauncherUtil.openDocumentTreePicker(activity, sdDriveRoot,
                                        currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
                            } else {
                                LauncherUtil.showSdCardPermissionDialog(activity, sdDriveRoot);
                            }
                        } else {
                            // With the grant already held, the parked delete runs at once.
                            fileAdapter.selectionMode = false;
                            fileAdapter.refresh();
                            performPendingOperation();
                        }
                    }
                }
            } else {
                ArrayList batch = ((MainActivity) activity).selectionBatch;
                if (batch != null && !batch.isEmpty()) {
                    trashSelected();
                } else {
                    fileAdapter.selectionMode = false;
                    fileAdapter.refresh();
                }
            }
        }
        // Not reached after the bin-folder toast above, which returns first.
        exitSelectionMode();
    }

    /**
     * Runs a menu action: 0 compress, 1 extract, 2 share, 3 desktop shortcut,
     * 4 toggle select all, 5 toggle list/grid, 6 show all files.
     */
    public final void performAction(int action, boolean allSelected) {
        switch (action) {
            case 0: {
                if (currentDir != null) {
                    // Without a grant, compress opens a picker with code 60 and stops; the user
                    // runs the command again once the folder is readable.
                    if (Build.VERSION.SDK_INT > 29 && !LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                        if (currentRoot != null) {
                            if (currentRoot.equals(getStore().getRootDirectory())) {
                                LauncherUtil.openSafPicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                                return;
                            }
                            LauncherUtil.openDocumentTreePicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                        }
                        break;
                    }
                    captureSelection();
                    // A copy of the batch is handed to the thread, so later captures on the UI
                    // thread do not change what it compresses.
                    ArrayList batch = ((MainActivity) activity).selectionBatch == null ? new ArrayList<>()
                            : new ArrayList<>(((MainActivity) activity).selectionBatch);
                    new Thread(new DispatchTask3((byte) 10, this, batch, false)).start();
                    return;
                }
                ToastUtils.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                if (currentDir != null) {
                    if (Build.VERSION.SDK_INT > 29 && !LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                        if (currentRoot != null) {
                            if (currentRoot.equals(getStore().getRootDirectory())) {
                                LauncherUtil.openSafPicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                                return;
                            }
                            LauncherUtil.openDocumentTreePicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                            return;
                        }
                        break;
                    }
                    captureSelection();
                    // Extracting needs exactly one captured entry; the archive is extracted into
                    // currentDir.
                    int size = ((MainActivity) activity).selectionBatch.size();
                    Activity host = activity;
                    if (size == 1) {
                        if (((MainActivity) host).selectionBatch.get(0) != null) {
                            new UnzipTask(this, (FileListEntry) ((MainActivity) activity).selectionBatch.get(0))
                                    .execute(new File[]{currentDir});
                        }
                    } else {
                        ToastUtils.makeText(host, R.string.fm_select_to_unzip, Toast.LENGTH_SHORT).show();
                    }
                    // The folder is reloaded right after the extraction task is started.
                    loadDirectory(currentDir, null);
                    fileAdapter.selectionMode = false;
                    fileAdapter.refresh();
                    return;
                }
                ToastUtils.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            case 2:
                try {
                    Activity host = activity;
                    // Shares the single file published by updateSingleSelection; none gives the
                    // "select to share" toast.
                    if (((MainActivity) host).selectedFile != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                                        ((MainActivity) activity).selectedFile));
                        startActivity(Intent.createChooser(intent,
                                activity.getString(R.string.share)));
                    } else {
                        ToastUtils.makeText(host, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalArgumentException e) {
                    ToastUtils.makeText(activity, R.string.fm_unable_to_share_file, Toast.LENGTH_LONG).show();
                }
                clearSelection();
                transferPending = Boolean.FALSE;
                fileAdapter.refresh();
                updateSelectionBars();
                return;
            case 3: {
                Activity host = activity;
                // A desktop item is added only for a folder; it records the name, path and the
                // desktop page currently shown.
                FileListEntry entry = ((MainActivity) host).selectedEntry;
                if (entry != null) {
                    File folder;
                    if (entry.getFile() != null) {
                        folder = ((MainActivity) activity).selectedEntry.getFile();
                    } else {
                        String path = UriPaths.getPath(activity,
                                ((TreeDocFile) ((MainActivity) activity).selectedEntry.getDocumentFile()).uri);
                        if (path != null) {
                            folder = new File(path);
                        } else {
                            folder = null;
                        }
                    }
                    if (folder != null && folder.isDirectory()) {
                        ((MainActivity) activity)
                                .addDesktopItem(new ViewItem(folder.getName(), "FileFolderIcon", "dir_icon",
                                        folder.getAbsolutePath(), ((MainActivity) activity).viewPager.getCurrentItem()), null);
                    } else {
                        ToastUtils.makeText(activity, R.string.fm_select_for_shortcut, Toast.LENGTH_LONG).show();
                    }
                } else {
                    ToastUtils.makeText(host, R.string.fm_select_for_shortcut, Toast.LENGTH_LONG).show();
                }
                fileAdapter.selectionMode = false;
                for (int i = 0; i < fileAdapter.items.size(); i++) {
                    ((FileListEntry) fileAdapter.items.get(i)).setIsSelected(false);
                }
                transferPending = Boolean.FALSE;
                fileAdapter.refresh();
                updateSelectionBars();
                return;
            }
            case 4: {
                // Select all: allSelected false selects every entry, including protected ones, and
                // starts a transfer; true clears all.
                if (!allSelected) {
                    fileAdapter.selectionMode = true;
                    fileAdapter.allSelected = true;
                    transferPending = Boolean.TRUE;
                    for (int i = 0; i < fileAdapter.items.size(); i++) {
                        ((FileListEntry) fileAdapter.items.get(i)).setIsSelected(true);
                    }
                } else {
                    fileAdapter.selectionMode = false;
                    fileAdapter.allSelected = false;
                    transferPending = Boolean.FALSE;
                    for (int i = 0; i < fileAdapter.items.size(); i++) {
                        ((FileListEntry) fileAdapter.items.get(i)).setIsSelected(false);
                    }
                }
                fileAdapter.refresh();
                updateSelectionBars();
                return;
            }
            case 5:
                setListView(!listViewMode);
                return;
            case 6: {
                if (currentDir != null) {
                    // No SDK check here: a folder without a grant opens a picker on any version,
                    // and a granted one gets the "already showing all" toast.
                    if (!LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                        if (currentRoot != null) {
                            if (currentRoot.equals(getStore().getRootDirectory())) {
                                LauncherUtil.openSafPicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                                return;
                            }
                            LauncherUtil.openDocumentTreePicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                            return;
                        }
                        break;
                    }
                    ToastUtils.makeText(activity, R.string.fm_already_showing_all, Toast.LENGTH_LONG).show();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /** Moves the next captured entry to the Recycle Bin. */
    private void trashSelected() {
        recycleBinDir = LauncherUtil.getRecycleBinDirectory();
        // Consumes one entry from the head of the captured batch; an empty batch does nothing.
        if (((MainActivity) activity).selectionBatch.isEmpty()) return;
        final File trashFile = getSelectedFile();
        ((MainActivity) activity).selectionBatch.remove(0);
        final TrashCallback callback = trashCallback;

        // The bin folders themselves are never moved into the bin.
        if (trashFile != null && !trashFile.getName().equals(".Recycle Bin") && !trashFile.getName().equals("Recycle Bin")) {
            LauncherUtil.setClipboard(trashFile, 1);
            // The clipboard is set to the file in mode 1, and TrashTask moves it into the bin with
            // the clipboard's mode and the callback.
            new TrashTask(this, LauncherUtil.getClipboardMode(), callback).execute(new File[]{recycleBinDir});
            return;
        }
        // A skipped or unresolvable entry still calls onFinished, so whatever follows a finished
        // move still runs.
        callback.onFinished();
    }

    /** Renames the selected single item. */
    void renameSelected() {
        // Renaming works only for exactly one selected entry.
        if (getSelectedEntries().size() != 1) return;
        updateSingleSelection();
        transferPending = Boolean.FALSE;
        // Selection mode ends before the dialog opens; selectedFile was already published by
        // updateSingleSelection.
        exitSelectionMode();
        File selectedFile = ((MainActivity) activity).selectedFile;
        if (selectedFile != null) {
            Activity context = getActivity();
            RenameState renameState = new RenameState();

            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
            EditText nameText = (EditText) dialogLayout.findViewById(R.id.et_userName);
            nameText.setHint(getString(R.string.enter_new_name));
            nameText.setText(selectedFile.getName());
            DialogBuilder dialog = new DialogBuilder(new ThemedContext(activity,
                    R.style.AlertDialogWfm), 0);
            AlertParams params = dialog.params;
            params.title = getString(R.string.rename_dialog_title,
                    selectedFile.getName());
            params.view = dialogLayout;
            // The OK listener gets the name field, the target file and a fresh RenameState.
            dialog.setPositiveButton(android.R.string.ok, new RenameConfirmListener(nameText, selectedFile, this, context, renameState));
            dialog.setNegativeButton(android.R.string.cancel, new RenameCancelListener((byte) 1, this, nameText, false));
            Dialog alertDialog = dialog.create();
            alertDialog.show();

            alertDialog
                    .setOnDismissListener(new DialogDismissListener(this, (byte) 1));
            return;
        }
        ToastUtils.makeText(getActivity(), R.string.fm_select_to_rename, Toast.LENGTH_LONG)
                .show();
    }

    public void showCDrive() {
        hideNavPanel();
        clearSelection();
        // The internal root becomes currentRoot before the load, so loadDirectory accepts the
        // folder.
        currentRoot = getStore().getRootDirectory();
        showFileList();
        loadDirectory(getStore().getRootDirectory(), null);
        titleText.setText(getString(R.string.local_disk_c));
        titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.c_drive, null));
        refreshUi();
    }

    /** Adds a drive card with its usage bar to the home screen's drive grid. */
    private void addDriveCard(int icon, String name, long total, long free, Runnable onClick) {
        View card = LayoutInflater.from(activity)
                .inflate(R.layout.wfm_drive_card, drivesGrid, false);
        ((ImageView) card.findViewById(R.id.iv_drive_icon)).setImageResource(icon);
        ((TextView) card.findViewById(R.id.tv_drive_name)).setText(name);
        ProgressBar bar = (ProgressBar) card.findViewById(R.id.pb_drive);
        TextView detail = (TextView) card.findViewById(R.id.tv_drive_detail);
        // Example: 64 GB total, 8 GB free gives used 0.875 and progress 875 on the normal bar; 4
        // GB free gives 0.9375, which switches to the "full" bar. A total of 0 (unavailable) hides
        // the bar and the text.
        if (total > 0L) {
            float totalSize = total;
            // Clamped to 0..1, so free space reported above the total cannot give a negative fill.
            float used = Math.max(0f, Math.min(1f, (total - free) / totalSize));
            if (used >= 0.9f) {
                bar.setProgressDrawable(activity.getDrawable(R.drawable.wfm_drive_bar_full));
            }
            bar.setProgress(Math.round(used * 1000f));
            detail.setText(activity.getString(R.string.fm_free_of_total, LauncherUtil.formatFileSize(free),
                    LauncherUtil.formatFileSize((long) totalSize)));
        } else {
            bar.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
        }
        card.setOnClickListener(new DriveClickListener(onClick, (byte) 0));
        ViewGroup grid = drivesGrid;
        int margin = dpToPx(4f);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Width 0 with weight 1 makes the cards share the columns equally.
        params.width = 0;
        params.setMargins(margin, margin, margin, margin);
        grid.addView(card, params);
    }

    public void showDDrive() {
        hideNavPanel();
        clearSelection();
        // The D drive opens the SD root, or the USB root when there is no SD card.
        File root = sdDriveRoot;
        if (root == null) {
            root = usbDriveRoot;
        }

        if (root != null && root.exists()) {
            currentRoot = root;
            showFileList();
            loadDirectory(root, null);
            // The row's label is the title when it has one; otherwise the default "Local Disk D"
            // string.
            String externalDrive = driveDText.getText().toString();
            if (!externalDrive.isEmpty()) {
                titleText.setText(externalDrive);
            } else {
                titleText.setText(R.string.local_disk_d);
            }
            titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.d_drive, null));
            refreshUi();
            return;
        }
        // A missing drive shows a prompt that names the row's label.
        new MessagePrompt(activity, activity.getString(R.string.fm_format_drive, driveDText.getText().toString())).show();
    }

    public void showEDrive() {
        hideNavPanel();
        clearSelection();
        // The E drive opens only under a persisted grant; without one the tree picker is opened
        // with REQUEST_CODE_SD.
        if (usbDriveRoot != null && LauncherUtil.isUnderPersistedUri(activity, usbDriveRoot)) {
            currentRoot = usbDriveRoot;
            showFileList();
            loadDirectory(usbDriveRoot, null);
            String externalDrive = driveEText.getText().toString();
            if (!externalDrive.isEmpty()) {
                titleText.setText(externalDrive);
            } else {
                titleText.setText(R.string.local_disk_e);
            }
            titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.d_drive, null));
            refreshUi();
            return;
        }
        if (usbDriveRoot != null && !LauncherUtil.isUnderPersistedUri(activity, usbDriveRoot)) {
            LauncherUtil.openDocumentTreePicker(activity, usbDriveRoot, usbDriveRoot.getAbsolutePath(), REQUEST_CODE_SD);
            return;
        }
        new MessagePrompt(activity, activity.getString(R.string.fm_format_drive, driveEText.getText().toString())).show();
    }

    /** Opens a file: images in the built-in viewer, everything else through a chooser. */
    private void openFile(File file) {
        // Images go to the built-in viewer with request code 22; everything else goes through a
        // FileProvider URI and a chooser.
        if (LauncherUtil.isImageFile(file)) {
            Intent intent = new Intent(activity, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            activity.startActivityForResult(intent, 22);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file);
            // The type comes from the URI's extension; an unknown extension leaves it null.
            String mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            // Package archives get the install action instead of a view action.
            if (mimeType != null
                    && mimeType.contains("application/vnd.android.package-archive")) {
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }
            boolean isZip = file.isFile() && file.canRead()
                    && file.getName().endsWith(".zip");
            if (isZip) {
                try {
                    intent.setDataAndType(uri, "*/*");
                    startActivity(Intent.createChooser(intent,
                            getString(R.string.open_using)));
                } catch (Exception e) {
                    ErrorLog.log("FileListFragment", e);
                }
            } else {
                intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
                startActivity(Intent.createChooser(intent,
                        getString(R.string.open_using)));
            }
        } catch (Exception e) {
            ToastUtils.makeText(activity,
                            R.string.fm_unable_to_open_file, Toast.LENGTH_LONG)
                    .show();
        }
    }

    private boolean isAllSelected() {
        FileListAdapter adapter = fileAdapter;
        if (adapter != null) {
            List items = adapter.items;
            // An empty list is never "all selected"; otherwise the selected count must equal the
            // item count.
            if (items != null && !items.isEmpty() && getSelectedEntries().size() == fileAdapter.items.size()) {
                return true;
            }
        }
        return false;
    }

    /** Opens a folder, picking the storage root that contains it. */
    public final void openFolder(File file) {
        hideNavPanel();
        clearSelection();
        File root = findStorageRoot(file.getAbsolutePath());
        // A path under no known root keeps the current root, or takes the internal root when none
        // is set yet.
        if (root != null) {
            currentRoot = root;
        } else if (currentRoot == null) {
            currentRoot = getStore().getRootDirectory();
        }
        showFileList();
        // A folder inside the bin keeps the title icon it already has.
        if (!isInRecycleBin(file)) {
            titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        }
        // Only the bin directory itself is titled "Recycle Bin"; any other folder shows its name.
        titleText.setText(file.getAbsolutePath().equals(LauncherUtil.getRecycleBinDirectory().getAbsolutePath())
                ? getString(R.string.recycle_bin) : file.getName());
        loadDirectory(file, null);
        refreshUi();
    }

    /**
     * Navigates to a sidebar shortcut: Desktop minimizes the pane, Recycle Bin
     * opens the bin and the others open their media folders.
     */
    void navigateToShortcut(String shortcut) {
        hideNavPanel();
        clearSearchFocus();
        // Desktop does not open a folder: it minimizes this pane and, when no pane is left,
        // empties the pane container.
        if ("Desktop".equals(shortcut)) {
            clearSelection();
            closePane(false);
            final MainActivity host = (MainActivity) activity;
            if (host.firstPane == null && host.secondPane == null) {
                ViewGroup container = host.paneContainer;
                if (container != null) container.removeAllViews();
            }
            return;
        }
        if ("Recycle Bin".equals(shortcut)) {
            showRecycleBin();
            return;
        }

        File target;
        String title;
        switch (shortcut) {
            case "Videos":
                // The Videos shortcut opens the DCIM folder under "/sdcard".
                target = new File("/sdcard/" + Environment.DIRECTORY_DCIM);
                title = "DCIM";
                break;
            case "Downloads":
                // A missing media folder is created and scanned before it is opened.
                if (!LauncherUtil.getDownloadsDirectory().exists()) {
                    LauncherUtil.createDirectoryWithScan(activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                }
                target = LauncherUtil.getDownloadsDirectory();
                title = getString(R.string.downloads);
                break;
            case "Pictures":
                if (!LauncherUtil.getPicturesDirectory().exists()) {
                    LauncherUtil.createDirectoryWithScan(activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                }
                target = LauncherUtil.getPicturesDirectory();
                title = getString(R.string.pictures);
                break;
            case "Music":
                if (!LauncherUtil.getMusicDirectory().exists()) {
                    LauncherUtil.createDirectoryWithScan(activity, "/sdcard", Environment.DIRECTORY_MUSIC);
                }
                target = LauncherUtil.getMusicDirectory();
                title = getString(R.string.music);
                break;
            default:
                // Any key not handled above opens "/sdcard/Documents".
                target = new File("/sdcard/Documents");
                title = getString(R.string.documents);
                break;
        }
        clearSelection();
        currentRoot = getStore().getRootDirectory();
        showFileList();
        loadDirectory(target, null);
        titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        titleText.setText(title);
        refreshUi();
    }

    void saveSort(String sort, boolean descending) {
        prefs.edit().putString(PREFS_KEY_SORT_FIELD, sort)
                .putString(PREFS_KEY_SORT_DIR,
                        descending ? "desc" : "asc")
                .apply();
        // The shared entries list is sorted in place and handed back to the adapter.
        ArrayList list = entries;
        sortList(list);
        if (fileAdapter != null) {
            fileAdapter.items = list;
            // fullItems gets its own copy, so later changes to items do not alter it.
            fileAdapter.fullItems = new ArrayList<>(list);
            fileAdapter.refresh();
        }
    }

    void showRecycleBin() {
        hideNavPanel();
        clearSelection();
        // The bin lives on internal storage, so the internal root becomes currentRoot.
        currentRoot = getStore().getRootDirectory();
        showFileList();
        loadDirectory(LauncherUtil.getRecycleBinDirectory(), null);
        titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
        titleText.setText(R.string.recycle_bin);
        refreshUi();
    }

    /** Reloads the folder when it is readable, otherwise asks for access to it. */
    void showAllFiles() {
        if (currentDir != null && currentRoot != null) {
            // A folder already under a grant is simply listed again.
            if (LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
                reloadCurrent();
                return;
            }
            // The internal root uses the SAF picker and other roots the tree picker, both with
            // request code 60, so the folder is reloaded once access is granted.
            if (currentRoot.equals(getStore().getRootDirectory())) {
                LauncherUtil.openSafPicker(activity, currentRoot,
                        currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                return;
            }
            LauncherUtil.openDocumentTreePicker(activity, currentRoot,
                    currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
        }
    }

    /** Pastes into the current folder, asking for storage access first when needed. */
    private void pasteHere() {
        // Set before the picker opens, so onFolderAccessGranted can resume the paste.
        pendingAction = PENDING_ACTION_PASTE;
        // currentDir must be non-null here, because its path is read to find the root.
        if (currentRoot == null)
            currentRoot = findStorageRoot(currentDir.getAbsolutePath());

        // With the grant already held, or no known root, the paste goes straight on to
        // confirmation.
        if (!LauncherUtil.isUnderPersistedUri(activity, currentDir) && currentRoot != null) {
            if (currentRoot.equals(getStore().getRootDirectory()))
                LauncherUtil.openSafPicker(activity, currentRoot,
                        currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
            else
                LauncherUtil.openDocumentTreePicker(activity, currentRoot,
                        currentDir.getAbsolutePath(), ANDROID_29_ACTION_CUT_PASTE);
            return;
        }
        performPendingOperation();
    }

    /** Pastes the clipboard contents into the current folder. */
    void pasteClipboard() {
        if (clipboardPending) {
            File source = clipboardSource;
            if (source != null) {
                // The static clipboard is turned back into the process clipboard, and the
                // activity's batch is rebuilt from the remaining entries.
                LauncherUtil.setClipboard(source, clipboardIsMove ? 1 : 0);
                ((MainActivity) activity).selectionBatch = new ArrayList<>(clipboardEntries);
                // pendingPaste follows the stored move flag.
                pendingPaste = clipboardIsMove;
                transferPending = Boolean.TRUE;
                // On SDK above 29 every paste goes through the grant check in pasteHere.
                if (Build.VERSION.SDK_INT > 29) {
                    pasteHere();
                } else if (LauncherUtil.hasSecondaryExternalStorage(activity)) {
                    if (((MainActivity) activity).selectionBatch != null) {
                        // Up to SDK 29, only pastes onto the SD card need the grant check;
                        // elsewhere the confirmation opens right away.
                        if (!LauncherUtil.isOnExternalSdCard(activity, currentDir, sdDriveRoot)) {
                            // The dialog covers all entries when some remain after the head;
                            // cutting a single file leaves clipboardEntries empty, so the dialog
                            // names that file.
                            confirmPaste(((MainActivity) activity).selectionBatch.size() > 0);
                        } else {
                            pasteHere();
                        }
                    }
                } else {
                    ArrayList batch = ((MainActivity) activity).selectionBatch;
                    if (batch != null) {
                        confirmPaste(batch.size() > 0);
                    }
                }
                // The transfer flag is cleared once the confirmation or picker is up, not when the
                // paste finishes.
                transferPending = Boolean.FALSE;
                updateSelectionBars();
                return;
            }
        }
        ToastUtils.makeText(activity, R.string.fm_select_to_paste,
                Toast.LENGTH_SHORT).show();
    }

    /** Returns the first captured entry as a file, or null when it has no local path. */
    public File getSelectedFile() {
        // The batch must be non-empty, or get(0) throws IndexOutOfBoundsException. The entry is
        // only read, not removed.
        FileListEntry fileListEntry = (FileListEntry) ((MainActivity) activity).selectionBatch.get(0);
        if (fileListEntry.getFile() != null) {
            return ((FileListEntry) ((MainActivity) activity).selectionBatch.get(0)).getFile();
        }
        // A document entry is resolved through its tree URI; no path gives null.
        String path = UriPaths.getPath(activity,
                ((TreeDocFile) fileListEntry.getDocumentFile()).uri);
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    /** Asks before deleting the selection from the Recycle Bin. */
    private void confirmDeleteSelection() {
        captureSelection();
        ArrayList batch = ((MainActivity) activity).selectionBatch;
        // An empty selection just leaves selection mode without asking.
        if (batch != null && !batch.isEmpty()) {
            confirmDelete();
            return;
        }
        if (fileAdapter != null) {
            fileAdapter.selectionMode = false;
            fileAdapter.refresh();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful request 11 is handled: the returned folder path is loaded.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String selectedBookmark = intent
                    .getStringExtra(EXTRA_SELECTED_BOOKMARK);
            loadDirectory(new File(selectedBookmark), null);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Up does nothing while the home screen is shown.
        if (id == R.id.up_btn) {
            if (!isHomeVisible()) {
                navigateUp();
                hideNavPanel();
            }
        } else if (id == R.id.copy_ftp_link_btn) {
            // The FTP link is put on the system clipboard as plain text.
            String link = ftpLinkText.getText().toString();
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("FTP Link", link));
            ToastUtils.makeText(activity, R.string.fm_link_copied, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.cross_btn) {
            // Closing stops the FTP server as well as removing the pane.
            closePane(true);
            FtpServerController.stop((MainActivity) activity);
            // With recent apps enabled, ActivityTask runs once both panes are gone. Either way the
            // taskbar button is hidden then.
            boolean recentApps = prefs.getBoolean("isRecentAppsEnabled", true);
            Activity host = activity;
            if (recentApps) {
                MainActivity main = (MainActivity) host;
                if (main.firstPane == null && main.secondPane == null) {
                    main.runOnUiThread(new MainActivityTask(main, (byte) 26));
                }
            }
            // The taskbar files button is hidden only once both panes are gone.
            if (((MainActivity) host).firstPane == null && ((MainActivity) getActivity()).secondPane == null) {
                ((MainActivity) activity).taskbarFilesButton.setVisibility(View.GONE);
                ((MainActivity) activity).taskbarFilesButton
                        .setBackgroundResource(R.drawable.my_files);
            }
        } else if (id == R.id.min_btn) {
            // Minimizing clears the selection and empties and hides the pane container.
            clearSelection();
            closePane(false);
            ViewGroup container = ((MainActivity) activity).paneContainer;
            if (container != null) {
                container.removeAllViews();
                ((MainActivity) activity).paneContainer.setVisibility(View.GONE);
            }
            ((MainActivity) getActivity()).taskbarFilesButton
                    .setBackgroundResource(R.drawable.my_files);
        } else if (id == R.id.max_btn) {
            MainActivity main = (MainActivity) activity;
            String tag = fragmentTag;
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2")) {
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.secondPaneLayout.getLayoutParams();
                    // When the second pane's flag is false, 15 dp top and right margins are
                    // applied; when true, the margins are cleared. The flag then flips.
                    if (!main.secondPaneMaximized) {
                        layoutParams.setMargins(0, LauncherUtils2.dpToPx(15f, main), LauncherUtils2.dpToPx(15f, main), 0);
                        main.secondPaneLayout.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.secondPaneLayout.setLayoutParams(layoutParams);
                    }
                    main.secondPaneMaximized ^= true;
                }
            } else {
                // A single first pane: flag false shows the desktop and splits weights 1:1 with
                // the second slot INVISIBLE, so the pane takes half the width; flag true gives
                // weights 2:0, clears the margins, hides the second slot and the desktop.
                if (main.secondPane == null) {
                    boolean maximized = main.firstPaneMaximized;
                    View desktop = main.desktopView;
                    if (!maximized) {
                        if (desktop.getVisibility() == View.GONE) {
                            main.desktopView.setVisibility(View.VISIBLE);
                        }
                        MainActivity.setWeight(main.firstPaneLayout, 1f);
                        MainActivity.setWeight(main.secondPaneLayout, 1f);
                        main.secondPaneLayout.setVisibility(View.INVISIBLE);
                    } else {
                        if (desktop.getVisibility() == View.VISIBLE) {
                            main.desktopView.setVisibility(View.GONE);
                        }
                        MainActivity.setWeight(main.firstPaneLayout, 2f);
                        MainActivity.setWeight(main.secondPaneLayout, 0f);
                        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.firstPaneLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.firstPaneLayout.setLayoutParams(layoutParams);
                        main.secondPaneLayout.setVisibility(View.GONE);
                    }
                } else {
                    // With both panes open, the first pane toggles its margins the same way as the
                    // second, and the desktop is hidden.
                    if (main.desktopView.getVisibility() == View.VISIBLE) {
                        main.desktopView.setVisibility(View.GONE);
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.firstPaneLayout.getLayoutParams();
                    if (!main.firstPaneMaximized) {
                        layoutParams.setMargins(0, LauncherUtils2.dpToPx(15f, main), LauncherUtils2.dpToPx(15f, main), 0);
                        main.firstPaneLayout.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.firstPaneLayout.setLayoutParams(layoutParams);
                    }
                }
                main.firstPaneMaximized ^= true;
            }
            // The icon follows the flipped flag: restore when true, maximize when false.
            updateMaxButtonIcon();
        } else if (id == R.id.tv_local_c_drive) {
            showCDrive();
        } else if (id == R.id.tv_local_d_drive) {
            showDDrive();
        } else if (id == R.id.tv_local_e_drive) {
            showEDrive();
        } else {
            if (id == R.id.startServer) {
                MainActivity main = (MainActivity) activity;
                // Newer Android versions need the local-network permission before the server can start.
                if (!FtpServerController.getService(main).running && Build.VERSION.SDK_INT >= 37
                        && PermissionUtils.check(activity, "android.permission.ACCESS_LOCAL_NETWORK") != 0) {
                    permissionCallback = new FileListTask(this, (byte) 18);
                    requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, REQUEST_LOCAL_NETWORK_PERMISSION);
                    clearSearchFocus();
                    return;
                }
            }
            if (id == R.id.startServer) {
                // The button toggles: a running server is stopped and the panel returns to its
                // idle text.
                boolean running = FtpServerController.getService((MainActivity) activity).running;
                Activity host = activity;
                if (running) {
                    FtpServerController.stop((MainActivity) host);
                    ftpLinkText.setText(R.string.start_server_for_file_sharing);
                    helpText.setVisibility(View.INVISIBLE);
                    copyLinkButton.setVisibility(View.GONE);
                    serverButton.setText(R.string.fm_start);
                } else {
                    MainActivity main = (MainActivity) host;
                    // The server always listens on port 9997.
                    int port = Integer.parseInt("9997");
                    FtpServerConfig config = main.ftpConfig;
                    // The server config is built on first use and cached on the activity.
                    if (config == null) {
                        config = FtpConfigs.create(main.ftpSettings);
                        main.ftpConfig = config;
                    }
                    FtpServerController.start(main, config, main, port);
                    MainActivity linkHost = (MainActivity) activity;
                    TextView linkView = ftpLinkText;
                    // Shows the link for the first site-local IPv4 address.
                    try {
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        outer:
                        while (networkInterfaces.hasMoreElements()) {
                            Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress address = inetAddresses.nextElement();
                                // isSiteLocalAddress covers the private ranges 10/8, 172.16/12 and
                                // 192.168/16; the loop stops at the first match, and the link is
                                // shown from a separate thread.
                                if (!address.isLoopbackAddress() && address.isSiteLocalAddress()
                                        && address instanceof Inet4Address) {
                                    new Thread(new ShowServerLinkTask(linkHost, address, linkView, (byte) 7)).start();
                                    break outer;
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                    }
                    // The help text and copy button show even when no matching address was found.
                    helpText.setVisibility(View.VISIBLE);
                    copyLinkButton.setVisibility(View.VISIBLE);
                    serverButton.setText(R.string.fm_stop);
                }
            } else if (id == R.id.tv_network_ftp) {
                hideNavPanel();
                // FTP is a premium feature; without it the premium dialog opens instead of the
                // panel.
                if (!MainActivity.isProVersion) {
                    new PremiumFeaturesDialog(activity).showDialog();
                } else {
                    clearSelection();
                    ftpLayout.setVisibility(View.VISIBLE);
                    recyclerContainer.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ftp_icon, null));
                    titleText.setText("FTP");
                    refreshUi();
                }
            } else if (id == R.id.tv_show_all_files && currentDir != null) {
                // Asks for access with request code 60, so the folder reloads once the grant
                // arrives.
                if (currentRoot != null) {
                    if (currentRoot.equals(getStore().getRootDirectory())) {
                        LauncherUtil.openSafPicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                    } else {
                        LauncherUtil.openDocumentTreePicker(activity, currentRoot, currentDir.getAbsolutePath(), ANDROID_30_ACTION_CUT_PASTE);
                    }
                }
            }
        }
        // After any click the search field loses focus and the keyboard closes.
        clearSearchFocus();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The activity is captured before anything else, because most setup below reads it.
        activity = getActivity();
        super.onCreateView(inflater, container, savedInstanceState);

        storageModel = new StorageSettings(getActivity());

        loadingDialog = new ProgressDialogHelper(activity);
        loadingDialog.setTitle(activity.getString(R.string.loading));
        loadingDialog.setMessage(activity.getString(R.string.please_wait));
        loadingDialog.create();
        prefsListener = new FileListPreferenceListener(this);

        // Registered here and unregistered in onDestroy.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(prefsListener);
        fragmentTag = getTag();
        rootView = inflater.inflate(R.layout.drives_layout, container, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        connectingDialog = new ProgressDialogHelper(activity);
        connectingDialog.setMessage(activity.getString(R.string.please_wait));
        connectingDialog.create();
        connectingDialog.setTitle("Connecting");
        gotoLocations = activity.getResources().getStringArray(R.array.goto_locations);

        remoteSettings = ComponentRegistry.getInstance().get(RemoteSettingsComponent.class).getDefault();
        // Continuation and listener are bound to the activity, so the completion callback is
        // dropped when it stops.
        AsyncResult fetchResult = remoteSettings.fetcher.fetch(3600L);
        com.google.android.gms.tasks.SuccessContinuation continuation = fetched -> com.google.android.gms.tasks.Tasks.forResult(null);
        fetchResult.continueOnSuccess(DirectExecutor.INSTANCE, continuation)
                .addCompletionListener(activity, new FileListCompletionListener(this, (byte) 9));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_file_explorer);
        // The adapter is built on the fragment's entries list; sorting that list changes what the
        // adapter shows.
        fileAdapter = new FileListAdapter(this, activity, entries);
        fileAdapter.registerAdapterDataObserver(new AdapterObserver(this));
        thisPcView = rootView.findViewById(R.id.this_pc);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        recyclerContainer = (RelativeLayout) rootView.findViewById(R.id.rl_recycler_view);
        ftpLayout = (LinearLayout) rootView.findViewById(R.id.ftp_server_main_ll);
        drivesLayout = (LinearLayout) rootView.findViewById(R.id.drivesLayout);
        emptyTitle = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyState = rootView.findViewById(R.id.ll_empty_state);
        emptyDetail = (TextView) rootView.findViewById(R.id.tv_empty_detail);
        emptyAction = (TextView) rootView.findViewById(R.id.tv_empty_action);
        hiddenFilesLayout = rootView.findViewById(R.id.ll_hidden_files);
        hiddenFilesText = (TextView) rootView.findViewById(R.id.tv_hidden_files);
        hiddenFilesAction = (TextView) rootView.findViewById(R.id.tv_hidden_files_action);
        showAllButton = (TextView) rootView.findViewById(R.id.tv_show_all_files);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
        searchField = (EditText) rootView.findViewById(R.id.et_search);
        titleText = (TextView) rootView.findViewById(R.id.Titlebar_name);
        titleIcon = (ImageView) rootView.findViewById(R.id.Titlebar_image);
        ftpLinkText = (TextView) rootView.findViewById(R.id.ftp_server_link);
        helpText = (TextView) rootView.findViewById(R.id.helpText);
        serverButton = (Button) rootView.findViewById(R.id.startServer);
        // The server button's state is not saved or restored with the view hierarchy; onClick sets
        // its label.
        serverButton.setSaveEnabled(false);
        copyLinkButton = (ImageButton) rootView.findViewById(R.id.copy_ftp_link_btn);
        showAllButton.setOnClickListener(this);
        scrollView.setOnClickListener(this);
        recyclerContainer.setOnClickListener(this);
        rootView.findViewById(R.id.up_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cross_btn).setOnClickListener(this);
        rootView.findViewById(R.id.max_btn).setOnClickListener(this);
        rootView.findViewById(R.id.min_btn).setOnClickListener(this);
        serverButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);

        navDrawer = (WfmDrawerLayout) rootView.findViewById(R.id.wfm_drawer);
        navPanel = rootView.findViewById(R.id.wfm_nav_panel);
        navPinned = (LinearLayout) rootView.findViewById(R.id.ll_nav_pinned);
        breadcrumbs = (LinearLayout) rootView.findViewById(R.id.ll_breadcrumbs);
        breadcrumbScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_breadcrumbs);
        quickAccessGrid = (GridLayout) rootView.findViewById(R.id.gl_quick_access);
        drivesGrid = (GridLayout) rootView.findViewById(R.id.gl_drives);
        addressBar = rootView.findViewById(R.id.ll_address_normal);
        addressIcon = (ImageView) rootView.findViewById(R.id.iv_address_icon);
        upButton = (ImageView) rootView.findViewById(R.id.up_btn);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
        commandRow = rootView.findViewById(R.id.fl_command_row);
        commandBar = (LinearLayout) rootView.findViewById(R.id.ll_command_bar);
        selectBar = rootView.findViewById(R.id.ll_select_bar);
        selectCount = (TextView) rootView.findViewById(R.id.tv_select_count);
        actionBar = rootView.findViewById(R.id.ll_action_bar);
        pasteBar = rootView.findViewById(R.id.ll_paste_bar);
        pasteInfo = (TextView) rootView.findViewById(R.id.tv_paste_info);
        statusBarView = (TextView) rootView.findViewById(R.id.tv_status_bar);
        loadingBarView = rootView.findViewById(R.id.pb_wfm_loading);
        contentFrame = rootView.findViewById(R.id.fl_content);
        cmdCountView = (TextView) rootView.findViewById(R.id.tv_cmd_count);

        // Read before getGridSpan, which depends on it.
        listViewMode = prefs.getBoolean("wfm_list_view", true);
        // One column in details view, tiles otherwise; setListView changes the span later.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, getGridSpan()));
        recyclerView.setAdapter(fileAdapter);
        wideLayout = wideMode = getResources().getBoolean(R.bool.wfm_wide);

        final View navToggle = rootView.findViewById(R.id.iv_nav_pane);
        if (wideLayout) {
            // Wide layout: the navigation panel is docked permanently instead of in the drawer.
            final ViewGroup dock = (ViewGroup) rootView.findViewById(R.id.fl_nav_dock);
            // In wide layout the navigation panel is moved out of the drawer into the dock.
            navDrawer.removeView(navPanel);
            navPanel.setElevation(0f);
            dock.addView(navPanel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dock.setVisibility(View.VISIBLE);
            navDrawer.setDrawerLockMode(1);
            navToggle.setVisibility(View.GONE);
        } else {
            navDrawer.setScrimColor(activity.getColor(R.color.wfm_scrim));
            // Narrow layouts open the drawer from the navigation toggle instead.
            navToggle.setOnClickListener(new FileListClickListener(this, (byte) 3));
        }
        contentFrame.setOutlineProvider(new OutlineProvider(this, (byte) 1));
        // Children are clipped to the outline the provider supplies.
        contentFrame.setClipToOutline(true);
        titleText.addTextChangedListener(new FileListTextWatcher(this, (byte) 0));

        searchIcon.setOnClickListener(new FileListClickListener(this, (byte) 12));
        rootView.findViewById(R.id.iv_search_back)
                .setOnClickListener(new FileListClickListener(this, (byte) 20));
        rootView.findViewById(R.id.iv_search_clear)
                .setOnClickListener(new FileListClickListener(this, (byte) 22));

        rootView.findViewById(R.id.cmd_new).setOnClickListener(new FileListClickListener(this, (byte) 23));
        rootView.findViewById(R.id.cmd_cut).setOnClickListener(new FileListClickListener(this, (byte) 24));
        rootView.findViewById(R.id.cmd_copy).setOnClickListener(new FileListClickListener(this, (byte) 25));
        rootView.findViewById(R.id.cmd_paste).setOnClickListener(new FileListClickListener(this, (byte) 26));
        rootView.findViewById(R.id.cmd_rename)
                .setOnClickListener(new FileListClickListener(this, (byte) 27));
        rootView.findViewById(R.id.cmd_share).setOnClickListener(new FileListClickListener(this, (byte) 28));
        rootView.findViewById(R.id.cmd_delete).setOnClickListener(new FileListClickListener(this, (byte) 4));

        rootView.findViewById(R.id.cmd_sort).setOnClickListener(new FileListClickListener(this, (byte) 5));
        rootView.findViewById(R.id.cmd_view).setOnClickListener(new FileListClickListener(this, (byte) 6));
        rootView.findViewById(R.id.cmd_clear).setOnClickListener(new FileListClickListener(this, (byte) 7));
        rootView.findViewById(R.id.cmd_more).setOnClickListener(new FileListClickListener(this, (byte) 8));

        // Both listeners react when the content frame or the command bar is laid out again.
        contentFrame.addOnLayoutChangeListener(new ContentLayoutListener(this, (byte) 0));
        commandBar.addOnLayoutChangeListener(new ContentLayoutListener(this, (byte) 1));

        // Selection contextual bar.
        rootView.findViewById(R.id.iv_select_close)
                .setOnClickListener(new FileListClickListener(this, (byte) 9));
        rootView.findViewById(R.id.iv_select_all)
                .setOnClickListener(new FileListClickListener(this, (byte) 10));

        // Paste bar actions (Cancel / Paste here).
        rootView.findViewById(R.id.iv_paste_cancel)
                .setOnClickListener(new FileListClickListener(this, (byte) 11));
        rootView.findViewById(R.id.tv_paste_here)
                .setOnClickListener(new FileListClickListener(this, (byte) 13));

        // Contextual action bar (Cut / Copy / Rename / Share / Delete / More).
        rootView.findViewById(R.id.action_cut)
                .setOnClickListener(new FileListClickListener(this, (byte) 14));
        rootView.findViewById(R.id.action_copy)
                .setOnClickListener(new FileListClickListener(this, (byte) 15));
        rootView.findViewById(R.id.action_rename)
                .setOnClickListener(new FileListClickListener(this, (byte) 16));
        rootView.findViewById(R.id.action_share)
                .setOnClickListener(new FileListClickListener(this, (byte) 17));
        rootView.findViewById(R.id.action_delete)
                .setOnClickListener(new FileListClickListener(this, (byte) 18));
        rootView.findViewById(R.id.action_more)
                .setOnClickListener(new FileListClickListener(this, (byte) 19));

        updateMaxButtonIcon();

        // Sidebar navigation: Home, pinned folders, This PC, drives, FTP and Recycle Bin.
        LinkedHashMap rows = navButtons;
        // The map is refilled from scratch on every view creation.
        rows.clear();
        final TextView homeRow = (TextView) rootView.findViewById(R.id.nav_home);
        setNavItem(homeRow, R.drawable.file_explorer_small,
                getString(R.string.wfm_home));
        homeRow.setOnClickListener(new FileListClickListener(this, (byte) 0));
        rows.put("home", homeRow);

        // Keys, icons and labels are parallel arrays; index i of each describes the same row, and
        // the loop runs over all 6.
        final String[] pinKeys = {"Desktop", "Downloads", "Documents",
                "Pictures", "Music", "Videos"};
        final int[] pinIcons = {R.drawable.desktop, R.drawable.downloads,
                R.drawable.document, R.drawable.gallery, R.drawable.audio,
                R.drawable.videos};
        final int[] pinLabels = {R.string.desktop, R.string.downloads,
                R.string.documents, R.string.pictures, R.string.music,
                R.string.videos};
        final LayoutInflater pinInflater = LayoutInflater.from(activity);
        navPinned.removeAllViews();
        for (int i = 0; i < 6; i++) {
            final String key = pinKeys[i];
            final TextView row = (TextView) pinInflater.inflate(
                    R.layout.wfm_nav_row, navPinned, false);
            setNavItem(row, pinIcons[i], getString(pinLabels[i]));
            row.setOnClickListener(new NavClickListener(this, key, (byte) 0));
            navPinned.addView(row);
            rows.put(key, row);
        }
        final TextView thisPcRow =
                (TextView) rootView.findViewById(R.id.nav_this_pc);
        setNavItem(thisPcRow, R.drawable.pc,
                getString(R.string.this_pc));
        thisPcRow.setOnClickListener(new FileListClickListener(this, (byte) 21));
        rows.put("this_pc", thisPcRow);
        driveCText = (TextView) rootView.findViewById(R.id.tv_local_c_drive);
        driveDText = (TextView) rootView.findViewById(R.id.tv_local_d_drive);
        driveEText = (TextView) rootView.findViewById(R.id.tv_local_e_drive);
        setNavItem(driveCText, R.drawable.local_drive_icon,
                getString(R.string.local_disk_c));
        setNavItem(driveDText, R.drawable.sd_card, getString(R.string.local_disk_d));
        setNavItem(driveEText, R.drawable.usb_drive, getString(R.string.local_disk_e));

        TextView[] driveRows = new TextView[]{driveCText, driveDText, driveEText};
        // Drive rows are indented below This PC.
        for (int i = 0; i < 3; i++) {
            TextView driveRow = driveRows[i];
            // Drive rows get a 34 dp start indent and all route their clicks to onClick.
            driveRow.setPaddingRelative(dpToPx(34f), 0, dpToPx(10f), 0);
            driveRow.setOnClickListener(this);
        }

        // The D and E rows show only when their roots are already known.
        driveDText.setVisibility(sdDriveRoot != null ? View.VISIBLE : View.GONE);
        driveEText.setVisibility(usbDriveRoot != null ? View.VISIBLE : View.GONE);
        rows.put("drive_c", driveCText);
        rows.put("drive_d", driveDText);
        rows.put("drive_e", driveEText);

        final TextView ftpRow =
                (TextView) rootView.findViewById(R.id.tv_network_ftp);
        setNavItem(ftpRow, R.drawable.ftp_icon, getString(R.string.ftp));
        // Without the premium unlock, a 14 dp "pro" badge is added at the end of the FTP row;
        // updateAdVisibility removes it.
        if (!MainActivity.isProVersion) {
            Drawable pro = getResources().getDrawable(R.drawable.pro_mini, null);
            if (pro != null) pro.setBounds(0, 0, dpToPx(14f), dpToPx(14f));
            ftpRow.setCompoundDrawablesRelative(ftpRow.getCompoundDrawablesRelative()[0], null, pro, null);
        }
        ftpRow.setOnClickListener(this);
        rows.put("ftp", ftpRow);

        final TextView binRow = (TextView) rootView.findViewById(R.id.nav_recycle_bin);
        setNavItem(binRow, R.drawable.bin,
                getString(R.string.recycle_bin));
        binRow.setOnClickListener(new FileListClickListener(this, (byte) 29));
        rows.put("Recycle Bin", binRow);

        // Home screen quick-access tiles.
        final String[] tileKeys = {"Documents", "Downloads", "Pictures",
                "Videos", "Music", "Recycle Bin"};
        final int[] tileIcons = {R.drawable.document_folder,
                R.drawable.download_folder, R.drawable.pictures_folder,
                R.drawable.videos_folder, R.drawable.audio,
                R.drawable.recycle_bin};
        final int[] tileLabels = {R.string.documents, R.string.downloads,
                R.string.pictures, R.string.videos, R.string.music,
                R.string.recycle_bin};
        final LayoutInflater tileInflater = LayoutInflater.from(activity);
        quickAccessGrid.removeAllViews();
        int tileMargin = dpToPx(4f);
        for (int i = 0; i < 6; i++) {
            final String key = tileKeys[i];
            final View tile = tileInflater.inflate(R.layout.wfm_home_tile, quickAccessGrid, false);
            ((ImageView) tile.findViewById(R.id.iv_tile_icon)).setImageResource(tileIcons[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_name)).setText(tileLabels[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_where)).setText("Recycle Bin".equals(key)
                    ? R.string.desktop : R.string.this_pc);
            tile.setOnClickListener(new NavClickListener(this, key, (byte) 1));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 with weight 1 makes the tiles share each row equally.
            lp.width = 0;
            lp.setMargins(tileMargin, tileMargin, tileMargin, tileMargin);
            quickAccessGrid.addView(tile, lp);
        }

        hideKeyboard();
        // The fragment must be created with arguments, or getArguments returns null.
        String name = getArguments().getString("name");
        String path = getArguments().getString("path");

        if (name != null)
            switch (name) {
                case "File Explorer":
                    thisPcMode = false;
                    updateTitle();
                    break;
                // The Recycle Bin start opens the bin on internal storage.
                case "Recycle Bin": {
                    currentRoot = getStore().getRootDirectory();
                    recyclerContainer.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    loadDirectory(LauncherUtil.getRecycleBinDirectory(), null);
                    titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                    // Shows the title in the current language when it matches a default-locale label.
                    Context context = activity;
                    Resources defaultResources = LocaleResources.getDefaultResources(context);
                    int[] titleIds = LocaleResources.titleIds;
                    // The name is compared with the default-locale text of 16 title ids, then with
                    // one extra id; the first match is replaced by its text in the current
                    // language, and an unmatched name stays as given. Example: a name equal to the
                    // default label of titleIds[3] becomes the current-language text of
                    // titleIds[3].
                    int index = 0;
                    while (true) {
                        if (index >= 16) {
                            int titleId = LocaleResources.extraTitleIds[0];
                            if (name.equals(defaultResources.getString(titleId))) {
                                name = context.getString(titleId);
                            }
                            break;
                        }
                        int titleId = titleIds[index];
                        if (name.equals(defaultResources.getString(titleId))) {
                            name = context.getString(titleId);
                            break;
                        }
                        index++;
                    }
                    titleText.setText(name);
                    break;
                }
                case "User":
                    thisPcMode = false;
                    updateTitle();
                    break;
                case "This PC":
                    thisPcMode = true;
                    updateTitle();
                    break;
                default:
                    // Any other name with a path opens that folder; the title and icon are set
                    // only when the folder exists.
                    if (path != null) {
                        currentRoot = findStorageRoot(path);
                        recyclerContainer.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        File pathFile = new File(path);
                        loadDirectory(pathFile, null);

                        if (pathFile.exists()) {
                            if (path.contains("Recycle Bin")) {
                                titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                            } else {
                                titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
                            }
                            titleText.setText(name);
                            refreshUi();
                        }
                    }
                    break;
            }

        if (searchField != null) {
            searchField.addTextChangedListener(new FileListTextWatcher(this, (byte) 1));
            searchField.setOnEditorActionListener(new EditorActionListener(this));
        }
        refreshUi();

        adContainer = (LinearLayout) rootView.findViewById(R.id.adContainer);
        updateAdVisibility();
        // Banner ads load only without the premium unlock and when ads are allowed.
        if (!MainActivity.isProVersion && LauncherUtils.canShowAds(activity)) {
            loadBannerAd(adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        String currentFolderPath = getArguments()
                .getString(EXTRA_FOLDER);
        // The start folder is the EXTRA_FOLDER argument if it is an existing directory, else the
        // saved currentDir, else any earlier value, else the internal root.
        final File f = currentFolderPath != null ? new File(currentFolderPath) : null;
        if (f != null && f.exists() && f.isDirectory()) {
            currentDir = f;
        } else if (savedInstanceState != null
                && savedInstanceState.getSerializable(EXTRA_CURRENT_DIR) != null) {
            // The saved value is a String, so toString recovers the path.
            currentDir = new File(savedInstanceState.getSerializable(EXTRA_CURRENT_DIR).toString());
        } else if (currentDir == null) {
            currentDir = getStore().getRootDirectory();
        }

        thisPcView.postDelayed(new DelayedTask(this, (byte) 2), 500L);

        PreferenceManager.getDefaultSharedPreferences(getStore().context)
                .getBoolean("focusOnParent", true);
        // The first folder is listed only after the terms have been accepted.
        if (getStore().context.getSharedPreferences("eula_marker_file_v2.5", 0)
                .getBoolean("eula_accepted_v2.5", false)) {
            loadDirectory(currentDir, null);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Unregisters the listener added in onCreateView.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(prefsListener);
        if (isAdded()) {
            ProgressDialogHelper dialog = connectingDialog;
            if (dialog != null && dialog.dialog.isShowing()) {
                LauncherUtil.dismissDialogSafely(connectingDialog.dialog);
            }
        }
        Activity host = activity;
        if (host != null) {
            // The FTP server does not outlive the pane.
            FtpServerController.stop((MainActivity) host);
        }
        AdView banner = adView;
        if (banner != null) {
            banner.destroy();
            adView = null;
        }
        // Clearing activity makes isActive and runOnUiThreadSafely skip any late callback.
        activity = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        View view = getView();
        // A view still in the window is released only once it detaches; otherwise it is released
        // right away.
        if (view != null && view.isAttachedToWindow()) {
            view.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 3));
        } else {
            releaseResources();
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCAL_NETWORK_PERMISSION) {
            FileListTask callback = permissionCallback;
            // The callback is cleared before it runs, so it can run at most once.
            permissionCallback = null;
            // 0 is PERMISSION_GRANTED; an empty result, as when the request is interrupted, shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (callback != null) {
                    callback.run();
                }
            } else {
                Activity host = activity;
                if (host != null) {
                    Toast.makeText(host, R.string.local_network_permission_needed, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A pending restart relaunches the app at the current folder, with CLEAR_TOP dropping
        // activities above it.
        if (restartPending) {
            restartPending = false;
            Intent launchIntent = activity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchIntent.putExtra(EXTRA_FOLDER, currentDir.getAbsolutePath());
            startActivity(launchIntent);
        }
        // Drive usage is refreshed when returning to the home screen.
        if (drivesLayout.getVisibility() == View.VISIBLE) {
            updateDriveCards();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentDir != null) {
            // The path is stored as a String; onCreateView reads it back through toString.
            outState.putSerializable(EXTRA_CURRENT_DIR, currentDir.getAbsolutePath());
        }
    }

    @Override
    public final void onStart() {
        // Starts a background task before the pane becomes visible.
        new Thread(new FileListTask(this, (byte) 8)).start();
        // Mode 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard does not pop up when the pane
        // appears.
        activity.getWindow().setSoftInputMode(2);
        super.onStart();
    }

    private void clearSelectionFlags() {
        // Unticks every entry but leaves the adapter's mode flags and the drawing to the caller.
        FileListAdapter adapter = fileAdapter;
        if (adapter != null) {
            List items = adapter.items;
            if (items != null) {
                for (FileListEntry fileListEntry : (List<FileListEntry>) items) {
                    fileListEntry.setIsSelected(false);
                }
            }
        }
    }

    void reloadCurrent() {
        loadDirectory(currentDir, null);
    }

    /**
     * Refreshes the command bar, selection bar, paste bar and status bar to
     * match the current selection and clipboard state.
     */
    public void updateSelectionBars() {
        // Does nothing before the views exist or once the fragment is detached.
        if (rootView != null && commandBar != null && recyclerContainer != null && isAdded()) {
            boolean listVisible = recyclerContainer != null
                    && recyclerContainer.getVisibility() == View.VISIBLE;
            boolean selection = listVisible && fileAdapter != null
                    && fileAdapter.selectionMode;
            // The count is 0 outside selection mode, which disables the item commands.
            int selectedCount = selection ? getSelectedEntries().size() : 0;
            final boolean recycleBinVisible = isRecycleBinVisible();

            searchIcon.setVisibility(listVisible ? View.VISIBLE : View.INVISIBLE);
            commandRow.setVisibility(listVisible ? View.VISIBLE : View.GONE);

            // Narrow layout: a selection swaps the command bar for the action bar.
            boolean contextual = selection && !wideMode;
            commandBar.setVisibility(contextual ? View.GONE : View.VISIBLE);
            selectBar.setVisibility(contextual ? View.VISIBLE : View.GONE);
            actionBar.setVisibility(contextual ? View.VISIBLE : View.GONE);
            if (contextual) {
                selectCount.setText(getString(R.string.wfm_selected, selectedCount));
                ((ImageView) rootView.findViewById(R.id.iv_select_all))
                        .setImageResource(R.drawable.ic_wfm_select_all);
            }
            setEnabledAlpha(rootView.findViewById(R.id.action_rename),
                    selectedCount == 1);

            // Item commands sit in the command bar only on the wide layout.
            int cmdVisibility = wideMode
                    ? View.VISIBLE : View.GONE;
            // The six item commands show only in wide mode; paste, sort, view and the second
            // divider always show.
            int[] cardIds = {R.id.cmd_cut, R.id.cmd_copy, R.id.cmd_rename, R.id.cmd_share,
                    R.id.cmd_delete, R.id.cmd_div1};
            for (int i = 0; i < 6; i++) {
                rootView.findViewById(cardIds[i]).setVisibility(cmdVisibility);
            }

            rootView.findViewById(R.id.cmd_paste).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cmd_sort).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cmd_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cmd_div2).setVisibility(View.VISIBLE);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_cut), selectedCount > 0);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_copy), selectedCount > 0);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_share), selectedCount > 0);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_delete), selectedCount > 0);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_rename), selectedCount == 1);
            // Paste needs a pending clipboard and is never allowed into the bin; New is also
            // disabled there.
            setEnabledAlpha(rootView.findViewById(R.id.cmd_paste),
                    clipboardPending && !recycleBinVisible);
            setEnabledAlpha(rootView.findViewById(R.id.cmd_new), !recycleBinVisible);

            setTextViewIcons((TextView) rootView.findViewById(R.id.cmd_new),
                    R.drawable.ic_wfm_add, 0);
            setTextViewIcons((TextView) rootView.findViewById(R.id.cmd_sort),
                    R.drawable.ic_wfm_sort,
                    R.drawable.ic_wfm_chevron_down);
            setTextViewIcons((TextView) rootView.findViewById(R.id.cmd_view),
                    listViewMode ? R.drawable.ic_wfm_view_list
                            : R.drawable.ic_wfm_view_grid,
                    R.drawable.ic_wfm_chevron_down);

            // Wide layout with a selection shows the "N selected" count and a clear button.
            boolean countVisible = selection && wideMode;
            cmdCountView.setVisibility(countVisible ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.cmd_clear).setVisibility(
                    countVisible ? View.VISIBLE : View.GONE);
            if (countVisible) {
                cmdCountView.setText(getString(R.string.wfm_selected, selectedCount));
            }

            // The paste bar replaces nothing: it shows under the list only when nothing is
            // selected.
            boolean showPaste = listVisible && !selection && clipboardPending
                    && !recycleBinVisible;
            pasteBar.setVisibility(showPaste ? View.VISIBLE : View.GONE);
            if (showPaste) {
                // The head of the clipboard is kept apart in clipboardSource, so one is added:
                // cutting three files stores two entries, and the bar reports 3.
                int clipCount = FileListFragment.clipboardEntries.size() + 1;
                pasteInfo.setText(getString(clipboardIsMove
                                ? R.string.wfm_clip_move : R.string.wfm_clip_copy,
                        clipCount));
            }
            statusBarView.setVisibility(listVisible ? View.VISIBLE : View.GONE);
            if (listVisible && fileAdapter != null) {
                int total = fileAdapter.items.size();
                // The plural form follows the item count, with "N selected" appended during
                // selection.
                String quantity = getResources().getQuantityString(
                        R.plurals.wfm_items, total, total);
                String text = selection
                        ? quantity + "      " + getString(R.string.wfm_selected, selectedCount)
                        : quantity;
                statusBarView.setText(text);
            }

            // Re-clamp the bottom bar after the command row's layout settles.
            if (commandBar != null) {
                // The runnable is removed before posting, so several updates in one frame clamp
                // the bar once.
                commandBar.removeCallbacks(bottomBarRunnable);
                commandBar.post(bottomBarRunnable);
            }
        }
    }

    void clearSearchFocus() {
        // Does nothing when the field does not hold focus.
        if (searchField != null && searchField.hasFocus()) {
            searchField.clearFocus();
            hideKeyboard();
        }
    }

    /** Removes the "pro" badge and the ads once the app is unlocked. */
    public void updateAdVisibility() {
        if (rootView != null) {
            boolean isPro = MainActivity.isProVersion;
            TextView ftpText = (TextView) rootView.findViewById(R.id.tv_network_ftp);
            if (isPro && ftpText != null) {
                // Only the end drawable (the badge) is dropped; the FTP icon at the start stays.
                ftpText.setCompoundDrawablesRelative(ftpText.getCompoundDrawablesRelative()[0], null, null, null);
            }
            if (isPro) {
                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    void hideNavPanel() {
        // Wide layout has no drawer to close.
        if (navDrawer != null && !wideLayout) {
            if (navPanel != null && navDrawer.isDrawerOpen(navPanel)) {
                navDrawer.closeDrawer(navPanel);
            }
        }
    }

    /** Shows the Recent Apps panel over the activity. */
    public void showRecentPanel() {
        Activity host = activity;
        if (host instanceof MainActivity) {
            MainActivity main = (MainActivity) host;
            RecentAppsPanel recents = new RecentAppsPanel(main, (byte) 0);
            main.showOverlay(new ShowPanelTask(main, recents, (byte) 0));
        }
    }

    /** Clears the query and closes the search bar. */
    void clearSearch() {
        // An already empty field is left alone.
        if (searchField != null && searchField.getText().length() > 0) {
            searchField.setText("");
        }
        hideKeyboard();
        hideSearchBar();
    }

    /** Rebuilds the drive cards on the home screen with current storage usage. */
    void updateDriveCards() {
        if (drivesGrid != null && activity != null && isAdded()) {
            // The cards are removed and rebuilt on every call.
            drivesGrid.removeAllViews();
            long free = 0L;
            long total = 0L;
            try {
                // The total comes from LauncherUtil, the free space from the data partition:
                // 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes free.
                total = LauncherUtil.getTotalStorageBytes();
                File dataDirectory = Environment.getDataDirectory();
                if (dataDirectory != null) {
                    StatFs fs = new StatFs(dataDirectory.getPath());
                    long blockSize = fs.getBlockSizeLong();
                    free = fs.getAvailableBlocksLong() * blockSize;
                } else {
                    free = 1L;
                }
            } catch (RuntimeException e) {
                // Storage stats unavailable; the card shows what was read so far.
            }
            addDriveCard(R.drawable.local_drive,
                    getString(R.string.local_disk_c), total, free,
                    new FileListTask(this, (byte) 3));
            // The SD and USB cards are added only for known roots; their label comes from the
            // drive rows.
            if (sdDriveRoot != null && driveDText != null) {
                long[] stats = getStorageStats(sdDriveRoot);
                addDriveCard(R.drawable.sd_card, driveDText.getText().toString(), stats[0], stats[1],
                        new FileListTask(this, (byte) 4));
            }
            if (usbDriveRoot != null && driveEText != null) {
                long[] stats = getStorageStats(usbDriveRoot);
                addDriveCard(R.drawable.usb_drive, driveEText.getText().toString(), stats[0], stats[1],
                        new FileListTask(this, (byte) 5));
            }
        }
    }

    /** Closes the search bar and shows the address bar again. */
    private void hideSearchBar() {
        if (searchContainer != null && searchField != null) {
            // Focus is cleared before hiding, so a hidden field cannot keep the keyboard open.
            searchField.clearFocus();
            searchContainer.setVisibility(View.GONE);
            if (addressBar != null) {
                addressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    void releaseResources() {
        // The ad listener is removed first, so an ads callback arriving later cannot build a
        // banner into a released view.
        FileExplorerApp.removeInitListener(adLoader);
        adLoader = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Prevents stale adapter callbacks after the view is gone.
        if (recyclerView != null) {
            Activity host = this.activity;
            // The adapter is detached only while the activity is alive.
            if (host != null && !host.isDestroyed()) {
                recyclerView.setAdapter(null);
            }
        }
    }

    /**
     * Goes on after the system folder picker's grant (MainActivity.onActivityResult): the cut,
     * paste or delete parked for request 21 runs and the hidden-files banner is updated; for the
     * others a folder shown under the new grant is listed again, now through it, and its banner
     * updated.
     */
    public void onFolderAccessGranted(int requestCode) {
        // Code 21 resumes the parked cut, paste or delete.
        if (requestCode == ANDROID_29_ACTION_CUT_PASTE) {
            performPendingOperation();
            updateHiddenFilesState(false);
        } else if (currentDir != null && !isHomeVisible() && LauncherUtil.isUnderPersistedUri(activity, currentDir)) {
            reloadCurrent();
            updateHiddenFilesState(false);
        }
    }

    /** Continues the action that was waiting for a storage access grant. */
    private void performPendingOperation() {
        if (pendingAction == null || pendingAction.isEmpty())
            return;

        switch (pendingAction) {
            case PENDING_ACTION_DELETE:
                // A parked delete runs only when entries are still captured: inside the bin it
                // asks for confirmation, elsewhere it moves them to the bin.
                if (((MainActivity) activity).selectionBatch != null
                        && !((MainActivity) activity).selectionBatch.isEmpty()) {
                    if (currentDir != null && currentDir.getAbsolutePath().contains("Recycle Bin")) {
                        confirmDelete();
                    } else {
                        trashSelected();
                    }
                    pendingAction = "";
                }
                break;
            case PENDING_ACTION_CUT:
                moveToClipboard();
                return;
            case PENDING_ACTION_PASTE:
                // A parked paste opens the confirmation, naming all entries when some remain after
                // the head.
                if (((MainActivity) activity).selectionBatch != null) {
                    confirmPaste(((MainActivity) activity).selectionBatch.size() > 0);
                    pendingAction = "";
                    return;
                }
                break;
            default:
                break;
        }
    }

    void scheduleRefresh() {
        if (rootView != null) {
            // Removing before posting means several refresh requests in one frame run the runnable
            // once.
            rootView.removeCallbacks(refreshRunnable);
            rootView.post(refreshRunnable);
        }
    }

    /** Asks before pasting all entries or the single clipboard file. */
    private void confirmPaste(boolean all) {
        DialogBuilder confirmDialog =
                new DialogBuilder(new ThemedContext(activity,
                        R.style.AlertDialogWfm), 0);
        String message;
        // For all entries the message is generic; otherwise it names the clipboard file, and with
        // no clipboard file a toast is shown and no dialog opens.
        if (all) {
            message = activity.getString(R.string.confirm_paste_all);
        } else {
            File file = LauncherUtil.getClipboardFile();
            Context context = activity;
            if (file == null) {
                ToastUtils.makeText(context, R.string.fm_select_to_paste,
                        Toast.LENGTH_LONG).show();
                return;
            }
            message = context.getString(R.string.confirm_paste_text,
                    LauncherUtil.getClipboardFile().getName());
        }
        AlertParams params = confirmDialog.params;
        params.title = getString(R.string.confirm);
        params.message = message;
        // Not cancelable, so only OK or Cancel closes it.
        params.cancelable = false;
        confirmDialog.setPositiveButton(android.R.string.ok, new DialogActionListener(this, (byte) 1));
        confirmDialog.setNegativeButton(android.R.string.cancel, new NoOpClickListener((byte) 8));
        Dialog pasteDialog = confirmDialog.create();
        pasteDialog.show();
        pasteDialog
                .setOnDismissListener(new DialogDismissListener(this, (byte) 2));
    }

    void scheduleInitialFocus() {
        if (rootView != null) {
            // Posts a task to run 600 ms later.
            rootView.postDelayed(new MenuTask(this, (byte) 5), 600L);
        }
    }

    /**
     * Creates a new folder with the given name in the current folder through its persisted
     * document tree grant (folders on the SD card or USB drive that File cannot write).
     */
    void renameFile(EditText folderText) {
        // Surrounding spaces are trimmed from the name.
        String folderName = folderText.getText().toString().trim();
        DocumentFile folder = LauncherUtil.findPersistedDocumentFile(activity, currentDir);
        // The folder is created through the tree grant, and the list reloads only on success.
        if (folder != null && folder.createDirectory(folderName) != null) {
            loadDirectory(currentDir, null);
        }
        LauncherUtil.hideKeyboard(activity, folderText);
    }

    /** Creates a new folder with the given name in the current folder. */
    void createFolder(EditText folderText) {
        String folderName = folderText.getText().toString().trim();
        // The list reloads and a delayed task runs only when creation succeeds; the keyboard hides
        // and the media scan runs either way.
        if (LauncherUtil.createDirectoryWithScan(activity, currentDir.getAbsolutePath(), folderName)) {
            loadDirectory(currentDir, null);
            thisPcView.postDelayed(new DelayedTask(this, (byte) 1), 500L);
        }
        LauncherUtil.hideKeyboard(activity, folderText);
        LauncherUtil.scanMediaFile(activity, new File(currentDir.getAbsolutePath() + File.separator + folderName));
    }

    public final void requestActivityUpdate() {
        Activity host = activity;
        if (host instanceof MainActivity) {
            ((MainActivity) host).updateWindowState();
        }
    }

    /** Creates a new file with the given name in the current folder, off the UI thread. */
    private void createFile(EditText nameText) {
        // The target folder is captured before the background task starts, so navigating away does
        // not change where the file is created.
        final File folder = new File(currentDir.getAbsolutePath());
        final String newName = nameText.getText().toString().trim();
        Activity context = activity;
        LauncherUtil.hideKeyboard(context, nameText);
        // The file is created on the AsyncTask pool, away from the UI thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CreateFileTask(this, folder, context, newName, (byte) 2));
    }

    /** Runs the task on the UI thread only while the fragment is still attached. */
    public final void runOnUiThreadSafely(Runnable runnable) {
        Activity host = activity;
        // A finishing or destroyed activity, or a detached fragment, skips the task with a warning
        // instead of posting it.
        if (host != null && !host.isFinishing() && !host.isDestroyed() && isAdded()) {
            try {
                activity.runOnUiThread(runnable);
                return;
            } catch (Exception e) {
                Log.e("FileListFragment", "Error running on UI thread: " + e.getMessage(), e);
                return;
            }
        }
        Log.w("FileListFragment", "Skipping UI update - Fragment detached or Activity finishing");
    }

    /** Puts the selected item(s) on the clipboard for moving. */
    private void moveToClipboard() {
        captureSelection();
        ArrayList batch = ((MainActivity) activity).selectionBatch;
        if (batch != null && !batch.isEmpty()) {
            // Same as copySelected, but with clipboard mode 1, pendingPaste TRUE and
            // setClipboard's move flag set.
            Boolean pending = transferPending = Boolean.TRUE;
            if (!((MainActivity) activity).selectionBatch.isEmpty()) {
                pendingPaste = pending;
                final File file = getSelectedFile();
                ((MainActivity) activity).selectionBatch.remove(0);
                boolean empty = ((MainActivity) activity).selectionBatch.isEmpty();

                Activity context = activity;
                LauncherUtil.setClipboard(file, 1);
                String toastText = !empty ? context.getString(R.string.multi_cut_toast)
                        : context.getString(R.string.cut_toast, file.getName());
                ToastUtils.makeText(context.getApplicationContext(), toastText,
                        Toast.LENGTH_SHORT).show();

                context.invalidateOptionsMenu();
                setClipboard(file, true);

                fileAdapter.selectionMode = false;
                clearSelectionFlags();
                fileAdapter.refresh();
            }
        } else {
            // An empty selection only shows a toast and leaves selection mode.
            ToastUtils.makeText(getActivity(), R.string.fm_select_to_cut, Toast.LENGTH_LONG).show();
            if (fileAdapter != null) {
                fileAdapter.selectionMode = false;
                fileAdapter.refresh();
            }
        }
    }

    /** Opens a folder in the list or hands a file to {@link #openFile(File)}. */
    protected void openEntryFile(File file) {
        updateHiddenFilesState(false);
        // An inaccessible file or folder shows an access-denied dialog and nothing opens.
        if (LauncherUtil.isInaccessible(file)) {
            DialogBuilder lockedDialog =
                    new DialogBuilder(new ThemedContext(activity,
                            R.style.AlertDialogWfm), 0);
            AlertParams params = lockedDialog.params;
            params.title = getString(R.string.access_denied);
            params.message = getString(R.string.cant_open_dir, file.getName());
            lockedDialog.show();
            return;
        }
        if (file.isDirectory()) {
            navigating = true;
            if (searchField != null) {
                searchField.setText("");
                searchField.clearFocus();
                hideKeyboard();
                hideSearchBar();
            }
            String absolutePath = file.getAbsolutePath();
            // The file list is shown before loading, so the spinner and the rows appear in it.
            showFileList();
            if (absolutePath.contains("Recycle Bin")) {
                titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
            } else {
                titleIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
            }
            titleText.setText(file.getName());
            loadDirectory(file, null);
            refreshUi();
            // A delayed task runs 100 ms after the load has been started.
            new Handler(Looper.getMainLooper()).postDelayed(new MenuTask(this, (byte) 4), 100L);
            return;
        }
        // A file reaches openFile only if it is still accessible and not a directory.
        if (!LauncherUtil.isInaccessible(file) && !file.isDirectory()) {
            openFile(file);
        }
    }
}
