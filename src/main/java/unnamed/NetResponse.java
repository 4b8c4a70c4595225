package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

/**
 * Holds the parts of one request and its answer; which parts are set depends on the
 * constructor. The rename constructor makes the desktop rename dialog: host and owner are the
 * MainActivity, payload the ViewItem being renamed. Its OK button hands the typed name to
 * ClickActionHandler mode 2, which renames a folder through DispatchTask3 when useDispatchTask
 * is set and any other item through MultiTaskRunnable kind 10. enabled and listener carry an
 * on/off state and the listener told when it changes.
 */
public final class NetResponse {
    public final Object host;
    public final Object owner;
    public final Object payload;
    public final HomeScreenView homeView;
    public final boolean useDispatchTask;
    public boolean enabled;
    public Object listener;

    public NetResponse(MainActivity activity, ViewItem item, HomeScreenView homeView, boolean useDispatchTask) {
        this.host = activity;
        this.owner = activity;
        this.payload = item;
        this.homeView = homeView;
        this.useDispatchTask = useDispatchTask;
    }

    /**
     * Shows the rename dialog with the item's current name selected. Cancel closes it unchanged.
     */
    public void show() {
        MainActivity activity = (MainActivity) host;
        ViewItem item = (ViewItem) payload;
        ThemedContext dialogContext = new ThemedContext(activity, R.style.AlertDialogCustom);
        View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_rename, null, false);
        EditText nameInput = (EditText) dialogView.findViewById(R.id.et_rename);
        String current = item.rename != null && !item.rename.isEmpty() ? item.rename : item.label;
        if (current != null) {
            nameInput.setText(current);
            nameInput.selectAll();
        }
        DialogBuilder builder = new DialogBuilder(dialogContext, 0);
        builder.params.view = dialogView;
        final AppAlertDialog dialog = builder.create();
        dialogView.findViewById(R.id.btn_rename_ok).setOnClickListener(new ClickActionHandler(this, nameInput, dialog, (byte) 2));
        dialogView.findViewById(R.id.btn_rename_cancel).setOnClickListener(v -> LauncherUtil.cancelDialogSafely(dialog));
        dialog.show();
    }
}
