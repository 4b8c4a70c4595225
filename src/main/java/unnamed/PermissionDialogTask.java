package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.util.CustomViewPager;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Several roles under one name, picked by the constructor (kept in kind):
 * 0 the PIN dialog in front of a locked item; the action string says what runs once the PIN
 * matches, which LockUnlockClickListener carries out ("unlock_app", "uninstall_app", "lock_app",
 * "life_at_glance_app", "taskbar_app", "app_pin_start_menu", "file_manager_pin", ...);
 * 1 the delete-page confirmation, which runs its ChooseCallback on Yes;
 * 2 the premium prompt for gesture actions that are not unlocked;
 * 3 a confirmation picked by key: "wallpaper_confirmation" sets the theme's wallpaper drawable
 * (value is its resource id in the theme package), "open_control_center_confirmation" offers to
 * install the control-center app;
 * 4 the pager host of a desktop drag (edge flipping between pages);
 * 5 the index state that BackgroundTask changes on the callbackPool's thread and posts to the
 * workerPool (pendingCount, currentValue).
 */
public final class PermissionDialogTask implements DialogInterface.OnClickListener, Runnable {
    public final byte kind;
    public final Activity activity;

    // kind 0
    public final String action;
    public final AppDetail appDetail;
    public final Attributes attributes;
    /** The folder or callback the action reports to (AppFolder); may be null. */
    public final Object folder;
    public final int position;

    // kind 1
    public final ChooseCallback callback;

    // kind 2
    public final Object group;

    // kind 3
    public final String key;
    public final int value;
    /** Set by the wallpaper work off the main thread, read when its result is shown. */
    public volatile boolean succeeded;

    // kind 4
    public final Object dragHost;
    public final Object sourcePage;
    public final CustomViewPager pager;
    public final Object handler;
    /** Scratch for the pager's screen position. */
    public final Object location;
    /** -1 left edge, 1 right edge, 0 none; a pending flip is kept in edgeRunnable. */
    public int edgeDirection;
    public Object edgeRunnable;

    // kind 5
    public final Object callbackPool;
    public final Object workerPool;
    public int pendingCount;
    public Object currentValue;

    /** PIN dialog for a locked taskbar item at position. */
    public PermissionDialogTask(Activity activity, int position) {
        this((byte) 0, activity, "taskbar_app", null, null, null, position, null, null, null, 0,
                null, null, null, null, null);
    }

    /** PIN dialog for a locked app of the start menu list at position. */
    public PermissionDialogTask(Activity activity, Attributes attributes, int position) {
        this((byte) 0, activity, "app_pin_start_menu", null, attributes, null, position, null, null,
                null, 0, null, null, null, null, null);
    }

    /** PIN dialog for a locked desktop item or the file manager; action says what follows. */
    public PermissionDialogTask(Activity activity, Attributes attributes, String action) {
        this((byte) 0, activity, action, null, attributes, null, -1, null, null, null, 0, null,
                null, null, null, null);
    }

    /** PIN dialog for a locked app; folder is told about the result of uninstall or unlock. */
    public PermissionDialogTask(Activity activity, AppDetail appDetail, int position, String action, Object folder) {
        this((byte) 0, activity, action, appDetail, null, folder, position, null, null, null, 0,
                null, null, null, null, null);
    }

    /** Asks before deleting the desktop page on show; callback does the deleting. */
    public PermissionDialogTask(Activity activity, ChooseCallback callback) {
        this((byte) 1, activity, null, null, null, null, -1, callback, null, null, 0, null, null,
                null, null, null);
    }

    /** Premium prompt for the locked group of gesture actions. */
    public PermissionDialogTask(Activity activity, Object group) {
        this((byte) 2, activity, null, null, null, null, -1, null, group, null, 0, null, null, null,
                null, null);
    }

    /** Confirmation picked by key, with value as its argument. */
    public PermissionDialogTask(Activity activity, String key, int value) {
        this((byte) 3, activity, null, null, null, null, -1, null, null, key, value, null, null,
                null, null, null);
    }

    /** Pager host for a drag that starts on sourcePage. */
    public PermissionDialogTask(Object dragHost, Object sourcePage, CustomViewPager pager) {
        this((byte) 4, null, null, null, null, null, -1, null, null, null, 0, dragHost, sourcePage,
                pager, null, null);
    }

    /** Index state whose changes are made on callbackPool's thread and posted to workerPool. */
    public PermissionDialogTask(MessagePool callbackPool, MessagePool workerPool) {
        this((byte) 5, null, null, null, null, null, -1, null, null, null, 0, null, null, null,
                callbackPool, workerPool);
    }

    private PermissionDialogTask(byte kind, Activity activity, String action, AppDetail appDetail,
            Attributes attributes, Object folder, int position, ChooseCallback callback, Object group,
            String key, int value, Object dragHost, Object sourcePage, CustomViewPager pager,
            Object callbackPool, Object workerPool) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
        this.appDetail = appDetail;
        this.attributes = attributes;
        this.folder = folder;
        this.position = position;
        this.callback = callback;
        this.group = group;
        this.key = key;
        this.value = value;
        this.dragHost = dragHost;
        this.sourcePage = sourcePage;
        this.pager = pager;
        this.handler = kind == 4 ? new Handler(Looper.getMainLooper()) : null;
        this.location = kind == 4 ? new int[2] : null;
        this.callbackPool = callbackPool;
        this.workerPool = workerPool;
    }

    /** The pager the drag flips through (kind 4). */
    public final CustomViewPager getPager() {
        return pager;
    }

    /** Stores the new index (kind 5). */
    public final void update(int index) {
        currentValue = Integer.valueOf(index);
    }

    /** Shows the dialog of kinds 0 to 3; nothing is shown over a finishing activity. */
    public final void show() {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                showPinDialog();
                return;
            case 1:
                showConfirmation(R.string.delete_page, R.string.delete_page_message, R.string.yes);
                return;
            case 2:
                // The prompt offers the purchase only; nothing is unlocked here.
                new PremiumFeaturesDialog(activity).showDialog();
                return;
            case 3:
                if ("wallpaper_confirmation".equals(key)) {
                    showConfirmation(R.string.apply_theme_wallpaper, R.string.apply_theme_wallpaper_message, R.string.apply);
                } else if ("open_control_center_confirmation".equals(key)) {
                    showConfirmation(R.string.control_center, R.string.control_center_install_message, R.string.install);
                }
                return;
            default:
                return;
        }
    }

    private void showPinDialog() {
        Activity activity = this.activity;
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.PinDialogTheme), 0);
        View pinView = LayoutInflater.from(builder.params.context).inflate(R.layout.pin_entry_dialog_layout, null);
        EditText pinInput = pinView.findViewById(R.id.et_pin);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The entry is capped at the stored PIN's length, as in the settings PIN dialog.
        String pin = LauncherUtils.getHideAppPin(activity);
        if (pin != null && !pin.isEmpty()) {
            pinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pin.length())});
        }
        AlertParams params = builder.params;
        params.title = activity.getString(R.string.enter_pin);
        if (appDetail != null) {
            params.message = appDetail.label;
        } else if (attributes != null) {
            params.message = attributes.name;
        }
        params.view = pinView;
        // Only OK and Cancel close it, and both hide the keyboard.
        params.cancelable = false;
        builder.setPositiveButton(activity.getString(android.R.string.ok), new LockUnlockClickListener(this, pinInput, (byte) 0));
        builder.setNegativeButton(activity.getString(R.string.cancel), new LockUnlockClickListener(this, pinInput, (byte) 1));
        AppAlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
        pinInput.requestFocus();
    }

    private void showConfirmation(int titleId, int messageId, int positiveId) {
        Activity activity = this.activity;
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        AlertParams params = builder.params;
        params.title = activity.getString(titleId);
        params.message = activity.getString(messageId);
        builder.setPositiveButton(activity.getString(positiveId), this);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        builder.show();
    }

    /** The positive button of the confirmations (kinds 1 and 3). */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 1) {
            callback.run();
        } else if (kind == 3) {
            if ("wallpaper_confirmation".equals(key)) {
                // Decoding and setting the wallpaper is slow, so it runs off the main thread.
                new Thread(this, "theme_wallpaper").start();
            } else if ("open_control_center_confirmation".equals(key)) {
                openStorePage(((MainActivity) activity).controlCenterPackage);
            }
        }
    }

    private void openStorePage(String packageName) {
        Activity activity = this.activity;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Without a store app, the store's web page is opened instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                ErrorLog.log("PermissionDialogTask", e2);
            }
        }
    }

    /**
     * "wallpaper_confirmation": off the main thread, sets drawable value of the theme package as
     * the home and lock screen wallpaper and keeps a copy as the launcher's wallpaper file, then
     * comes back to the main thread to report the result.
     */
    @Override
    public final void run() {
        Activity activity = this.activity;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, succeeded ? R.string.wallpaper_set_successfully
                        : R.string.error_setting_wallpaper, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        succeeded = false;
        try {
            Resources resources = activity.getResources();
            String themePackage = LauncherUtils.getStoredPackageName(activity);
            if (themePackage != null) {
                try {
                    resources = activity.getPackageManager().getResourcesForApplication(themePackage);
                } catch (PackageManager.NameNotFoundException e) {
                    ErrorLog.log("PermissionDialogTask", e);
                    throw e;
                }
            }
            Bitmap bitmap = BitmapFactory.decodeResource(resources, value);
            if (bitmap != null) {
                WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true,
                        WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                File localFile = new File(activity.getFilesDir(), "launcher_wallpaper.png");
                try (FileOutputStream out = new FileOutputStream(localFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                LauncherUtils.setWallpaperPath(activity, localFile.getAbsolutePath());
                succeeded = true;
            }
        } catch (Exception e) {
            ErrorLog.log("PermissionDialogTask", e);
        }
        activity.runOnUiThread(this);
    }
}
