package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.EditText;
import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

/**
 * OK button of the rename dialog: gives the file the typed name, through the storage tree when
 * the folder is reached by a granted tree, then reloads the folder.
 */
public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final EditText nameText;
    public final File file;
    public final FileListFragment fragment;
    public final Activity context;
    public final RenameState state;

    public RenameConfirmListener(EditText nameText, File file, FileListFragment fragment, Activity context, RenameState state) {
        this.nameText = nameText;
        this.file = file;
        this.fragment = fragment;
        this.context = context;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newName = nameText.getText().toString().trim();
        LauncherUtil.hideKeyboard(context, nameText);
        // An empty or unchanged name, or a rename already done, leaves the file as it is.
        if (state.renamedFile != null || newName.isEmpty() || newName.equals(file.getName())) {
            return;
        }
        File target = new File(file.getParentFile(), newName);
        if (target.exists()) {
            Toast.makeText(context, context.getString(R.string.fm_name_exists, newName), Toast.LENGTH_LONG).show();
            return;
        }
        boolean renamed;
        if (LauncherUtil.isUnderPersistedUri(context, file)) {
            DocumentFile document = LauncherUtil.findPersistedDocumentFile(context, file);
            renamed = document instanceof TreeDocFile && renameDocument((TreeDocFile) document, newName);
        } else {
            renamed = file.renameTo(target);
        }
        if (!renamed) {
            Toast.makeText(context, R.string.fm_rename_failed, Toast.LENGTH_LONG).show();
            return;
        }
        state.renamedFile = target;
        // The old path is scanned so the media store drops it, and the new one so it is indexed.
        LauncherUtil.scanMediaFile(context, file);
        LauncherUtil.scanMediaFile(context, target);
        if (fragment.currentDir != null) {
            fragment.loadDirectory(fragment.currentDir, null);
        }
    }

    private boolean renameDocument(TreeDocFile document, String newName) {
        try {
            Uri renamed = DocumentsContract.renameDocument(context.getContentResolver(), document.uri, newName);
            return renamed != null;
        } catch (Exception e) {
            ErrorLog.log("RenameConfirmListener", e);
            return false;
        }
    }
}
