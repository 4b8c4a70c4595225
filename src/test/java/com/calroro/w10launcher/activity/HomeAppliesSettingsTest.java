/*
 * Starts the home, opens its settings screen from the start menu and changes options there. It
 * then closes settings and hands the result to the home as the system would, and checks the home's
 * views. The first test covers taskbar options; the second sets black text and a palette colour
 * through the colours screen and checks the taskbar, start menu, a desktop label and the calendar
 * date. openSettings fills the home and settingsRequest fields, and returnToHome needs both, so
 * every test calls openSettings first.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.SampleApps;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppTileLabel;
import unnamed.LauncherUtil;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w800dp-h480dp")
public class HomeAppliesSettingsTest {
    /**
     * Assigned by openSettings; it is null until that runs.
     */
    private MainActivity home;
    /**
     * The intent the home started for settings; the result is delivered against this same intent.
     */
    private Intent settingsRequest;

    @After
    public void endPro() {
        // isProVersion is static, so it is reset after every test; otherwise pro mode would carry
        // into later tests in the JVM.
        MainActivity.isProVersion = false;
    }

    /** Settings › Cortana off, transparent taskbar, taskbar time off, taskbar icons hidden › back: the running home shows each. */
    @Test
    public void settingsAreAppliedOnReturn() throws Exception {
        LauncherSettingsActivity settings = openSettings();
        // Both views are checked as VISIBLE before any change, so the GONE checks afterwards show
        // the settings took effect.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ib_cortana).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_taskbar_clock).getVisibility());
        // Quick-access row 4 holds the three checkboxes clicked next. Row 0 holds the hide-icons
        // checkbox and the colour picker entry.
        openSection(settings, 4);
        for (int id : new int[] {R.id.cb_cortana_enabled, R.id.cb_transparent_taskbar, R.id.cb_hide_taskbar_time}) {
            settings.findViewById(id).performClick();
        }
        openSection(settings, 0);
        settings.findViewById(R.id.cb_hide_taskbar_icons).performClick();
        returnToHome(settings);

        assertEquals(View.GONE, home.findViewById(R.id.ib_cortana).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_taskbar_clock).getVisibility());
        // Hidden taskbar icons leave the list INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rv_taskbar).getVisibility());
        assertEquals(Color.TRANSPARENT, color(home.findViewById(R.id.ll_taskbar)));
    }

    /** Settings › Colours › black text and (pro) a palette colour › back: desktop labels, start menu, taskbar and calendar take them. */
    @Test
    public void coloursAreAppliedOnReturn() throws Exception {
        // Turned on before the home starts, because picking a palette colour is expected to need
        // pro mode.
        MainActivity.isProVersion = true;
        LauncherSettingsActivity settings = openSettings();
        // Desktop menu › Desktop icons › This PC › OK: a labelled icon on the desktop.
        HomeScreenView page = (HomeScreenView) home.viewPager.getChildAt(home.viewPager.getCurrentItem());
        page.performLongClick();
        SampleApps.settle();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.menu_container), "Desktop icons");
        SampleApps.settle();
        AlertDialog icons = (AlertDialog) ShadowDialog.getLatestDialog();
        icons.findViewById(R.id.cb_this_pc).performClick();
        icons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SampleApps.settleUntil(() -> page.getChildCount() > 0);
        // With only This PC ticked, the page's first child is that tile's label.
        AppTileLabel thisPc = (AppTileLabel) page.getChildAt(0);
        assertEquals(Color.WHITE, thisPc.getCurrentTextColor());
        // The calendar is opened once here, before the colour change, and again after returning,
        // so the final check runs on a calendar opened before the change.
        home.findViewById(R.id.ll_date_time).performClick();
        SampleApps.settle();
        openSection(settings, 0);
        settings.findViewById(R.id.tv_select_color).performClick();
        // Settings starts the colours screen for a result; the same request intent is used to
        // deliver the colours result back.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        ColorsActivity colors = Robolectric.buildActivity(ColorsActivity.class, request.intent).setup().visible().get();
        colors.findViewById(R.id.cardViewBlack).performClick();
        ((GridView) colors.findViewById(R.id.gv_colors)).getChildAt(2).performClick();
        colors.findViewById(R.id.iv_back).performClick();
        SampleApps.settle();
        shadowOf(settings).receiveResult(request.intent, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        returnToHome(settings);

        // Palette entries are stored without a leading '#', so one is prefixed before
        // Color.parseColor.
        int palette = Color.parseColor("#" + home.getResources().getStringArray(R.array.colors)[2]);
        assertEquals(palette, color(home.findViewById(R.id.ll_taskbar)));
        // The start menu is expected to show the palette colour blended with grey by LauncherUtil,
        // not the raw colour.
        assertEquals(LauncherUtil.blendWithGray(palette), color(home.findViewById(R.id.ll_start_menu)));
        assertEquals(Color.BLACK, thisPc.getCurrentTextColor());
        home.findViewById(R.id.ll_date_time).performClick();
        SampleApps.settle();
        assertEquals(palette, ((TextView) home.findViewById(R.id.ctc_calendar_date)).getCurrentTextColor());
    }

    /** Starts the home and opens the settings screen from the start menu's settings button. */
    private LauncherSettingsActivity openSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SampleApps.install(context, "com.example.first", "First App");
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        SampleApps.settleUntil(() -> !home.searchableApps.isEmpty());
        home.startButton.performClick();
        home.findViewById(R.id.iv_settings).performClick();
        settingsRequest = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LauncherSettingsActivity.class, settingsRequest).setup().visible().get();
    }

    private static void openSection(LauncherSettingsActivity settings, int section) {
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, section, section);
    }

    /** Closes the settings screen and hands its result to the home, as the system does. */
    private void returnToHome(Activity settings) throws Exception {
        // Back makes settings finish with its result, which is then passed to the home the way the
        // system delivers activity results.
        settings.findViewById(R.id.iv_back).performClick();
        SampleApps.settle();
        shadowOf(home).receiveResult(settingsRequest, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        SampleApps.settle();
    }

    /** Clicks the menu row showing label (its clickable parent). */
    private static void clickRow(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            View row = root;
            // Climbs from the matching text to the nearest ancestor with a click listener and
            // clicks it. The search still goes on through the children, so every match is clicked.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickRow(((ViewGroup) root).getChildAt(i), label);
        }
    }

    private static int color(View view) {
        // Works only on views whose background is a plain ColorDrawable; any other background
        // throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
