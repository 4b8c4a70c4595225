/*
 * Reads the typed path, hides the keyboard and dismisses the dialog first, then opens the folder
 * or shows a not-found toast naming the path.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;

/**
 * OK button of the go-to-path dialog (kind 0): opens the typed folder, or says it can't be found.
 */
public final class GotoPathListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final EditText pathText;
    public final byte kind;

    public GotoPathListener(FileListFragment fragment, EditText pathText, byte kind) {
        this.fragment = fragment;
        this.pathText = pathText;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming drops surrounding blanks, so a pasted path with a trailing space still
        // resolves.
        String path = pathText.getText().toString().trim();
        fragment.hideKeyboard();
        dialog.dismiss();
        // The dialog is already gone here; if the fragment is no longer active, the path is
        // dropped with no folder opened and no toast.
        if (!fragment.isActive()) {
            return;
        }
        File folder = new File(path);
        // An empty entry, or a path that is missing or is a file, takes the toast branch.
        if (!path.isEmpty() && folder.isDirectory()) {
            fragment.openFolder(folder);
        } else {
            Toast.makeText(fragment.activity, fragment.getString(R.string.wfm_path_not_found, path),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
