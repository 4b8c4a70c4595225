/*
 * Robolectric tests cover the start menu's extras: ads that get no fill, the premium and profile
 * dialogs, and the user's name and picture, set either from the start menu or from the settings
 * screen. The picture tests share redPhotoInGallery, which writes a 40 by 40 red PNG to the cache
 * and registers a content uri whose cursor answers that file's path. A picked photo can therefore
 * be decoded and checked by a pixel colour. Each picture test waits with settleUntil until the
 * ImageView holds a bitmap whose pixel at 20,20 is red, and also checks the saved name. One test
 * restarts the home, and one returns to the running home from settings.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AdsGlobals;
import unnamed.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMenuExtrasTest {

    /** The start menu asks for its native ad (no fill); remove ads opens the premium dialog, the user's picture and name the profile dialog. */
    @Test
    public void premiumCustomizeAndAds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.one", "One");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        // The banner got no fill: its container is emptied and hidden.
        ViewGroup banner = home.findViewById(R.id.adContainer);
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        // The loaders built so far are counted, so the check below looks for exactly one more from
        // opening the start menu.
        int loaders = AdsGlobals.instance.adManager.loadersBuilt;
        home.findViewById(R.id.iv_start).performClick();
        // Both conditions are waited for, the extra loader and startMenuAdLoading back to false,
        // before the asserts repeat them.
        SampleApps.settleUntil(() -> AdsGlobals.instance.adManager.loadersBuilt == loaders + 1 && !home.startMenuAdLoading);
        // One native ad loader was built and asked; its no-fill answer ended the loading.
        assertEquals(loaders + 1, AdsGlobals.instance.adManager.loadersBuilt);
        assertFalse(home.startMenuAdLoading);
        // Without an ad, the start menu's native ad frame stays GONE.
        assertEquals(View.GONE, home.findViewById(R.id.fl_native_ad_start_menu).getVisibility());

        // Remove ads closes the start menu and shows the premium dialog, which is recognised by
        // its Pay now button.
        home.findViewById(R.id.iv_remove_ads).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_start_menu).getVisibility());
        Dialog premium = ShadowDialog.getLatestDialog();
        assertNotNull(premium.findViewById(R.id.btn_pay_now));
        premium.dismiss();

        // Both the picture and the name open the profile dialog. The Start button is clicked
        // before each tap and again after the dialog is dismissed.
        for (int id : new int[]{R.id.iv_userName, R.id.tv_userName}) {
            home.findViewById(R.id.iv_start).performClick();
            home.findViewById(id).performClick();
            Dialog profile = ShadowDialog.getLatestDialog();
            assertNotNull(profile.findViewById(R.id.et_profile_name));
            profile.dismiss();
            home.findViewById(R.id.iv_start).performClick();
        }
    }

    /** Start menu › user picture › the picture in the profile dialog: the photo picked (request 300) is saved and shows as the user picture. */
    @Test
    public void pickedUserPictureShowsInTheStartMenu() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settle();
        // The photo and its uri are prepared before the dialog opens, so the uri can be queried
        // once the pick result arrives.
        Uri picked = redPhotoInGallery(home);

        home.findViewById(R.id.iv_start).performClick();
        home.findViewById(R.id.iv_userName).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        profile.findViewById(R.id.iv_profile_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Request 300 is answered with RESULT_OK and the gallery uri as data.
        assertEquals(300, pick.requestCode);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) profile.findViewById(R.id.et_profile_name)).setText("Me");
        profile.findViewById(R.id.btn_profile_save).performClick();

        // Saving stores under user_pic_path the path of me.png in the cache dir, the same file
        // redPhotoInGallery wrote.
        assertEquals(new File(home.getCacheDir(), "me.png").getPath(), LauncherUtils.getPrefs(home).getString("user_pic_path", null));
        ImageView user = home.findViewById(R.id.iv_userName);
        // The picture may be set after the save returns. Pixel 20,20 being red shows the picked
        // photo is displayed, not some other drawable.
        SampleApps.settleUntil(() -> user.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) user.getDrawable()).getBitmap().getPixel(20, 20) == Color.RED);
        assertEquals(Color.RED, ((BitmapDrawable) user.getDrawable()).getBitmap().getPixel(20, 20));

        // A restarted home shows the saved name and picture in the start menu.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ImageView restartedUser = restarted.findViewById(R.id.iv_userName);
        SampleApps.settleUntil(() -> restartedUser.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) restartedUser.getDrawable()).getBitmap().getPixel(20, 20) == Color.RED);
        assertEquals("Me", ((TextView) restarted.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals(Color.RED, ((BitmapDrawable) restartedUser.getDrawable()).getBitmap().getPixel(20, 20));
    }

    /** Start menu › Settings › General › Device name › a picture and a name › Save › back: the running home's start menu shows both. */
    @Test
    public void nameAndPictureSavedInSettingsShowOnReturn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity home = controller.get();
        SampleApps.settle();
        home.findViewById(R.id.iv_start).performClick();
        home.findViewById(R.id.iv_settings).performClick();
        Intent settingsRequest = shadowOf(home).getNextStartedActivity();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, settingsRequest).setup().visible().get();
        Uri picked = redPhotoInGallery(settings);
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, 5, 5);
        // Quick access item 5 is clicked first, which leads to the page holding the device name
        // entry.
        settings.findViewById(R.id.tv_device_name).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        profile.findViewById(R.id.iv_profile_picture).performClick();
        // The pick was started by the settings activity, so its result is routed back to settings,
        // not to the home.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) profile.findViewById(R.id.et_profile_name)).setText("Me");
        profile.findViewById(R.id.btn_profile_save).performClick();
        // Back finishes settings with a result, which the home then receives.
        settings.findViewById(R.id.iv_back).performClick();
        SampleApps.settle();
        // The home is paused, receives the settings result and resumes, matching the order of a
        // return from another activity.
        controller.pause();
        shadowOf(home).receiveResult(settingsRequest, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        controller.resume();

        assertEquals("Me", ((TextView) home.findViewById(R.id.tv_userName)).getText().toString());
        ImageView user = home.findViewById(R.id.iv_userName);
        SampleApps.settleUntil(() -> user.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) user.getDrawable()).getBitmap().getPixel(20, 20) == Color.RED);
        assertEquals(Color.RED, ((BitmapDrawable) user.getDrawable()).getBitmap().getPixel(20, 20));
    }

    /** A red photo in activity's cache, and the gallery uri whose "_data" column answers its path. */
    private static Uri redPhotoInGallery(Activity activity) throws Exception {
        // Writes me.png into activity's cache: a 40 by 40 bitmap filled red, compressed as PNG at
        // quality 100.
        File photo = new File(activity.getCacheDir(), "me.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Any query on this uri gets a cursor where moveToFirst succeeds, every column index is 0
        // and every string is the photo path, so a "_data" lookup finds the file.
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return photo.getPath(); }
            // close does nothing, so the same cursor object is left usable if the uri is queried
            // again.
            @Override public void close() { }
        });
        return picked;
    }
}
