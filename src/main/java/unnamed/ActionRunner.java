/*
 * Performs one close or back action on a target object, chosen by a byte code fixed at
 * construction. run casts the stored target to the type its code expects. Depending on the code it
 * finishes an activity through LauncherUtil.circularRevealFinish, dismisses a popup or dialog, or
 * walks the layered back handling of the main launcher screen. Target and code are final and set
 * together by a constructor, so a mismatched pair only fails, with a ClassCastException, when run
 * executes. The two constructors differ in the flag they pass to BaseTask.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

public final class ActionRunner extends BaseTask {
    /**
     * Object acted on. Its runtime type must match the cast run makes for actionType, for example
     * PopupHost for 0 or MainActivity for 9.
     */
    public final Object target;
    /**
     * Selects the branch of run. Codes 0 to 14 each have their own case, and every other value
     * falls to the WidgetPickerDialog branch.
     */
    public final byte actionType;

    private void reset() {
    }

    private void handleResult(TaskResult taskResult) {
    }

    private void handleError(TaskResult taskResult) {
    }

    @Override
    public void onStop() {
        byte actionType = this.actionType;
    }

    @Override
    public final void run() {
        byte actionType = this.actionType;
        Object target = this.target;
        // Only the home screen path of case 9 changes this. It records whether ending a drag or
        // closing the widget menu used up the back press.
        boolean consumed = true;
        switch (actionType) {
            case 0:
                ((PopupHost) target).popup.dismiss();
                break;
            case 1:
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) target;
                // Finishes the activity through LauncherUtil, passing its root layout and the
                // stored position values.
                LauncherUtil.circularRevealFinish(chooseActionActivity.activity, (RelativeLayout) chooseActionActivity.layoutBinding.root, chooseActionActivity.posX, chooseActionActivity.posY);
                break;
            case 2:
                ((ColorsActivity) target).finishWithResult();
                break;
            case 3:
                EditTextTaskActivity editTextTaskActivity = (EditTextTaskActivity) target;
                LauncherUtil.circularRevealFinish(editTextTaskActivity.self, (LinearLayout) editTextTaskActivity.views.root, editTextTaskActivity.offsetX, editTextTaskActivity.offsetY);
                break;
            case 4:
                FragmentStackManager stackManager = (FragmentStackManager) target;
                // Pending actions run first, so the callback state checked next reflects them.
                stackManager.executePendingActions(true);
                // While the back callback is enabled the manager pops its own stack immediately.
                // Otherwise the press is handed on to the host's back dispatcher.
                if (stackManager.backCallback.isEnabled()) {
                    stackManager.popBackStackImmediate();
                    break;
                } else {
                    stackManager.host.getBackDispatcher().onBackPressed();
                    break;
                }
            case 5:
                GestureSettings gestureSettings = (GestureSettings) target;
                LauncherUtil.circularRevealFinish(gestureSettings.activity, (RelativeLayout) gestureSettings.binding.root, gestureSettings.posX, gestureSettings.posY);
                break;
            case 6:
                ((ClosablePanel) target).close(true);
                break;
            case 7:
                IntroActivity introActivity = (IntroActivity) target;
                int currentItem = introActivity.viewPager.getCurrentItem();
                // On the first page, back ends the intro: isIntroPending is cleared with apply and
                // the activity finishes. From page index 2, for example, it moves to index 1 with
                // animation.
                if (currentItem <= 0) {
                    SharedPreferences.Editor edit = LauncherUtils.getPrefs(introActivity).edit();
                    edit.putBoolean("isIntroPending", false);
                    edit.apply();
                    introActivity.finish();
                    break;
                } else {
                    introActivity.viewPager.setCurrentItem(currentItem - 1, true);
                    break;
                }
            case 8:
                ((LauncherSettingsActivity) target).handleBackPressed();
                break;
            case 9:
                MainActivity mainActivity = (MainActivity) target;
                // Back closes one layer per press, in this order of precedence: notification
                // panel, calendar, start menu, home screen drag or menu, folder, explorer, then
                // task panel.
                if (mainActivity.notificationPanel.getVisibility() == View.VISIBLE) {
                    mainActivity.hideNotificationPanel();
                } else if (mainActivity.calendarPanel.getVisibility() == View.VISIBLE) {
                    mainActivity.hideCalendar();
                } else {
                    if (mainActivity.startMenu.getVisibility() == View.VISIBLE) {
                        // With the start menu open, a visible grid is collapsed first. The menu
                        // itself only closes on a later press.
                        if (mainActivity.startMenuGrid != null && mainActivity.startMenuGrid.getVisibility() == View.VISIBLE) {
                            mainActivity.showStartMenuGrid(false);
                        } else {
                            mainActivity.closeStartMenu();
                        }
                    } else if (mainActivity.desktopView.getVisibility() != View.VISIBLE || mainActivity.taskPanel.getVisibility() != View.VISIBLE) {
                        // Applies only when the desktop is shown and the current page has a home
                        // screen view. An active drag ends, and an attached widget context menu is
                        // removed.
                        if (mainActivity.desktopView.getVisibility() == View.VISIBLE && mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem()) != null) {
                            HomeScreenView homeScreenView = mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem());
                            if (homeScreenView.dragView != null) {
                                homeScreenView.endDrag();
                            } else {
                                // No drag to end, so the press stays unused unless the menu check
                                // below sets consumed back to true.
                                consumed = false;
                            }
                            WidgetContextMenu widgetContextMenu = homeScreenView.menuController;
                            if (widgetContextMenu != null && widgetContextMenu.attachedView != null) {
                                widgetContextMenu.removeFromOverlay();
                                consumed = true;
                            }
                            // The home screen handled the back press by ending a drag or closing the menu
                            if (consumed) {
                                break;
                            }
                        }
                        // The explorer path runs when there is no folder window on the current
                        // home screen, or when the desktop is hidden. Otherwise the open folder
                        // closes with an animation.
                        if (mainActivity.desktopView.getVisibility() != View.VISIBLE || mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem()) == null || mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem()).folderWindow == null) {
                            View fileManagerLayout = mainActivity.explorerView;
                            if (fileManagerLayout != null && fileManagerLayout.getVisibility() == View.VISIBLE) {
                                FileListFragment fileListFragment = mainActivity.firstPane;
                                // Each pane gets the first chance to handle back. The launcher
                                // decides only when neither pane exists or neither handles it.
                                if (fileListFragment == null || !fileListFragment.handleBack()) {
                                    FileListFragment fileListFragment2 = mainActivity.secondPane;
                                    if (fileListFragment2 == null || !fileListFragment2.handleBack()) {
                                        if (mainActivity.taskPanel.getVisibility() == View.VISIBLE) {
                                            mainActivity.closeTaskPanel();
                                            break;
                                        } else if (mainActivity.firstPane == null || mainActivity.firstPane.isHomeVisible()) {
                                            mainActivity.desktopView.setVisibility(View.VISIBLE);
                                            mainActivity.explorerView.setVisibility(View.GONE);
                                            // When recent apps are off, the explorer icon is
                                            // hidden and its image reset to my_files. Otherwise a
                                            // MainActivityTask with code 26 is posted to the UI
                                            // thread.
                                            if (!LauncherUtils.isRecentAppsEnabled(mainActivity.activityContext)) {
                                                mainActivity.fileExplorerIcon.setVisibility(View.GONE);
                                                mainActivity.fileExplorerIcon.setImageResource(R.drawable.my_files);
                                                break;
                                            } else {
                                                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 26));
                                                break;
                                            }
                                        } else {
                                            mainActivity.firstPane.navigateUp();
                                            break;
                                        }
                                    }
                                }
                                // Reached when one of the panes handled back itself. In that case
                                // a visible notification panel is hidden as well.
                                if (mainActivity.notificationPanel.getVisibility() == View.VISIBLE) {
                                    mainActivity.hideNotificationPanel();
                                    break;
                                }
                            }
                        } else {
                            FolderOverlayView folderOverlayView = mainActivity.getHomeScreenView(mainActivity.viewPager.getCurrentItem()).folderWindow;
                            if (folderOverlayView != null) {
                                folderOverlayView.animateClose();
                            }
                        }
                    } else {
                        mainActivity.closeTaskPanel();
                    }
                }
                break;
            case 10:
                ((BackDispatcher) target).dispatchBack(this);
                break;
            case 11:
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) target;
                int i = themeDetailActivity.itemPosition;
                themeDetailActivity.handleBackPressed();
                break;
            case 12:
                ThemesNewActivity themesActivity = (ThemesNewActivity) target;
                // Codes 12 and 13 perform the same finish, using the window width and height as
                // the position arguments.
                LauncherUtil.circularRevealFinish(themesActivity.activity, themesActivity.binding.rootLayout, themesActivity.windowWidth, themesActivity.windowHeight);
                break;
            case 13:
                ThemesNewActivity themesNewActivity = (ThemesNewActivity) target;
                LauncherUtil.circularRevealFinish(themesNewActivity.activity, themesNewActivity.binding.rootLayout, themesNewActivity.windowWidth, themesNewActivity.windowHeight);
                break;
            case 14:
                WeatherSettings weatherSettings = (WeatherSettings) target;
                LauncherUtil.circularRevealFinish(weatherSettings.activity, weatherSettings.binding.root, weatherSettings.initialX, weatherSettings.initialY);
                break;
            default:
                // Any code outside 0 to 14 lands here, so the target must be a WidgetPickerDialog.
                WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) target;
                DetailController holder = widgetPickerDialog.detailHolder;
                // With the detail view closed, the dialog is dismissed. An open one is collapsed first.
                if (!holder.isOpen) {
                    widgetPickerDialog.dismissDialog();
                    break;
                } else {
                    holder.collapse();
                    break;
                }
        }
    }

    @Override
    public void onProgress(TaskResult taskResult) {
        byte actionType = this.actionType;
    }

    @Override
    public void onComplete(TaskResult taskResult) {
        byte actionType = this.actionType;
    }

    /**
     * Creates a runner whose BaseTask flag is false. The target comes first, then the code.
     */
    public ActionRunner(Object target, byte actionType) {
        super(false);
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Creates a runner whose BaseTask flag is true. Here the code comes first, then the target,
     * the reverse of the other constructor.
     */
    public ActionRunner(byte actionType, Object target, boolean flag) {
        super(true);
        this.actionType = actionType;
        this.target = target;
    }

}
