package unnamed;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The clicks of the file explorer pane's buttons, by kind: sidebar rows (0 Home, 21 This PC,
 * 29 Recycle Bin, 3 opens the sidebar), the hidden-files banner (1 open in Files, 2 allow the
 * folder), search (12 open, 20 close, 22 clear), the command bar (23 new folder, 24 cut, 25 copy,
 * 26 paste, 27 rename, 28 share, 4 delete, 5 sort, 6 view, 7 clear the selection, 8 more), the
 * selection bar (9 close, 10 select all), the paste bar (11 cancel, 13 paste here) and the
 * contextual actions (14 cut, 15 copy, 16 rename, 17 share, 18 delete, 19 more).
 */
public final class FileListClickListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final byte kind;

    public FileListClickListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        FileListFragment f = fragment;
        if (f.activity == null) {
            return;
        }
        switch (kind) {
            case 0:
                f.hideNavPanel();
                f.thisPcMode = false;
                f.showThisPc();
                break;
            case 1:
                // The system Files app shows the Downloads folder that the app cannot list itself.
                try {
                    f.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.makeText(f.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                f.showAllFiles();
                break;
            case 3:
                if (f.navDrawer != null && f.navPanel != null) {
                    f.navDrawer.openDrawer(f.navPanel);
                }
                break;
            case 4:
            case 18:
                f.deleteSelected();
                break;
            case 5:
                f.showSortMenu(v);
                break;
            case 6:
                f.showViewMenu(v);
                break;
            case 7:
            case 9:
                f.exitSelectionMode();
                f.updateSelectionBars();
                break;
            case 8:
            case 19:
                f.showContextMenu(v);
                break;
            case 10:
                f.setAllSelected(f.fileAdapter == null || !f.fileAdapter.allSelected);
                break;
            case 11:
                // Cancelling the paste empties the clipboard that both panes share.
                LauncherUtil.setClipboard(null, 0);
                f.setClipboard(null, false);
                break;
            case 12:
                showSearch(f);
                break;
            case 13:
            case 26:
                f.pasteClipboard();
                break;
            case 14:
            case 24:
                f.cutSelected();
                break;
            case 15:
            case 25:
                f.copySelected();
                break;
            case 16:
            case 27:
                f.renameSelected();
                break;
            case 17:
            case 28:
                f.shareSelected();
                break;
            case 20:
                f.clearSearch();
                break;
            case 21:
                f.hideNavPanel();
                f.thisPcMode = true;
                f.showThisPc();
                break;
            case 22:
                if (f.searchField != null) {
                    f.searchField.setText("");
                }
                break;
            case 23:
                showNewFolderDialog(f);
                break;
            case 29:
                f.showRecycleBin();
                break;
            default:
                break;
        }
    }

    /** Swaps the address bar for the search field and opens the keyboard on it. */
    private static void showSearch(FileListFragment f) {
        if (f.searchContainer == null || f.searchField == null) {
            return;
        }
        if (f.addressBar != null) {
            f.addressBar.setVisibility(View.GONE);
        }
        f.searchContainer.setVisibility(View.VISIBLE);
        if (f.searchField.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) f.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(f.searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Asks for a name and creates a folder of that name in the open folder. */
    private static void showNewFolderDialog(final FileListFragment f) {
        // New items go into a listed folder only, not onto the home screen.
        if (f.currentDir == null || f.recyclerContainer == null
                || f.recyclerContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        View layout = f.activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
        final EditText nameText = (EditText) layout.findViewById(R.id.et_userName);
        DialogBuilder builder = new DialogBuilder(new ThemedContext(f.activity, R.style.AlertDialogWfm), 0);
        builder.params.title = f.getString(R.string.new_folder);
        builder.params.view = layout;
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        AppAlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogDismissListener(f, (byte) 3));
        dialog.show();
        // OK runs after show(), so that the dialog stays open while the folder grant is asked for.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickActionHandler(f, nameText, dialog, (byte) 1));
    }
}
