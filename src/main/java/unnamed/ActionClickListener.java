/*
 * Routes clicks from many launcher screens through one listener: the action code picks a branch of
 * onClick, and that branch casts target and payload to the types it expects. The branches open
 * settings and pickers, reset theme colours, launch apps, notifications and shortcuts, and build
 * the desktop context submenu and the desktop icons dialog. Most branches run on the UI thread;
 * slow work is passed to new threads through runnable task objects. Every branch relies on the
 * caller pairing the action code with the right target and payload types, because a mismatch fails
 * with a ClassCastException when the click arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.Notification;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to one action code for its whole life, so a view that needs another
 * behaviour needs a new listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which of the click handlers in onClick runs.
    public final byte action;
    /**
     * Object that owns the state the chosen branch acts on, such as an adapter, an activity, a
     * menu state or a menu host; its real type depends on action.
     */
    public final Object target;
    /**
     * Per-click data for the chosen branch, such as a view holder, a preferences editor, an app
     * record or a menu item; its real type also depends on action.
     */
    public final Object payload;

    /**
     * General constructor; the caller must pass a target and payload whose types match the branch
     * that action selects in onClick.
     */
    public ActionClickListener(Object target, Object payload, byte action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a listener with action 14, which no numbered case in onClick takes, so clicks go to
     * the default branch. The menu item that branch forwards is built once here from the host
     * view's context and the host's title, so a later change to menuHost.title does not reach it.
     */
    public ActionClickListener(MenuHost menuHost) {
        this.action = (byte)14;
        this.target = menuHost;
        Context context = menuHost.hostView.getContext();
        CharSequence title = menuHost.title;
        // Tint list and tint mode are left unset, with both has-flags false, so no tint is applied
        // to the item's icon.
        MenuItemData item = new MenuItemData();
        // Fixed modifier and flag values, set as given; the default branch forwards them with the
        // item unchanged.
        item.shortcutNumericModifiers = 4096;
        item.shortcutAlphabeticModifiers = 4096;
        item.iconTintList = null;
        item.iconTintMode = null;
        item.hasIconTint = false;
        item.hasIconTintMode = false;
        item.flags = 16;
        item.context = context;
        item.title = title;
        this.payload = item;
    }

    /**
     * Handles action 13: plays the click animation on the tapped taskbar icon, then launches the
     * app at that adapter position or, when the entry is locked, opens a permission dialog for it
     * instead.
     */
    private final void openTaskbarItem(View view) {
        // The declared type RecyclerViewHolder is assigned from an IconViewHolder cast, so payload
        // must be an IconViewHolder.
        RecyclerViewHolder taskbarHolder = (IconViewHolder) this.payload;
        View itemView = taskbarHolder.itemView;
        List<AppLockEntity> list = ((TaskbarAdapterState)this.target).items;
        // The animation starts before the bounds check, so even a tap on a stale holder still
        // plays the feedback.
        itemView.startAnimation(((TaskbarAdapterState)this.target).clickAnimation);
        int position = taskbarHolder.getPosition();
        // getPosition can be -1 for a holder no longer bound, or past the end after items are
        // removed; both cases end here with nothing launched.
        if (position < 0 || position >= list.size()) {
            return;
        }
        {
            AppLockEntity taskbarItem = list.get(position);
            Activity activity = (Activity) ((TaskbarAdapterState)this.target).activity;
            // A locked entry is not launched directly; the dialog is given the adapter position so
            // it can act on the right entry once it is answered.
            if (taskbarItem.isLocked) {
                new PermissionDialogTask(activity, position).show();
            } else {
                // The activity is cast to MainActivity inside the try, so a wrong activity type or
                // any launch failure is logged instead of crashing the click.
                try {
                    ((MainActivity) activity).launchApp(taskbarItem.packageName, taskbarItem.info, taskbarItem.userId, taskbarItem.isCurrentUser, null);
                }
                catch (Exception exception) {
                    // Errors are logged under the adapter's tag so they group with the rest of
                    // that adapter's messages.
                    ErrorLog.log("TaskbarRecyclerViewAdapter", exception);
                }
            }
        }
        return;
    }

    /**
     * Dispatches on the action code and casts target and payload anew on every click, so one
     * listener class serves all the callers listed above.
     */
    @Override
    public final void onClick(View view) {
        // Fields are copied into locals once so every branch reads the same values.
        byte actionId = this.action;
        Object payload = this.payload;
        Object target = this.target;
        // Codes 0 to 13 have their own cases; any other code, including 14 from the MenuHost
        // constructor, falls to the default branch.
        switch (actionId) {
            // Start menu section header: opens the app list picker with a request code that tells
            // the result handler which section asked.
            case 0: {
                StartMenuSectionAdapter sectionAdapter = (StartMenuSectionAdapter) target;
                Activity activity = sectionAdapter.activity;
                String text = ((AppHeaderHolder) payload).titleView.getText().toString();
                int requestCode = 45;
                // The header is matched in both the literal English text and the localised string,
                // so it is recognised in any language. Example: "Life at a glance" gives 49, "Play
                // and explore" gives 44, and any other title keeps 45.
                if (!text.equals("Life at a glance") && !text.equals(activity.getString(R.string.life_at_a_glance))) {
                    if (text.equals("Play and explore") || text.equals(activity.getString(R.string.play_and_explore))) {
                        requestCode = 44;
                    }
                } else {
                    requestCode = 49;
                }
                // isTaskBar is false because the pick is for the start menu, not the taskbar.
                activity.startActivityForResult(new Intent(activity, (Class<?>) AppsListActivity.class).putExtra("isTaskBar", false), requestCode);
                break;
            }
            // Power popup entry: when the host is an Activity, the work is handed to a background
            // thread through this listener.
            case 1: {
                MultiTypeAdapter2 popupPowerState = (MultiTypeAdapter2) target;
                Activity activity = (Activity) popupPowerState.host;
                if (activity != null) {
                    // The task gets this listener itself, so it can read the same target and
                    // payload off the UI thread.
                    new Thread(new DispatchTask2(this, (byte) 12)).start();
                    break;
                } else {
                    break;
                }
            }
            // Reset-colours button: writes the default theme colours into the caller's editor and
            // marks the black swatch as selected.
            case 2: {
                // The editor comes from the caller, so several writes are batched and stored
                // together by the single apply below.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) payload;
                editor.putInt("color_pos", -1);
                editor.putString("taskbar_drawable_id", null);
                editor.putString("taskbar_color", "#EDEDED");
                editor.putString("startmenu_color", "#CCEDEDED");
                ColorsActivity colorsActivity = (ColorsActivity) target;
                // These three helpers save their colours on their own path, separate from the
                // editor batch.
                LauncherUtils.setActionCenterButtonColor(colorsActivity, "#0078d7");
                // The flag lets the activity know the text colour changed.
                colorsActivity.textColorChanged = true;
                LauncherUtils.setStartMenuTextColor(colorsActivity, "#000000");
                LauncherUtils.setTimeColor(colorsActivity, "#000000");
                // Only one of the two swatch marks is shown at a time; the reset selects black.
                colorsActivity.binding.ivWhiteSelected.setVisibility(View.GONE);
                colorsActivity.binding.ivBlackSelected.setVisibility(View.VISIBLE);
                // apply runs before refreshColors, so anything refreshColors reads from these
                // preferences already sees the new values in memory.
                editor.apply();
                colorsActivity.refreshColors();
                break;
            }
            // Media notification tap: fires the notification's pending intent and drops it from
            // the list when it can be cleared.
            case 3: {
                AppsAdapter customMediaNotificationAdapter = (AppsAdapter) target;
                ArrayList<Notification> notifications = (ArrayList<Notification>) customMediaNotificationAdapter.items;
                // An absolute position of -1 means the holder is no longer bound; that case and
                // any index past the list end leave the list untouched.
                int position = ((PositionHolder) payload).getAbsolutePosition();
                if (position != -1 && position < notifications.size()) {
                    Notification notification = notifications.get(position);
                    try {
                        IntentHelper.send(customMediaNotificationAdapter.context, notification.pendingIntent, null);
                        // Non-clearable notifications stay listed after being opened; clearable
                        // ones are removed and the adapter is told to redraw.
                        if (notification.isClearable) {
                            notifications.remove(position);
                            customMediaNotificationAdapter.notifyDataChanged();
                        }
                        break;
                    }
                    catch (Exception e) {
                        ErrorLog.log("CustomMediaNotificationAdapter", e);
                        // On a send failure the item is kept, so the user can tap it again.
                        return;
                    }
                } else {
                    return;
                }
            }
            // Desktop context menu entry: an entry with a submenu opens a second flyout beside the
            // row; any other entry runs its action by id and closes the menu.
            case 4: {
                DesktopContextMenu2 desktopMenuState = (DesktopContextMenu2) target;
                Activity activity = desktopMenuState.activity;
                DesktopMenuData desktopMenuData = (DesktopMenuData) payload;
                // A non-null submenu holds the action ids of the child entries to show.
                if (desktopMenuData.submenu != null) {
                    Dialog openDialog = desktopMenuState.pendingDialog;
                    // Tapping the entry whose submenu is already open only closes it, so a second
                    // tap acts as a toggle.
                    if (openDialog != null && openDialog.isShowing() && desktopMenuState.selectedMenuItem == desktopMenuData) {
                        desktopMenuState.dismissMenu();
                    } else {
                        // Any other open flyout is closed first, so at most one submenu is shown.
                        desktopMenuState.dismissMenu();
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View menuView = inflater.inflate(R.layout.desktop_context_menu, null, false);
                        LinearLayout menuContainer = (LinearLayout) menuView.findViewById(R.id.menu_container);
                        // Each child id indexes both the title array and the icon array, so both
                        // resources must list entries in the same order.
                        int[] menuActions = desktopMenuData.submenu;
                        String[] menuTitles = activity.getResources().getStringArray(R.array.desktop_menu_title);
                        ArrayList items = new ArrayList<>();
                        // The typed array is recycled in the finally block, so it is released even
                        // when building an item throws.
                        TypedArray menuIcons = activity.getResources().obtainTypedArray(R.array.desktop_menu_img);
                        try {
                            for (int menuAction : menuActions) {
                                items.add(desktopMenuState.createItemFromArray(menuTitles, menuIcons, menuAction));
                            }
                        } finally {
                            if (menuIcons != null) {
                                menuIcons.recycle();
                            }
                        }
                        // Rows are inflated into the container before measuring, so the height
                        // measured below includes every item.
                        desktopMenuState.addMenuItems(inflater, menuContainer, items);
                        // A new dialog is created on every open and kept in pendingDialog, which
                        // the toggle check above compares against.
                        Dialog subMenuDialog = new Dialog(activity, R.style.DesktopMenuDialog);
                        desktopMenuState.setupBlurBackground(subMenuDialog);
                        subMenuDialog.setContentView(menuView);
                        Window window = subMenuDialog.getWindow();
                        // With no window the dialog is neither positioned nor shown, and
                        // pendingDialog keeps its old value.
                        if (window != null) {
                            window.addFlags(32);
                            window.addFlags(256);
                            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                            int screenMargin = activity.getResources().getDimensionPixelSize(R.dimen.desktop_flyout_screen_margin);
                            int submenuWidth = activity.getResources().getDimensionPixelSize(R.dimen.desktop_flyout_submenu_width);
                            int screenWidth = displayMetrics.widthPixels;

                            // Width is the configured submenu width but never more than the screen
                            // minus a margin on each side. Example: width 1080 and margin 16 allow
                            // at most 1048, so a 300 submenu stays 300.
                            int desktopMenuWidth = Math.min(submenuWidth, screenWidth - 2 * screenMargin);
                            // The height limit is the screen height minus both margins, such as
                            // 2000 - 32 = 1968.
                            int maxDesktopMenuHeight = displayMetrics.heightPixels - 2 * screenMargin;
                            // The view is measured with the fixed width and the height limit so
                            // its content height is known before the window size is set.
                            menuView.measure(View.MeasureSpec.makeMeasureSpec(desktopMenuWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(maxDesktopMenuHeight, Integer.MIN_VALUE));
                            // A long list is clamped to the limit and scrolls inside the flyout
                            // rather than running off screen.
                            int desktopMenuHeight = Math.min(menuView.getMeasuredHeight(), maxDesktopMenuHeight);
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            attributes.gravity = 51;
                            attributes.width = desktopMenuWidth;
                            attributes.height = desktopMenuHeight;
                            int screenWidthCopy = displayMetrics.widthPixels;
                            // The offset makes the submenu overlap its parent menu slightly on
                            // whichever side it opens.
                            int offset = (int) TypedValue.applyDimension(1, 8.0f, activity.getResources().getDisplayMetrics());
                            // Open to the right of the anchor, or flip to its left when there is no room.
                            int safeRightBound = (screenWidthCopy - screenMargin) - desktopMenuWidth;
                            // Example: with screen width 1080, margin 16, width 300 and offset 24,
                            // safeRightBound is 764. A parent at menuX 500 with width 300 gives
                            // 776, which is past 764, so the left side is tried: 500 - 300 + 24 =
                            // 224, which is at least 16, so x becomes 224.
                            int xCalculated = (desktopMenuState.menuX + desktopMenuState.menuWidth) - offset;
                            if (xCalculated > safeRightBound) {
                                int fallback = (desktopMenuState.menuX - desktopMenuWidth) + offset;
                                if (fallback >= screenMargin) {
                                    xCalculated = fallback;
                                } else {
                                    // When neither side fits, x is clamped into the range from the
                                    // margin to safeRightBound, or pinned to the margin when the
                                    // menu is wider than the room left.
                                    xCalculated = safeRightBound < screenMargin ? screenMargin : Math.max(screenMargin, Math.min(safeRightBound, xCalculated));
                                }
                            }
                            attributes.x = xCalculated;
                            int safeTopBound = desktopMenuState.menuY;
                            // The row's top inside the parent menu, less the parent's scroll, is
                            // added to the parent's y so the submenu lines up with the tapped row.
                            int yPos = (safeTopBound + view.getTop()) - desktopMenuState.menuView.getScrollY();
                            int availableHeight = displayMetrics.heightPixels;

                            // Example: height 2000, margin 16 and menu height 600 give 1384; a
                            // wanted y of 1500 is clamped to 1384, and a wanted y of 5 is raised
                            // to 16.
                            int safeBottomBound = (availableHeight - screenMargin) - desktopMenuHeight;
                            // If the menu is taller than the room between the margins, it is
                            // pinned to the top margin.
                            attributes.y = safeBottomBound >= screenMargin ? Math.max(screenMargin, Math.min(safeBottomBound, yPos)) : screenMargin;
                            attributes.windowAnimations = R.style.DesktopMenuAnimationDown;
                            window.setAttributes(attributes);
                            // The dialog, the entry and the row are stored together; the toggle
                            // check and dismissMenu depend on this state.
                            desktopMenuState.pendingDialog = subMenuDialog;
                            desktopMenuState.selectedMenuItem = desktopMenuData;
                            desktopMenuState.selectedView = view;
                            // The row stays highlighted while its submenu is open.
                            view.setSelected(true);
                            subMenuDialog.show();
                        }
                    }
                } else {
                    // Leaf entry: the id picks one action; after the switch the menus are always
                    // closed and the desktop selection cleared.
                    int actionType = desktopMenuData.id;
                    HomeScreenView homeScreenView = desktopMenuState.homeScreenView;

                    Intent intent;
                    // Ids 0 to 2 and 10 open settings at the page named in settingsTarget, which
                    // must be set before openSettings runs.
                    switch (actionType) {
                        case 0: {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.settingsTarget = "Theme";
                            mainActivity.openSettings();
                            break;
                        }
                        case 1: {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.settingsTarget = "colors";
                            mainActivity.openSettings();
                            break;
                        }
                        case 2: {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.settingsTarget = "Wallpapers";
                            mainActivity.openSettings();
                            break;
                        }
                        case 3:
                            // On API 33 and above the system photo picker is used and needs no
                            // storage permission; it is limited to one image.
                            if (Build.VERSION.SDK_INT >= 33) {
                                intent = new Intent("android.provider.action.PICK_IMAGES");
                                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 1);
                                try {
                                    activity.startActivityForResult(intent, 200);
                                } catch (Exception e) {
                                    ToastUtils.makeText(activity, activity.getString(R.string.something_went_wrong), 1).show();
                                }
                            } else {
                                // On older releases the gallery opens only once storage permission
                                // is held; otherwise a request is made with request code 37.
                                String[] permissions = MainActivity.storagePermissions;
                                if (PermissionUtils.hasPermissions(activity, permissions)) {
                                    LauncherUtil.openGalleryPicker(activity, 200);
                                } else {
                                    PermissionUtils.requestPermissions(activity, activity.getString(R.string.rationale_gallery_storage), 37, permissions);
                                }
                            }
                            break;
                        case 4:
                            try {
                                MainActivity mainActivity = (MainActivity) activity;
                                // The widget picker is built only while the activity is alive,
                                // since a dialog cannot attach to a finishing activity.
                                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                                    WidgetPickerDialog widgetPickerDialog = new WidgetPickerDialog(mainActivity);
                                    widgetPickerDialog.initialize();
                                }
                            }
                            catch (Exception e) {
                                ToastUtils.makeText(activity, R.string.something_went_wrong, 1).show();
                            }
                            break;
                        case 5: {
                            MainActivity mainActivity = (MainActivity) activity;
                            if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                                // The home items stay null when the home view is not ready yet;
                                // the sample loader receives that null as is.
                                List homeItems = null;
                                HomeScreenView mainHomeScreenView = mainActivity.homeScreenView;
                                if (mainHomeScreenView != null) {
                                    homeItems = mainHomeScreenView.getItems();
                                }
                                SampleIconLoader styleSamples = new SampleIconLoader(mainActivity, homeItems, new MainActivityCallbacks(mainActivity, (byte) 1));
                                GridConfig layoutConfig = new GridConfig(mainActivity);
                                DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
                                // The grid is sized to the full display before the samples are
                                // rendered on the worker thread.
                                layoutConfig.resize(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                // The worker thread is named and runs below normal priority, so
                                // rendering samples does not compete with the UI.
                                Thread thread = new Thread(new RunnableDispatcher(styleSamples, layoutConfig, (byte)15), "desktop_style_samples");
                                thread.setPriority(4);
                                thread.start();
                            }
                            break;
                        }
                        case 6:
                            LauncherUtils2.addDesktopPage(activity);
                            break;
                        case 7:
                            // A page can only be removed while more than one exists; with a single
                            // page a toast explains why.
                            if (LauncherUtils.getPageCount(activity) > 1) {
                                // Removal happens only after the user confirms in the dialog.
                                new PermissionDialogTask(activity, new ChooseCallback(desktopMenuState, (byte)5)).show();
                            } else {
                                ToastUtils.makeText(activity, R.string.min_desktop_pages, 1).show();
                            }
                            break;
                        case 8: {
                            // The toggles show what stands on the desktop: its stored icons are
                            // read into MainActivity.desktopItems first, then this click runs again.
                            if (!((MainActivity) activity).readDesktopItems(() -> onClick(view))) {
                                break;
                            }
                            // The dialog state starts with index 0 and the stored package name,
                            // before the saved toggle states are read in below.
                            final DesktopIconsDialogState desktopIconsDialogState = new DesktopIconsDialogState(activity);
                            desktopIconsDialogState.selectedIndex = 0;
                            desktopIconsDialogState.storedPackageName = LauncherUtils.getStoredPackageName(activity);
                            // The dialog uses a themed context, so it takes its style from that
                            // theme instead of the activity's.
                            DialogBuilder dialogBuilder = new DialogBuilder(new ThemedContext(activity, R.style.Win11Dialog), 0);
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.desktop_shortcuts_dialog_layout, null);
                            dialogBuilder.setTitle(R.string.desktop_icons);
                            AlertParams alertParams = dialogBuilder.params;
                            // Not cancelable, so it closes only through OK or Cancel, each of
                            // which has a handler.
                            alertParams.cancelable = false;
                            alertParams.view = dialogView;
                            ToggleButton thisPcToggle = (ToggleButton) dialogView.findViewById(R.id.cb_this_pc);
                            ToggleButton userToggle = (ToggleButton) dialogView.findViewById(R.id.cb_user);
                            ToggleButton recycleBinToggle = (ToggleButton) dialogView.findViewById(R.id.cb_recycle_bin);
                            ToggleButton themeToggle = (ToggleButton) dialogView.findViewById(R.id.cb_theme);
                            ToggleButton settingsToggle = (ToggleButton) dialogView.findViewById(R.id.cb_settings);
                            ToggleButton wallpaperToggle = (ToggleButton) dialogView.findViewById(R.id.cb_wallpaper);
                            ToggleButton widgetsToggle = (ToggleButton) dialogView.findViewById(R.id.cb_widgets);
                            ToggleButton lockedAppsToggle = (ToggleButton) dialogView.findViewById(R.id.cb_locked_apps);
                            ToggleButton flashToggle = (ToggleButton) dialogView.findViewById(R.id.cb_flash);
                            ToggleButton hiddenAppsToggle = (ToggleButton) dialogView.findViewById(R.id.cb_hidden_apps);
                            ToggleButton boosterToggle = (ToggleButton) dialogView.findViewById(R.id.cb_booster);
                            ToggleButton spinWheelToggle = (ToggleButton) dialogView.findViewById(R.id.cb_spin_wheel);
                            RelativeLayout spinWheelRow = (RelativeLayout) dialogView.findViewById(R.id.rl_spin_wheel);
                            ToggleButton dailyCheckinToggle = (ToggleButton) dialogView.findViewById(R.id.cb_daily_checkin);
                            RelativeLayout dailyCheckinRow = (RelativeLayout) dialogView.findViewById(R.id.rl_daily_checkin);
                            RelativeLayout userRow = (RelativeLayout) dialogView.findViewById(R.id.rl_user);
                            RelativeLayout thisPcRow = (RelativeLayout) dialogView.findViewById(R.id.rl_this_pc);
                            RelativeLayout recycleBinRow = (RelativeLayout) dialogView.findViewById(R.id.rl_recycle_bin);
                            RelativeLayout themeRow = (RelativeLayout) dialogView.findViewById(R.id.rl_theme);
                            RelativeLayout settingsRow = (RelativeLayout) dialogView.findViewById(R.id.rl_settings);
                            RelativeLayout wallpaperRow = (RelativeLayout) dialogView.findViewById(R.id.rl_wallpaper);
                            RelativeLayout widgetsRow = (RelativeLayout) dialogView.findViewById(R.id.rl_widgets);
                            RelativeLayout lockedAppsRow = (RelativeLayout) dialogView.findViewById(R.id.rl_locked_apps);
                            RelativeLayout hiddenAppsRow = (RelativeLayout) dialogView.findViewById(R.id.rl_hidden_apps);
                            RelativeLayout flashRow = (RelativeLayout) dialogView.findViewById(R.id.rl_flash);
                            RelativeLayout boosterRow = (RelativeLayout) dialogView.findViewById(R.id.rl_booster);
                            // The spin wheel and daily check-in rows are hidden whenever
                            // isActivityAlive reports true for this activity.
                            if (LauncherUtils.isActivityAlive(activity)) {
                                spinWheelRow.setVisibility(View.GONE);
                                dailyCheckinRow.setVisibility(View.GONE);
                            }
                            // Saved states are read from the desktop items, with or without a
                            // stored package name.
                            {
                                // The flags default to the state fields' initial values; an icon
                                // with no matching desktop item keeps that value.
                                int i = 0;
                                while (true) {
                                    // Each item updates at most one field. The checks run in this
                                    // order and the first identifier substring that matches wins.
                                    if (i >= ((MainActivity) activity).desktopItems.size()) {
                                        break;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("computer.user")) {
                                        desktopIconsDialogState.userShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("computer.this.pc")) {
                                        desktopIconsDialogState.thisPcShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("computer.theme")) {
                                        desktopIconsDialogState.themeShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_widget_setting")) {
                                        desktopIconsDialogState.widgetSettingShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_wallpaper")) {
                                        desktopIconsDialogState.wallpaperShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_app_locked")) {
                                        desktopIconsDialogState.lockedAppsShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_app_hidden")) {
                                        desktopIconsDialogState.hiddenAppsShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_flash")) {
                                        desktopIconsDialogState.flashShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_booster")) {
                                        desktopIconsDialogState.boosterShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_spin_wheel")) {
                                        desktopIconsDialogState.spinWheelShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_daily_checkin")) {
                                        desktopIconsDialogState.dailyCheckinShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("computer.recycle.bin")) {
                                        desktopIconsDialogState.recycleBinShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    } else if (((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).identifier.contains("launcher_widgets")) {
                                        desktopIconsDialogState.widgetsShown = ((DesktopItem) ((MainActivity) activity).desktopItems.get(i)).state;
                                    }
                                    i++;
                                }
                            }
                            // The toggle buttons are set from this state on a background task, so
                            // they may show their default look for a moment.
                            new Thread(new DesktopIconsSyncTask(desktopIconsDialogState, userToggle, thisPcToggle, recycleBinToggle, themeToggle, settingsToggle, wallpaperToggle, widgetsToggle, lockedAppsToggle, hiddenAppsToggle, flashToggle, boosterToggle, spinWheelToggle, dailyCheckinToggle)).start();
                            // Each toggle gets its own code, so the shared listener knows which
                            // state field to flip on a tap.
                            thisPcToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, thisPcToggle, (byte) 5));
                            userToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, userToggle, (byte) 6));
                            recycleBinToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, recycleBinToggle, (byte) 7));
                            themeToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, themeToggle, (byte) 8));
                            settingsToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, settingsToggle, (byte) 9));
                            wallpaperToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, wallpaperToggle, (byte) 10));
                            widgetsToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, widgetsToggle, (byte) 11));
                            lockedAppsToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, lockedAppsToggle, (byte) 12));
                            hiddenAppsToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, hiddenAppsToggle, (byte) 0));
                            flashToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, flashToggle, (byte) 1));
                            boosterToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, boosterToggle, (byte) 2));
                            spinWheelToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, spinWheelToggle, (byte) 3));
                            dailyCheckinToggle.setOnClickListener(new DesktopIconToggleListener(desktopIconsDialogState, dailyCheckinToggle, (byte) 4));
                            // Row listeners use a separate numbering from the toggles; each one
                            // forwards a tap on the row to its toggle.
                            spinWheelRow.setOnClickListener(new DesktopIconRowListener(spinWheelToggle, (byte) 0));
                            dailyCheckinRow.setOnClickListener(new DesktopIconRowListener(dailyCheckinToggle, (byte) 1));
                            userRow.setOnClickListener(new DesktopIconRowListener(userToggle, (byte) 2));
                            thisPcRow.setOnClickListener(new DesktopIconRowListener(thisPcToggle, (byte) 3));
                            recycleBinRow.setOnClickListener(new DesktopIconRowListener(recycleBinToggle, (byte) 4));
                            themeRow.setOnClickListener(new DesktopIconRowListener(themeToggle, (byte) 5));
                            settingsRow.setOnClickListener(new DesktopIconRowListener(settingsToggle, (byte) 6));
                            wallpaperRow.setOnClickListener(new DesktopIconRowListener(wallpaperToggle, (byte) 7));
                            widgetsRow.setOnClickListener(new DesktopIconRowListener(widgetsToggle, (byte) 8));
                            lockedAppsRow.setOnClickListener(new DesktopIconRowListener(lockedAppsToggle, (byte) 9));
                            hiddenAppsRow.setOnClickListener(new DesktopIconRowListener(hiddenAppsToggle, (byte) 10));
                            flashRow.setOnClickListener(new DesktopIconRowListener(flashToggle, (byte) 11));
                            boosterRow.setOnClickListener(new DesktopIconRowListener(boosterToggle, (byte) 12));
                            // Cancel closes the dialog without writing the toggles back.
                            dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogClickHandler((byte) 3));
                            // OK reads all thirteen toggles, so the positive handler gets every
                            // button along with the shared state.
                            dialogBuilder.setPositiveButton(android.R.string.ok, new DesktopIconsDialogListener(desktopIconsDialogState, userToggle, thisPcToggle, recycleBinToggle, themeToggle, settingsToggle, wallpaperToggle, widgetsToggle, lockedAppsToggle, hiddenAppsToggle, flashToggle, boosterToggle, spinWheelToggle, dailyCheckinToggle));
                            // The listener is attached after show, so it takes effect from the
                            // first dismissal.
                            Dialog iconsDialog = dialogBuilder.create();
                            iconsDialog.show();
                            // Whichever way the dialog closes, the dismiss handler runs with the
                            // dialog state.
                            iconsDialog.setOnDismissListener(new DismissHandler(desktopIconsDialogState, (byte) 3));
                            break;
                        }
                        case 9:
                            // Id 9 redraws every page of the home screen.
                            homeScreenView.refreshAll();
                            break;
                        case 10: {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.settingsTarget = "Launcher Settings";
                            mainActivity.openSettings();
                            break;
                        }
                        case 11:
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                // Daily check-in and spin wheel open as system items through
                                // openApp, marked by a fixed identifier rather than a package
                                // name.
                                Attributes localAttributes = new Attributes(activity.getString(R.string.daily_checkin), "SystemIcon", 0, "launcher_daily_checkin");
                                mainActivity.openApp(localAttributes, "");
                            }
                            break;
                        case 12:
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                Attributes localAttributes = new Attributes(activity.getString(R.string.spin_wheel), "SystemIcon", 0, "launcher_spin_wheel");
                                mainActivity.openApp(localAttributes, "");
                            }
                            break;
                        case 13:
                            if (activity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) activity;
                                // Id 13 shows the ad-free hour dialog only when the host is a
                                // MainActivity.
                                new AdFreeHourDialog(mainActivity, false, new ResultHandler((byte) 26)).showDialog();
                            }
                            break;
                        default:
                            break;
                    }
                    // Id 100 is checked outside the switch and, when the host is a MainActivity,
                    // posts its work on the main looper after 220 ms.
                    if (actionType == 100) {
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            PathInterpolator localPathInterpolator = Interpolators.DEFAULT;
                            new Handler(Looper.getMainLooper()).postDelayed(new AdapterRetryRunnable(mainActivity, (byte) 1), 220L);
                        }
                    }
                    // Runs for every leaf id, including unknown ones, so the menu never stays open
                    // after a choice.
                    desktopMenuState.dismissMenu();
                    Dialog menuDialog = desktopMenuState.contextMenuDialog;
                    // The outer context menu dialog is closed only if it is still showing.
                    if (menuDialog != null && menuDialog.isShowing()) {
                        LauncherUtil.dismissDialogSafely(desktopMenuState.contextMenuDialog);
                    }
                    // The desktop highlight is cleared last, after both menus are gone.
                    homeScreenView.clearSelection();
                }
                break;
            }
            // Notification centre tile tap: the tile's position picks whether an unlock is needed
            // first.
            case 5: {
                NotificationAdapterState notificationAdapterState = (NotificationAdapterState) target;
                NotificationHolder notificationHolder = (NotificationHolder) payload;
                int position = notificationHolder.getPosition();
                Activity activity = notificationAdapterState.activity;
                // Positions 9, 10 and 11 are guarded tiles; every other position runs its task
                // directly.
                switch (position) {
                    case 9:
                    case 10:
                    case 11:
                        NotificationGroup notificationGroup = notificationAdapterState.notificationGroup;
                        // Once unlocked, a guarded tile runs the same task as an open tile.
                        if (notificationGroup.isUnlocked) {
                            if (activity != null) {
                                new Thread(new DispatchTask3((byte) 12, notificationAdapterState, notificationHolder, false)).start();
                            }
                        } else {
                            // While locked, the permission dialog is shown instead, and the tap
                            // does nothing else.
                            new PermissionDialogTask(activity, notificationGroup).show();
                        }
                        break;
                    default:
                        // The task is only started while the activity exists, since it needs one.
                        if (activity != null) {
                            new Thread(new DispatchTask3((byte) 12, notificationAdapterState, notificationHolder, false)).start();
                        }
                        break;
                }
                break;
            }
            // Gesture list row: opens the action chooser for the gesture at this row.
            case 6: {
                AppsAdapter appsAdapter = (AppsAdapter) target;
                AppViewHolder appViewHolder = (AppViewHolder) payload;
                Activity activity = (Activity) appsAdapter.activity;
                Intent intent = new Intent(activity, ChooseActionActivity.class);
                // The gesture name is taken from the adapter's names array by row position; a -1
                // position would throw an index error.
                intent.putExtra("gesture_name", ((String[]) appsAdapter.names)[appViewHolder.getPosition()]);
                intent.putExtra("x", view.getX());
                intent.putExtra("y", view.getY());
                // The tap point is passed so the chooser can place itself near the row; its result
                // comes back with request code 54.
                activity.startActivityForResult(intent, 54);
                break;
            }
            // Settings search button: opens the sidebar, then focuses the search field and asks
            // for the keyboard.
            case 7: {
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) target;
                launcherSettingsActivity.toggleSidebar();
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) payload;
                // Focus must be on the field before showSoftInput, or the keyboard will not open
                // for it.
                autoCompleteTextView.requestFocus();
                try {
                    // Failures from the input method service are logged so the click never crashes
                    // the settings screen.
                    InputMethodManager inputMethodManager = (InputMethodManager) launcherSettingsActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(autoCompleteTextView, 1);
                    }
                }
                catch (Throwable th) {
                    ErrorLog.log("LauncherSettingsActivity", th);
                }
                break;
            }
            // Entry in the "more" popup: closes the popup, then routes the chosen row by the
            // section the popup was opened for.
            case 8: {
                MorePopupPosition morePopupPosition = (MorePopupPosition) payload;
                MorePopupState morePopupState = (MorePopupState) target;
                int appPosition = morePopupState.position;
                AppDetail appDetail = morePopupState.appDetail;
                String section = morePopupState.section;
                Activity activity = morePopupState.activity;
                try {
                    // A failed dismiss is logged and the action still runs.
                    morePopupState.popup.dismiss();
                }
                catch (Exception e) {
                    ErrorLog.log("MorePopupRecyclerViewAdapter", e);
                }
                // The section string is mapped to a small code: "more_popup" keeps 6, sections not
                // listed become -1 and do nothing.
                int itemType = 6;
                switch (section) {
                    case "contacts_taskbar_popup":
                        itemType = 0;
                        break;
                    case "Play and explore":
                        itemType = 1;
                        break;
                    case "recent_apps_taskbar_popup":
                        itemType = 2;
                        break;
                    case "change_app_startmenu_popup":
                        itemType = 3;
                        break;
                    case "change_app_taskbar_popup":
                        itemType = 4;
                        break;
                    case "Apps":
                        itemType = 5;
                        break;
                    case "more_popup":
                        break;
                    default:
                        itemType = -1;
                        break;
                }
                // Contacts and recent apps popups both send the row to the taskbar popup handler
                // with the popup's anchor view.
                switch (itemType) {
                    case 0:
                    case 2:
                        ((MainActivity) activity).onTaskbarPopupItemClick(morePopupPosition.getPosition(), section, morePopupState.anchor);
                        break;
                    case 1:
                    case 5: {
                        int position = morePopupPosition.getPosition();
                        MainActivity mainActivity = (MainActivity) activity;
                        // Row 0 launches the app, or asks for an unlock first when it is locked.
                        if (position == 0) {
                            if (appDetail.isLocked) {
                                new PermissionDialogTask(mainActivity, appDetail, -1, "life_at_glance_app", null).show();
                            } else {
                                mainActivity.launchApp(appDetail.pkg, appDetail.activityInfoName, appDetail.userId, appDetail.isCurrentUser, null);
                            }
                        } else if (position == 1) {
                            mainActivity.startActivityForResult(new Intent(mainActivity, AppsListActivity.class).putExtra("position", appPosition).putExtra("section", section), 12);
                        } else if (position == 2) {
                            // Row 2 runs a different task for the Apps section than for the other
                            // start menu section.
                            if (mainActivity.matchesSection(section, R.string.apps, "Apps")) {
                                mainActivity.executeTask(new AppUninstallTask(mainActivity, appDetail, (byte) 3));
                            } else {
                                mainActivity.executeTask(new AppActionTask(mainActivity, appDetail, (byte) 4));
                            }
                        }
                        break;
                    }
                    // Start menu and taskbar "change app" popups share changeApp; the last
                    // argument is true only for the taskbar.
                    case 3:
                        ((MainActivity) activity).changeApp(appDetail, morePopupPosition.getPosition(), appPosition, false);
                        break;
                    case 4:
                        ((MainActivity) activity).changeApp(appDetail, morePopupPosition.getPosition(), appPosition, true);
                        break;
                    case 6:
                        // The "more_popup" section has no handler here.
                        morePopupPosition.getPosition();
                        throw null;
                    default:
                        break;
                }
                return;
            }
            // Entry in an app's long-press popup: closes the popup, then the row position picks
            // the action.
            case 9: {
                AppLongClickAdapter popupLongClickState = (AppLongClickAdapter) target;
                try {
                    popupLongClickState.popupWindow.dismiss();
                }
                catch (Exception e) {
                    ErrorLog.log("PopupLongClickRecyclerViewAdapter", e);
                }
                MainActivity mainActivity = (MainActivity) popupLongClickState.activity;
                AppDetail appDetail = popupLongClickState.appDetail;
                int option = ((IconViewHolder) payload).getPosition();
                int appPosition = popupLongClickState.position;
                ArrayList<AppDetail> appList = mainActivity.appList;
                // Rows are 0 uninstall, 1 update, 2 hide or unhide, 3 lock or unlock, 4 system app
                // details, 5 properties.
                switch (option) {
                    case 0:
                        if (appDetail.isLocked) {
                            new PermissionDialogTask(mainActivity, appDetail, -1, "uninstall_app", null).show();
                        } else {
                            mainActivity.pendingUninstall = appDetail;
                            mainActivity.uninstallApp(appDetail.pkg, null);
                        }
                        // After an uninstall request, search focus is cleared and the start menu
                        // is closed.
                        mainActivity.searchField.clearFocus();
                        mainActivity.closeStartMenu();
                        return;
                    case 1:
                        mainActivity.updateApp(appDetail, new ResultCallback(mainActivity));
                        return;
                    case 2:
                        // A hidden app is unhidden on a background thread with no PIN asked.
                        if (appDetail.isHidden) {
                            new Thread(new AppActionTask(mainActivity, appDetail, (byte) 0)).start();
                            return;
                        }
                        // Hiding needs a hide PIN; without one the user is sent to set it, and the
                        // app stays listed.
                        if (!LauncherUtils.getHideAppPin(mainActivity).isEmpty()) {
                            mainActivity.updateApp(appDetail, new HideAppCallback(mainActivity, (byte) 0));
                            // The app is removed from the list only when its index is still in
                            // range.
                            if (appPosition >= 0 && appPosition < appList.size()) {
                                appList.remove(appPosition);
                            }
                            // A shortcut record with the app's label, package and user flag is
                            // passed to the background task with the app details.
                            ShortcutEntity shortcutEntity = new ShortcutEntity();
                            String label = appDetail.label;
                            String pkg = appDetail.pkg;
                            boolean isCurrentUser = appDetail.isCurrentUser;
                            shortcutEntity.label = label;
                            shortcutEntity.pkg = pkg;
                            shortcutEntity.isCurrentUser = isCurrentUser;
                            new Thread(new MultiTaskRunnable(mainActivity, shortcutEntity, appDetail, (byte) 2)).start();
                        } else {
                            // The same PIN-setup screen is shown for row 3 when no PIN exists.
                            new ComponentLocator(mainActivity, "set_pin").show();
                        }
                        return;
                    // Unlocking a locked app goes through the permission dialog; locking needs a
                    // PIN to exist first.
                    case 3:
                        if (appDetail.isLocked) {
                            new PermissionDialogTask(mainActivity, appDetail, appPosition, "unlock_app", null).show();
                        } else if (LauncherUtils.getHideAppPin(mainActivity).isEmpty()) {
                            new ComponentLocator(mainActivity, "set_pin").show();
                        } else {
                            new PermissionDialogTask(mainActivity, appDetail, appPosition, "lock_app", null).show();
                        }
                        return;
                    case 4:
                        // If the details screen for the package cannot be opened, the general app
                        // list in settings is tried next.
                        try {
                            Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            detailsIntent.setData(Uri.parse("package:" + appDetail.pkg));
                            mainActivity.startActivity(detailsIntent);
                            return;
                        }
                        catch (Exception e) {
                            try {
                                mainActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                                return;
                            }
                            catch (Exception e2) {
                                // When neither settings screen can be opened, a message says the
                                // device does not allow it.
                                IconUtil.showMessage(mainActivity, R.string.mobile_doesnt_allow, mainActivity, 1);
                                return;
                            }
                        }
                    case 5:
                        mainActivity.showAppProperties(appDetail);
                        return;
                    default:
                        return;
                }
            }
            // Power popup entry: row 0 opens the control centre, row 1 asks to close the launcher,
            // row 2 restarts MainActivity.
            case 10: {
                MultiTypeAdapter2 popupPowerState = (MultiTypeAdapter2) target;
                Activity activity = (Activity) popupPowerState.host;
                int option = ((AppLongClickViewHolder) payload).getPosition();
                // Any row other than 0, 1 or 2 does nothing but close the popup.
                if (option != 0) {
                    if (option != 1) {
                        if (option == 2) {
                            Intent startIntent = new Intent(activity, MainActivity.class);
                            startIntent.addFlags(268468224);
                            activity.startActivity(startIntent);
                        }
                    } else {
                        // The refresh callback is shared by the Yes button and the dismiss
                        // handler.
                        RefreshCallback refreshCallback = new RefreshCallback(activity, (byte) 11);
                        DialogBuilder dialogBuilder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
                        String powerMenuTitle = activity.getString(R.string.close_launcher);
                        AlertParams powerMenuParams = dialogBuilder.params;
                        powerMenuParams.title = powerMenuTitle;
                        powerMenuParams.message = activity.getString(R.string.confirm_close_launcher);
                        powerMenuParams.cancelable = false;
                        dialogBuilder.setPositiveButton(activity.getString(R.string.yes), new ConfirmClickHandler(refreshCallback, (byte) 2));
                        dialogBuilder.setNegativeButton(activity.getString(R.string.no), new DialogClickHandler((byte) 5));
                        Dialog closeDialog = dialogBuilder.create();
                        closeDialog.show();
                        closeDialog.setOnDismissListener(new DismissHandler(refreshCallback, (byte) 6));
                    }
                } else {
                    MainActivity mainActivity = (MainActivity) activity;
                    // When the control centre app is not installed, a confirmation dialog for it
                    // is shown instead of sending the broadcast.
                    if (!LauncherUtil.isPackageInstalled(activity, mainActivity.controlCenterPackage)) {
                        new PermissionDialogTask(activity, "open_control_center_confirmation", 0).show();
                    } else {
                        // The power dialog is requested with a broadcast, and the launcher plays
                        // its own power animation at the same time.
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction("com.system.request.power.dialog");
                        broadcastIntent.addFlags(268435456);
                        activity.sendBroadcast(broadcastIntent);
                        ((MainActivity)activity).powerAnimation.start();
                    }
                }
                // The popup is closed after every choice; the items field holds the PopupWindow
                // here.
                try {
                    ((PopupWindow)popupPowerState.items).dismiss();
                }
                catch (Exception exception) {
                    ErrorLog.log("PopupPowerRecyclerViewAdapter", exception);
                }
                break;
            }
            // App shortcut entry: closes the popup and starts the chosen shortcut through
            // LauncherApps.
            case 11: {
                PopupShortcutState popupShortcutState = (PopupShortcutState) target;
                List<ShortcutInfo> shortcutList = popupShortcutState.shortcuts;
                PopupShortcutPosition popupShortcutPosition = (PopupShortcutPosition) payload;
                int position = popupShortcutPosition.getPosition();
                // A position of -1 or past the shortcut list end does nothing.
                if (position != -1 && position < shortcutList.size()) {
                    ShortcutInfo shortcutInfo = shortcutList.get(position);
                    PopupWindow popupWindow = popupShortcutState.popupWindow;
                    // With no popup window open, the shortcut is passed to a background task along
                    // with this listener.
                    if (popupWindow != null) {
                        try {
                            popupWindow.dismiss();
                        }
                        catch (Exception e) {
                            ErrorLog.log("PopupShortcutRecyclerViewAdapter", e);
                        }
                        LauncherApps launcherApps = popupShortcutState.launcherApps;
                        String packageName = shortcutInfo.getPackage();
                        String shortcutId = shortcutInfo.getId();
                        try {
                            // The shortcut runs as the current user; a failure is logged and not
                            // retried.
                            launcherApps.startShortcut(packageName, shortcutId, null, null, android.os.Process.myUserHandle());
                        } catch (Exception e) {
                            ErrorLog.log("Util", e);
                        }
                        break;
                    } else {
                        // Used when the shortcut list is not shown in a popup.
                        new Thread(new TaskRunnable(this, shortcutInfo, null, null, null, (byte) 4)).start();
                        break;
                    }
                } else {
                    break;
                }
            }
            // App list row: wraps the app in Attributes and opens it, or shows the permission
            // dialog when it is locked.
            case 12: {
                AppDetail appDetail = (AppDetail) payload;
                // Every field the open and unlock paths need is copied, so both paths get the same
                // record.
                Attributes attributes = new Attributes(appDetail.userId, appDetail.label, "AppIcon", appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, appDetail.isCurrentUser);
                AppsListItemHolder appPopupState = (AppsListItemHolder) target;
                AppsListAdapter appListAdapter = appPopupState.adapter;
                // The row position is passed only on the locked path, so the dialog can find the
                // row again.
                if (appDetail.isLocked) {
                    int position = appPopupState.getPosition();
                    new PermissionDialogTask(appListAdapter.activity, attributes, position).show();
                } else {
                    ((MainActivity) appListAdapter.activity).openApp(attributes, "");
                }
                break;
            }
            // The taskbar path lives in its own method.
            case 13: {
                openTaskbarItem(view);
                break;
            }
            // Forwards the prebuilt menu item to the window callback, only when the host has one
            // and its menu is prepared; otherwise the click is dropped.
            default: {
                MenuHost menuHost = (MenuHost) target;
                Window.Callback callback = menuHost.windowCallback;
                // onMenuItemSelected gets 0 as the feature id together with the item from the
                // MenuHost constructor.
                if (callback != null && menuHost.isMenuPrepared) {
                    callback.onMenuItemSelected(0, (MenuItemData) payload);
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
