/*
 * Handles a button press on a PIN dialog. When the listener's action is 0, it compares the typed
 * text with the stored hide-app PIN and, on a match, uses the task's action string to pick a
 * MainActivity operation, fed by the position, app detail, attributes and folder that the
 * PermissionDialogTask holds. Whether or not the PIN matched, it then hides the keyboard and
 * cancels the dialog. Any other action value only hides the keyboard and cancels the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;

public final class LockUnlockClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 verifies the PIN and runs the task's action, and every
     * other value just dismisses the dialog.
     */
    public final byte action;
    /**
     * Supplies the activity, folder, position, app detail, attributes and action string that the
     * PIN branch reads.
     */
    public final PermissionDialogTask holder;
    public final EditText passwordInput;

    public LockUnlockClickListener(PermissionDialogTask holder, EditText passwordInput, byte action) {
        this.action = action;
        this.holder = holder;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte type = this.action;
        EditText editText = this.passwordInput;
        PermissionDialogTask task = this.holder;
        switch (type) {
            case 0: {
                // Cast up front, so a folder that is not an AppActionCallback throws here even for
                // actions that never use it.
                AppActionCallback folder = (AppActionCallback) task.folder;
                int position = task.position;
                AppDetail appDetail = task.appDetail;
                Attributes attributes = task.attributes;
                Activity activity = task.activity;
                // The requested action runs only when the entered PIN matches.
                if (LauncherUtils.getHideAppPin(activity).equals(editText.getText().toString())) {
                    // A switch on a String throws NullPointerException if task.action is null, and
                    // an unknown string falls through to default with nothing run.
                    switch (task.action) {
                        case "app_pin_start_menu": {
                            if (LauncherUtils.isRecentAppsEnabled(activity)) {
                                ((MainActivity) activity).addRecentApp(attributes);
                            }
                            MainActivity mainActivity = (MainActivity) activity;
                            try {
                                // The position indexes the start menu adapter's displayed items,
                                // so it must match the filtered list that is on screen. An
                                // exception from the cast or the index is logged, and the menu is
                                // still closed below.
                                AppDetail selected = (AppDetail) ((AppsListAdapter) mainActivity.startMenuList.getAdapter()).displayedItems.get(position);
                                // These five labels are started by an explicit component intent
                                // with no user ID. Every other app goes through launchApp with its
                                // user ID and current-user flag.
                                if (selected.label.equals("Contacts") || selected.label.equals("Dialler") || selected.label.equals("Phone") || selected.label.equals("Voice Search") || selected.label.equals("Google")) {
                                    Intent intent = new Intent();
                                    intent.setComponent(new ComponentName(selected.pkg, selected.activityInfoName));
                                    mainActivity.startActivity(intent);
                                } else {
                                    mainActivity.launchApp(selected.pkg, selected.activityInfoName, selected.userId, selected.isCurrentUser, null);
                                }
                            } catch (Exception e) {
                                ErrorLog.log("MainActivity", e);
                            }
                            // Closing, resetting and clearing the search text run even after a
                            // failed launch, so the menu never stays open on a stale filter.
                            mainActivity.closeStartMenu();
                            mainActivity.resetStartMenu();
                            mainActivity.searchField.setText("");
                            break;
                        }
                        case "unlock_app": {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.runTask(new TaskRunnable3(mainActivity, appDetail, folder, position, (byte) 0));
                            break;
                        }
                        case "uninstall_app": {
                            MainActivity mainActivity = (MainActivity) activity;
                            // The pending app is stored before uninstallApp is called, so it is
                            // already set when the uninstall flow needs it.
                            mainActivity.pendingUninstall = appDetail;
                            mainActivity.uninstallApp(appDetail.pkg, folder);
                            break;
                        }
                        case "life_at_glance_app":
                            ((MainActivity) activity).addLifeAtGlanceApp(appDetail);
                            break;
                        case "HiddenAppFolderIcon":
                            ((AppFolder) folder).onPinVerified();
                            break;
                        case "taskbar_app":
                            ((MainActivity) activity).pinToTaskbar(position);
                            break;
                        case "file_manager_pin":
                            // Without attributes, the file manager is pinned under the fixed name
                            // "File Explorer" with an empty package.
                            if (attributes != null) {
                                ((MainActivity) activity).pinFileManager(attributes.name, attributes.pkg);
                            } else {
                                ((MainActivity) activity).pinFileManager("File Explorer", "");
                            }
                            // With recent apps off, the explorer icon is shown
                            // instead of recording a recent entry.
                            if (!LauncherUtils.isRecentAppsEnabled(activity)) {
                                ((MainActivity) activity).fileExplorerIcon.setVisibility(View.VISIBLE);
                                // This break leaves the case early, so no recent entry is recorded
                                // while recent apps are off.
                                break;
                            }
                            // A recent entry is added only for attributes with no time set and a
                            // name other than "Theme".
                            if (LauncherUtils.isRecentAppsEnabled(activity) && attributes != null && attributes.time == null && !attributes.name.equals("Theme")) {
                                ((MainActivity) activity).addRecentApp(attributes);
                            }
                            break;
                        case "app_pin_desktop": {
                            String infoName;
                            // The name check and the infoName check must both pass. For example,
                            // "Phone" with an empty infoName goes to launchApp instead of a direct
                            // intent.
                            if ((attributes.name.equals("Contacts") || attributes.name.equals("Dialler") || attributes.name.equals("Phone") || attributes.name.equals("Voice Search") || attributes.name.equals("Google")) && (infoName = attributes.infoName) != null && !infoName.isEmpty()) {
                                Intent intent2 = new Intent();
                                intent2.setComponent(new ComponentName(attributes.pkg, attributes.infoName));
                                try {
                                    // A direct start that fails is logged and does not stop the
                                    // recent-app step below.
                                    activity.startActivity(intent2);
                                } catch (Exception e2) {
                                    ErrorLog.log("LockUnlockDialog", e2);
                                }
                            } else {
                                ((MainActivity) activity).launchApp(attributes.pkg, attributes.infoName, attributes.userId, attributes.isCurrentUser, null);
                                MainActivity mainActivity = (MainActivity) activity;
                                // The NotificationRemovalTask is queued only for apps started
                                // through launchApp, not for the five labels sent by direct
                                // intent.
                                mainActivity.runTask(new NotificationRemovalTask(mainActivity, attributes.name, attributes.pkg, true, (byte) 1));
                            }
                            if (LauncherUtils.isRecentAppsEnabled(activity)) {
                                ((MainActivity) activity).addRecentApp(attributes);
                            }
                            break;
                        }
                        case "unlock_all_apps":
                            // Runs on a new background thread, not through runTask like the other
                            // cases.
                            new Thread(new TaskRunnable5(task, (byte) 19)).start();
                            break;
                        case "lock_app": {
                            MainActivity mainActivity = (MainActivity) activity;
                            // The flag is set before updateApp, so the adapter redraws the row in
                            // its locked state.
                            appDetail.isLocked = true;
                            mainActivity.appListAdapter.updateApp(appDetail);
                            mainActivity.runTask(new AppUninstallTask(mainActivity, appDetail, (byte) 0));
                            break;
                        }
                        default:
                            break;
                    }
                }
                // Reached whether or not the PIN matched, so a wrong PIN closes the dialog without
                // running any action.
                LauncherUtil.hideKeyboard(activity, editText);
                try {
                    // In this branch a failure to cancel is caught and logged. In the default
                    // branch below it is not caught.
                    LauncherUtil.cancelDialog(dialogInterface);
                } catch (Exception e3) {
                    ErrorLog.log("LockUnlockDialog", e3);
                }
                return;
            }
            default:
                LauncherUtil.hideKeyboard(task.activity, editText);
                LauncherUtil.cancelDialog(dialogInterface);
                return;
        }
    }
}
