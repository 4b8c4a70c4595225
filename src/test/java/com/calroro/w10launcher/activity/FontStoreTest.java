package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.SampleApps;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.CategoryFragment;
import unnamed.ThemesPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FontStoreTest {
    /** Desktop menu › Personalize › Themes › Fonts tab lists the store's fonts; Apply downloads and applies one. */
    @Test
    public void listsTheStoreFontsAndAppliesOne() throws Exception {
        server.ContentServer.startOnce();
        SampleApps.install(RuntimeEnvironment.getApplication(), "com.example.first", "First App");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());
        home.pagerAdapter.getPage(0).performLongClick();
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Personalize");
        SampleApps.settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Themes");
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class, open).setup().visible().get();
        store.findViewById(R.id.nav_fonts).performClick();
        SampleApps.settle();
        CategoryFragment fonts = (CategoryFragment) ((ThemesPagerAdapter) store.viewPager.getAdapter()).getFragment(3);
        SampleApps.settleUntil(() -> fonts.fontStore.fonts.size() == 4);

        RecyclerView list = fonts.getView().findViewById(R.id.rv_items);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Clock Digits", ((TextView) row.findViewById(R.id.tv_font_name)).getText().toString());
        row.findViewById(R.id.btn_apply_font).performClick();
        SharedPreferences prefs = home.getSharedPreferences("theme_prefs", 0);
        SampleApps.settleUntil(() -> "font-1".equals(prefs.getString("applied_font_id", null)));
        File font = new File(prefs.getString("applied_font_path", ""));
        assertEquals("font-1.ttf", font.getName());
        assertEquals(new File("stubs/server/data/files/clock.ttf").length(), font.length());
        list.layout(0, 0, 480, 2000);
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply_font);
        assertEquals(store.getString(R.string.applied), button.getText().toString());
    }

    /** Clicks the menu row showing label (its clickable parent). */
    private static void click(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            click(((ViewGroup) root).getChildAt(i), label);
        }
    }
}
