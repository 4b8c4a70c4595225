package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdsGlobals;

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

        int loaders = AdsGlobals.instance.adManager.loadersBuilt;
        home.findViewById(R.id.iv_start).performClick();
        SampleApps.settleUntil(() -> AdsGlobals.instance.adManager.loadersBuilt == loaders + 1 && !home.startMenuAdLoading);
        // One native ad loader was built and asked; its no-fill answer ended the loading.
        assertEquals(loaders + 1, AdsGlobals.instance.adManager.loadersBuilt);
        assertFalse(home.startMenuAdLoading);
        assertEquals(View.GONE, home.findViewById(R.id.fl_native_ad_start_menu).getVisibility());

        home.findViewById(R.id.iv_remove_ads).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_start_menu).getVisibility());
        Dialog premium = ShadowDialog.getLatestDialog();
        assertNotNull(premium.findViewById(R.id.btn_pay_now));
        premium.dismiss();

        for (int id : new int[]{R.id.iv_userName, R.id.tv_userName}) {
            home.findViewById(R.id.iv_start).performClick();
            home.findViewById(id).performClick();
            Dialog profile = ShadowDialog.getLatestDialog();
            assertNotNull(profile.findViewById(R.id.et_profile_name));
            profile.dismiss();
            home.findViewById(R.id.iv_start).performClick();
        }
    }
}
