/*
 * Shows a context menu for one desktop item and runs the action the user picks. The constructor
 * inflates the menu layout once and wires its header. bind(ViewItem) then appends six rows, chosen
 * from the item's mask, folder and lock state, and tags each row with its position. showAt places
 * the menu, animates it and blurs its background. onClick branches on the tapped view's tag, runs
 * that action, then clears the rows and asks the home view to dismiss the menu. bind must run
 * before any click, because onClick reads the bound item.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.ChangeAppIcon;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Listens to the header and to every row; the view's integer tag tells onClick which one was
 * tapped.
 */
public final class DesktopContextMenu implements View.OnClickListener {
    public final MainActivity activity;
    public final LinearLayout blurMenu;
    /**
     * When false, the remove action also animates the item off the home view before the background
     * removal starts.
     */
    public final boolean showOnDesktop;
    /**
     * Controls whether a locked desktop item gets an unlock row in place of the remove row.
     */
    public final boolean allowUnlock;
    public final HomeScreenView homeView;
    /**
     * Passed on to the permission dialogs and to uninstallApp, so they can report back once an
     * unlock or uninstall finishes.
     */
    public final AppActionCallback dialogCallback;
    public final LinearLayout menuContainer;
    /**
     * Null until bind runs; every branch of onClick dereferences it.
     */
    public ViewItem item;
    public final TextView itemLabel;
    public final View menuView;

    public DesktopContextMenu(boolean showOnDesktop, MainActivity activity, boolean allowUnlock, HomeScreenView homeView, AppActionCallback dialogCallback) {
        this.activity = activity;
        this.showOnDesktop = showOnDesktop;
        this.allowUnlock = allowUnlock;
        this.homeView = homeView;
        this.dialogCallback = dialogCallback;
        // Inflated without a parent, so nothing here attaches the menu to a window or a view tree.
        this.menuView = LayoutInflater.from(activity).inflate(R.layout.contex_menu, null, false);
        this.menuContainer = (LinearLayout) menuView.findViewById(R.id.menu_container);
        this.blurMenu = (LinearLayout) menuView.findViewById(R.id.ll_blur_menu);
        LinearLayout menuHeader = (LinearLayout) menuView.findViewById(R.id.ll_main);
        this.itemLabel = (TextView) menuView.findViewById(R.id.item_lable);
        menuHeader.setOnClickListener(this);
        // The tag -1 marks the header. Rows get tags 0 to 5, so onClick can tell the header apart
        // from any row.
        menuHeader.setTag(-1);
        // bind appends rows without clearing the container first, so the container has to start
        // empty here. onClick empties it again after each action.
        this.menuContainer.removeAllViews();
    }

    /**
     * Sets app item for this menu
     */
    public final void bind(ViewItem item) {
        this.item = item;
        itemLabel.setText(this.item.label);
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        //adding menu items
        String[] labels;
        int[] icons;
        // Three row sets share positions 0, 1, 3 and 4. Position 2 is remove or unlock, and
        // position 5 is pin to taskbar or tint. For example, a masked item in the "Desktop" folder
        // that is locked, with allowUnlock true, gets unlock and tint. parentFolder is only read
        // when useMask is true.
        if (!this.item.useMask || !this.item.parentFolder.equals("Desktop")) {
            icons = new int[]{R.drawable.folder_icon, R.drawable.rename_icon, R.drawable.remove, R.drawable.uninstall, R.drawable.theme_icon_pack, R.drawable.ic_pin_taskbar};
            labels = new String[]{activity.getString(R.string.open), activity.getString(R.string.rename), activity.getString(R.string.remove), activity.getString(R.string.uninstall), activity.getString(R.string.change_icon), activity.getString(R.string.pin_taskbar_app)};
        } else {
            // Unlock is offered only when the item is locked and unlocking is allowed. Otherwise a
            // masked desktop item still gets the plain remove row.
            if (this.item.isLocked && this.allowUnlock) {
                icons = new int[]{R.drawable.folder_icon, R.drawable.rename_icon, R.drawable.unlocked_icon, R.drawable.uninstall, R.drawable.theme_icon_pack, R.drawable.tint_icon};
                labels = new String[]{activity.getString(R.string.open), activity.getString(R.string.rename), activity.getString(R.string.unlock_app), activity.getString(R.string.uninstall), activity.getString(R.string.change_icon), activity.getString(R.string.tint_color)};
            } else {
                icons = new int[]{R.drawable.folder_icon, R.drawable.rename_icon, R.drawable.remove, R.drawable.uninstall, R.drawable.theme_icon_pack, R.drawable.tint_icon};
                labels = new String[]{activity.getString(R.string.open), activity.getString(R.string.rename), activity.getString(R.string.remove), activity.getString(R.string.uninstall), activity.getString(R.string.change_icon), activity.getString(R.string.tint_color)};
            }
        }

        for (String label : labels) {
            MenuItem menuItem = new MenuItem();
            menuItem.label = label;
            // Reading size() before add pairs label i with icon i. This relies on the icon and
            // label arrays having the same length, six in each branch.
            menuItem.icon = icons[menuItems.size()];
            menuItems.add(menuItem);
        }
        for (int i = 0; i < menuItems.size(); i++) {

            final View viewItem;
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            //To change border line of last menu item
            if (i < menuItems.size() - 1)
                viewItem = inflater.inflate(R.layout.menu_item, null, false);
            else {
                viewItem = inflater.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            TextView txt_item = (TextView) viewItem.findViewById(R.id.item_text);
            txt_item.setText(menuItems.get(i).label);
            //Setting icon of each menu item
            View item_img = viewItem.findViewById(R.id.item_image);
            ViewIcons.setIcon(item_img, menuItems.get(i).icon);
            menuContainer.addView(viewItem);
            // The tag is the row's position and not a fixed action, so onClick has to recheck
            // bind's conditions to know whether 2 and 5 mean remove, unlock, pin or tint.
            viewItem.setTag(i);
            viewItem.setOnClickListener(this);
        }
    }

    /**
     * x and y are set directly as the view's position in its parent.
     */
    public final void showAt(int x, int y) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_scale_up);
        this.menuView.startAnimation(animation);
        this.menuView.setVisibility(View.VISIBLE);
        this.menuView.setX(x);
        this.menuView.setY(y);
        Bitmap bitmap = null;
        // The wallpaper bitmap is handed to the blur only when parallax, video and 3D wallpapers
        // are all inactive and the motion effect is off. In every other case the bitmap stays
        // null.
        if (!LauncherUtils.isParallaxActive(this.activity) && !LauncherUtils.isVideoActive(this.activity) && !LauncherUtils.is3dActive(this.activity)) {
            if (!LauncherUtils.isMotionEffectEnabled(this.activity)) {
                bitmap = this.activity.wallpaperBitmap;
            }
        }
        BlurUtils.applyBlur(this.activity.wallpaperScale, this.activity.wallpaperOffsetY, 8.0f, this.activity.wallpaperOffsetX, 1, bitmap, this.blurMenu, null);
    }

    @Override
    public final void onClick(View view) {

        // Tags are stored as boxed Integers, so the cast unboxes them. The header's -1 skips the
        // switch and opens the system app settings instead.
        if ((int) view.getTag() != -1) {
            switch ((int) view.getTag()) {
                case 0:
                    //Opening app, or the folder's window
                    if ("AppFolderIcon".equals(item.type)) {
                        // Folder icons are opened by their label. Any other item is launched as a
                        // plain "AppIcon" built from the item's identity fields.
                        homeView.openGroup(item.label);
                    } else {
                        activity.openApp(new Attributes(item.userId, item.label, "AppIcon", item.pkg, item.infoName, false, item.isLocked, item.isCurrentUser), "");
                    }
                    break;
                case 1:
                    //Renaming
                    new NetResponse(activity, item, homeView, false).show();
                    break;
                case 5:
                    // Same test as bind's first branch, inverted. A masked item in "Desktop" had
                    // the tint row at position 5, and every other item had pin to taskbar there.
                    if (item.useMask && item.parentFolder.equals("Desktop")) {
                        // Tint is available only when the "isTintEnabled" preference is true. The
                        // default is false, so a missing preference shows the settings hint
                        // instead.
                        if (LauncherUtils.getPrefs(activity).getBoolean("isTintEnabled", false)) {
                            new TintPickerDialog(this.activity, item, activity.getString(R.string.choose_tint_color), "desktopItemTintPicker").show();
                        } else {
                            ToastUtils.makeText(activity, R.string.enable_tint_in_settings, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        ExecutorService executor = MainActivity.executor;
                        // The pin path fills AppDetail field by field and also copies resIdName,
                        // which newAppDetail does not pass.
                        AppDetail appDetail = new AppDetail();
                        appDetail.mID = item.mID;
                        appDetail.activityInfoName = item.infoName;
                        appDetail.userId = item.userId;
                        appDetail.pkg = item.pkg;
                        appDetail.label = item.label;
                        appDetail.resIdName = item.resIdName;
                        appDetail.isHidden = item.isHidden;
                        appDetail.isLocked = item.isLocked;
                        appDetail.isCurrentUser = item.isCurrentUser;
                        appDetail.pageNo = item.pageNo;
                        activity.pinToTaskbar(appDetail);
                    }
                    break;
                case 2:
                    //Unlocking/Removing Desktop icon
                    if (item.useMask && item.parentFolder.equals("Desktop") && item.isLocked && allowUnlock) {
                        AppDetail appDetail = newAppDetail(item);
                        new PermissionDialogTask(this.activity, appDetail, -1, "unlock_app", dialogCallback).show();
                    } else {
                        // The animated removal from the home view runs on the UI thread before the
                        // background task, and only when showOnDesktop is false.
                        if (!showOnDesktop) {
                            homeView.removeItemAnimated(item);
                        }
                        // This menu and the code 5 are handed to DispatchTask2, which runs on a
                        // new thread.
                        new Thread(new DispatchTask2(this, (byte) 5)).start();
                    }
                    break;
                case 3:
                    //Uninstalling app
                    AppDetail appDetail = newAppDetail(item);
                    // An unlocked app is uninstalled at once, and pendingUninstall is stored first
                    // so that state is in place before uninstallApp runs. A locked app must pass
                    // the "uninstall_app" permission dialog first.
                    if (!item.isLocked) {
                        activity.pendingUninstall = appDetail;
                        activity.uninstallApp(item.pkg, dialogCallback);
                    } else {
                        new PermissionDialogTask(this.activity, appDetail, -1, "uninstall_app", dialogCallback).show();
                    }
                    break;
                case 4:
                    /* Change Icon Pack */
                    if ((LauncherUtils.getStoredPackageName(activity) != null && !activity.getPackageName().equals(LauncherUtils.getStoredPackageName(activity)) && activity.iconPackList.size() > 0) || ActivityStateUtils.getAppliedTheme(activity) != null) {
                        ViewItemRepository iconDialog = new ViewItemRepository(activity, item);
                        boolean localTheme = ActivityStateUtils.getAppliedTheme(activity) != null;
                        String iconNames;
                        if (localTheme) {
                            // Icon names are a comma-separated list, read from "theme_prefs" for a
                            // local theme or from the launcher preferences for an icon pack. An
                            // empty string means no list is saved and leads to the "apply theme
                            // again" toast.
                            iconNames = activity.getSharedPreferences("theme_prefs", 0).getString("local_launcher_theme_icons", "");
                        } else {
                            iconNames = LauncherUtils.getPrefs(activity).getString("launcher_icon_pack", "");
                        }
                        if (!iconNames.isEmpty()) {
                            iconDialog.iconList = new ArrayList<>();
                            String[] names = iconNames.split(",");
                            Resources resources = null;
                            String iconPackage;
                            if (!localTheme) {
                                String selectedPackage = (String) iconDialog.iconPackPackage;
                                // Resources are loaded from the stored pack package only when the
                                // dialog already has a non-empty pack package. If the package is
                                // missing, the error is logged and resources stays null, so no
                                // pack icons are added.
                                if (selectedPackage != null && !selectedPackage.equals("")) {
                                    iconPackage = LauncherUtils.getStoredPackageName(activity);
                                    try {
                                        resources = activity.getPackageManager().getResourcesForApplication(iconPackage);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        ErrorLog.log("ChangeAppIconDialog", e);
                                    }
                                } else {
                                    iconPackage = null;
                                }
                            } else {
                                iconPackage = null;
                            }
                            for (String name : names) {
                                // Theme names are trimmed and blank entries are dropped, so "a,
                                // ,b" gives "a" and "b", each with resId 0. Pack names are
                                // resolved as drawables in the pack, and a name is kept only if
                                // getIdentifier returns a positive id.
                                if (localTheme) {
                                    if (!name.trim().isEmpty()) {
                                        ((ArrayList) iconDialog.iconList).add(new ChangeAppIcon(name.trim(), 0));
                                    }
                                } else if (resources != null) {
                                    int identifier = resources.getIdentifier(name, "drawable", iconPackage);
                                    if (identifier > 0) {
                                        ((ArrayList) iconDialog.iconList).add(new ChangeAppIcon(name, identifier));
                                    }
                                }
                            }
                            // Each grid item records its index i in iconList. A resId of 0 marks a
                            // theme icon, which is then passed by name.
                            ArrayList iconItems = new ArrayList<>();
                            for (int i = 0; i < ((ArrayList) iconDialog.iconList).size(); i++) {
                                ChangeAppIcon icon = (ChangeAppIcon) ((ArrayList) iconDialog.iconList).get(i);
                                int resId = icon.resId;
                                String themResIdName = icon.themResIdName;
                                // theme icons are looked up by name, icon pack icons by resource id
                                iconItems.add(resId == 0 ? new IconGridItem(0, 0, i, themResIdName, themResIdName)
                                        : new IconGridItem(0, resId, i, themResIdName, null));
                            }
                            Dialog dialog = (Dialog) new IconPickerDialog(activity, iconItems, new IconSelectedListener(iconDialog, localTheme)).dialog;
                            ResultCallback callback = new ResultCallback(iconDialog, (byte) 9);
                            dialog.setOnDismissListener(new DismissListenerAdapter(callback, (byte) 2));
                            // Showing a dialog for an activity that is finishing or destroyed can
                            // fail because its window is gone, so the picker is shown only while
                            // the activity is alive.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                dialog.show();
                            }
                        } else {
                            ToastUtils.makeText(activity, R.string.apply_theme_again, Toast.LENGTH_LONG).show();
                        }
                    } else
                        IconUtil.showMessage(activity, R.string.apply_theme_first, activity, Toast.LENGTH_LONG);
                    break;
            }

        } else {
            //header: opens the app's details settings
            String packageName = item.pkg;
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + packageName));
                activity.startActivity(intent);
            } catch (Exception exc) {
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                activity.startActivity(intent);
            }
        }
        // This runs after every row and after the header, so the next bind starts with an empty
        // container. Dialogs opened above stay up while the menu closes.
        this.menuContainer.removeAllViews();
        homeView.dismissMenu();
    }

    /**
     * Builds the AppDetail used by the unlock and uninstall paths from the bound item's identity
     * and state fields.
     */
    private AppDetail newAppDetail(ViewItem viewItem) {
        return new AppDetail(viewItem.mID, viewItem.userId, viewItem.label, viewItem.pkg, viewItem.infoName, viewItem.isHidden, viewItem.isLocked, viewItem.isCurrentUser, viewItem.pageNo);
    }
}
