/*
 * Has two roles, chosen by constructor. As an item callback it drops the chosen ViewItem onto the
 * home screen at the stored touch point; as a dialog listener it applies a bitmap as wallpaper to
 * the screens picked.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import java.io.IOException;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

public final class ItemClickHandler implements ViewItemCallback, DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final HomeScreenView homeView;
    public final float startX;
    public final float startY;
    public final Object target;
    public final byte kind;

    /**
     * Used for item drops; target stays null and kind is 0.
     */
    public ItemClickHandler(MainActivity mainActivity, HomeScreenView homeScreenView, float f, float f2) {
        this.activity = mainActivity;
        this.homeView = homeScreenView;
        this.startX = f;
        this.startY = f2;
        this.target = null;
        this.kind = 0;
    }

    /**
     * Kind 4: the set-wallpaper-to dialog of a ViewItemRepository holding an activity and a
     * bitmap; rows are home screen, lock screen and both.
     */
    public ItemClickHandler(Object target, byte kind) {
        this.activity = null;
        this.homeView = null;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewItemRepository options = (ViewItemRepository) target;
        Activity activity = (Activity) options.first;
        // which selects the flags: 0 gives FLAG_SYSTEM, 1 gives FLAG_LOCK, and 2 or any other
        // index gives both combined.
        int flags = which == 0 ? WallpaperManager.FLAG_SYSTEM
                : which == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            // setBitmap gets no crop rectangle and true for allowBackup. An IOException is only
            // logged, and the dialog is dismissed either way.
            WallpaperManager.getInstance(activity).setBitmap((Bitmap) options.second, null, true, flags);
        } catch (IOException e) {
            ErrorLog.log("SetWallpaperOptionDialog", e);
        }
        dialog.dismiss();
    }

    @Override
    public final void onItemClick(ViewItem viewItem) {
        RemoveAdsIconTask task = new RemoveAdsIconTask(this, (byte) 1);
        // The drop goes to homeView at startX and startY, with a RemoveAdsIconTask of kind 1 as
        // the final argument.
        HomeGridUtils.dropItemOnPage(this.homeView, viewItem, this.startX, this.startY, null, task);
    }
}
