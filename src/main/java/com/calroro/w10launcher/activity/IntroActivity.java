/*
 * Runs a paged onboarding screen. onCreate builds a fixed list of seven IntroPage entries, a
 * permissions page followed by six feature previews, gives the activity to the ViewPager's adapter
 * and adds one indicator dot per page. selectPage keeps the dots, the next/done label and the skip
 * button in step with a position, and then re-checks the slideshow. The resumed flag and the
 * current page together decide in scheduleAutoAdvance whether the slideshow controller's advance
 * task is posted or cancelled. The static bind helpers fill rows of the preview layouts, and
 * refreshPermissionRows re-marks the permission rows on every resume and permission result.
 */
package com.calroro.w10launcher.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Choreographer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AutoAdvanceTask;
import unnamed.ActionRunner;
import unnamed.ClockWidgetDrawable;
import unnamed.FontContextWrapper;
import unnamed.IntroFrameCallback;
import unnamed.IntroNavListener;
import unnamed.IntroPage;
import unnamed.IntroPagerAdapter;
import unnamed.IntroPageChangeListener;
import unnamed.InsetsHelper;
import unnamed.ApiR30InsetsHelper;
import unnamed.ApiR35InsetsHelper;
import unnamed.LegacyInsetsHelper;
import unnamed.PermissionClickListener;
import unnamed.PermissionUtils;
import unnamed.RevealRunnable;
import unnamed.SlideshowController;
import unnamed.AnalogClockDrawable;
import unnamed.WeatherWidgets;
import unnamed.ViewErrors;
import unnamed.TaskRunnable5;
import unnamed.TaskRunner;
import unnamed.BaseActivity;

public class IntroActivity extends BaseActivity {

    /**
     * Ordered page definitions: an index here is both the ViewPager position and the dot index
     * used by selectPage.
     */
    public final ArrayList<IntroPage> pages = new ArrayList<>(6);
    public ViewPager viewPager;

    public LinearLayout dotsContainer;
    public TextView nextButton;

    public TextView skipButton;
    /**
     * refreshPermissionRows returns early while this is null.
     */
    public View permissionPage;
    /**
     * scheduleAutoAdvance does nothing at all while this is null.
     */
    public SlideshowController slideshowController;
    public View pendingView;
    /**
     * True between onResume and onPause; the slideshow may only run while it is true.
     */
    public boolean resumed;

    /**
     * The parameter is reassigned to the row found by rowId, so the icon and label lookups are
     * scoped to that row and not to the whole preview.
     */
    public static void bindFolderRow(View view, int rowId, int iconRes, int text) {
        view = view.findViewById(rowId);
        ((ImageView) view.findViewById(R.id.preview_fm_folder_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.preview_fm_folder_label)).setText(text);
    }

    /**
     * Same row lookup as the folder helper, but for menu rows, and it forces the chevron visible
     * so a reused row never keeps a hidden chevron.
     */
    public static void bindMenuRow(View view, int rowId, int imageRes, int labelRes) {
        view = view.findViewById(rowId);
        ((ImageView) view.findViewById(R.id.preview_menu_row_icon)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.preview_menu_row_label)).setText(labelRes);
        view.findViewById(R.id.preview_menu_row_chevron).setVisibility(View.VISIBLE);
    }

    /**
     * The icon comes from the typed array at index, with 0 as the fallback resource id, and the
     * label comes from labels[index]; index must be valid for labels or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static void bindMenuRowNoChevron(View view, int rowId, TypedArray icons, String[] labels, int index) {
        view = view.findViewById(rowId);
        ((ImageView) view.findViewById(R.id.preview_menu_row_icon)).setImageResource(icons.getResourceId(index, 0));
        ((TextView) view.findViewById(R.id.preview_menu_row_label)).setText(labels[index]);
        view.findViewById(R.id.preview_menu_row_chevron).setVisibility(View.GONE);
    }

    /**
     * Unlike the other helpers this binds on view itself, with no row lookup. One listener is
     * shared by the row and its action button, so tapping either runs onGrant.
     */
    public static void bindPermissionRow(View view, int imageRes, int titleRes, int descRes, Runnable onGrant) {
        ((ImageView) view.findViewById(R.id.perm_icon)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.perm_title)).setText(titleRes);
        ((TextView) view.findViewById(R.id.perm_desc)).setText(descRes);
        PermissionClickListener listener = new PermissionClickListener(onGrant, (byte) 1);
        view.setOnClickListener(listener);
        view.findViewById(R.id.perm_action).setOnClickListener(listener);
    }

    public static void bindStartAppRow(View view, int rowId, int iconRes, int nameRes) {
        view = view.findViewById(rowId);
        ((ImageView) view.findViewById(R.id.preview_sm_app_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.preview_sm_app_name)).setText(nameRes);
    }

    public static void bindStartTile(View view, int tileId, int iconRes, int labelRes) {
        view = view.findViewById(tileId);
        ((ImageView) view.findViewById(R.id.preview_sm_tile_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.preview_sm_tile_label)).setText(labelRes);
    }

    public static void bindTile(View view, int tileId, int iconRes, int labelRes) {
        view = view.findViewById(tileId);
        ((ImageView) view.findViewById(R.id.preview_tile_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.preview_tile_label)).setText(labelRes);
    }

    /**
     * Restricts value to min..max, for example clamp(9, 0, 6) gives min(6, 9) = 6 and clamp(-2, 0,
     * 6) gives max(0, -2) = 0; if min exceeds max, min is returned.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A granted row hides its action, shows the granted mark and stops taking clicks; a denied row
     * is the reverse, so calling it again after a change flips the row back.
     */
    public static void setPermissionGranted(View row, boolean granted) {
        row.findViewById(R.id.perm_action).setVisibility(granted ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.perm_granted).setVisibility(granted ? View.VISIBLE : View.GONE);
        row.setClickable(!granted);
    }

    /**
     * The clock widget resource gets a ClockWidgetDrawable, and the analog clock and weather
     * resources get drawn previews; every other id, or a null from the weather factory, falls back
     * to the resource itself.
     */
    public final void bindWidgetCard(View view, int cardId, int drawableRes, int labelRes) {
        view = view.findViewById(cardId);
        ImageView imageView = (ImageView) view.findViewById(R.id.preview_widget_card_image);
        if (drawableRes == R.drawable.clock_widget) {
            imageView.setImageDrawable(new ClockWidgetDrawable(this));
        } else {

            // Live-drawn previews for widgets that have them, the static resource otherwise
            Drawable result = null;
            if (drawableRes == R.drawable.analog_clock) {
                result = new AnalogClockDrawable(this);
            } else if (drawableRes == R.drawable.weather_widget) {
                result = WeatherWidgets.createPreviewDrawable(this);
            }

            if (result != null) {
                imageView.setImageDrawable(result);
            } else {
                imageView.setImageResource(drawableRes);
            }
        }
        ((TextView) view.findViewById(R.id.preview_widget_card_name)).setText(labelRes);
    }

    /**
     * Rounds to the nearest pixel, for example 8 dp at density 2.75 gives round(22.0) = 22.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * A reveal id of 0, or one not found under root, hides both switch views, so switchA and
     * switchB must resolve in that case. Otherwise RevealRunnable is posted to the reveal view
     * rather than run at once, so it runs on a later turn of the UI thread.
     */
    public final void revealPreview(View root, int switchA, int switchB, int reveal, boolean useSlideshow, boolean instant) {
        View switchViewA = root.findViewById(switchA);
        View switchViewB = root.findViewById(switchB);
        View revealView = reveal == 0 ? null : root.findViewById(reveal);
        // Nothing to reveal: hide both switch views
        if (revealView == null) {
            switchViewA.setVisibility(View.GONE);
            switchViewB.setVisibility(View.GONE);
            return;
        }
        revealView.post(new RevealRunnable(this, revealView, switchViewA, switchViewB, root, instant, useSlideshow));
    }

    /**
     * Only the dot at position is selected. At the last index, 6 with seven pages, the button
     * reads done and skip becomes INVISIBLE, which keeps its space in the layout.
     */
    public final void selectPage(int position) {
        boolean last = false;
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            dotsContainer.getChildAt(i).setSelected(i == position);
        }
        if (position == pages.size() - 1) {
            last = true;
        }
        nextButton.setText(last ? R.string.intro_done : R.string.intro_next);
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        scheduleAutoAdvance();
    }

    /**
     * Storage access is checked only below API 33 and notifications only from API 33, while
     * location is always checked; a row that is not checked keeps whatever state its layout gives
     * it.
     */
    public final void refreshPermissionRows() {
        View view = permissionPage;

        if (view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 33) {
            setPermissionGranted(view.findViewById(R.id.row_storage), PermissionUtils.hasPermissions(this, MainActivity.storagePermissions));
        }

        if (Build.VERSION.SDK_INT >= 33) {
            setPermissionGranted(view.findViewById(R.id.row_notifications), PermissionUtils.hasPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}));
        }

        setPermissionGranted(view.findViewById(R.id.row_location), PermissionUtils.hasPermissions(this, MainActivity.locationPermissions));
    }

    /**
     * Pending advance posts are removed before any new post, so this method leaves at most one on
     * the handler. With slides loaded it posts after 1700 ms; otherwise it starts one background
     * load.
     */
    public final void scheduleAutoAdvance() {
        if (slideshowController != null) {
            TaskRunnable5 task = slideshowController.advanceTask;
            Handler handler = slideshowController.handler;
            ViewPager pager = viewPager;
            if (pager == null) {
                return;
            }

            boolean isCustomizePage;

            // The slideshow only runs while the customize page is shown and the activity is resumed
            if (pages.get(pager.getCurrentItem()).previewId != R.id.preview_customize || !resumed) {
                isCustomizePage = false;
            } else {
                isCustomizePage = true;
            }

            if (isCustomizePage) {
                slideshowController.active = true;
                handler.removeCallbacks(task);
                if (slideshowController.slides != null) {
                    handler.postDelayed(task, 1700);
                } else if (!slideshowController.loading) {
                    // loading marks a load in flight, so the many calls from page changes and
                    // resumes do not submit duplicates; a rejected submit clears it, so the next
                    // call retries.
                    slideshowController.loading = true;
                    if (!TaskRunner.submit(TaskRunner.executor, new AutoAdvanceTask(slideshowController, (byte) 27))) {
                        slideshowController.loading = false;
                    }
                }
            } else {
                // Leaving the customize page or pausing marks the controller inactive and drops
                // any pending advance.
                slideshowController.active = false;
                handler.removeCallbacks(task);
            }
        }
    }

    static {
        // PREVIEW_IDS has six entries in the same order as the preview pages built in onCreate.
        // TILE_IDS and TILE_ICONS are parallel arrays of thirteen entries, and LOOK_IDS and
        // LOOK_LABELS are parallel arrays of five, so entries must be added or removed in pairs.
        PREVIEW_IDS = new int[]{R.id.preview_start_menu, R.id.preview_file_manager, R.id.preview_action_center_panel, R.id.preview_widgets, R.id.preview_customize, R.id.preview_menu};
        TILE_IDS = new int[]{R.id.preview_this_pc, R.id.preview_tile_user, R.id.preview_tile_bin, R.id.preview_tile_theme, R.id.preview_tile_wallpapers, R.id.preview_tile_widgets, R.id.preview_tile_games, R.id.preview_tile_google_apps, R.id.preview_tile_social, R.id.preview_tile_whatsapp, R.id.preview_tile_youtube, R.id.preview_tile_google, R.id.preview_tile_chrome};
        TILE_ICONS = new int[]{R.drawable.this_pc, R.drawable.user, R.drawable.recycle_bin, R.drawable.themes_desktop_icon, R.drawable.widget_wallpaper, R.drawable.widgets_desktop_icon, R.drawable.dir_icon, R.drawable.dir_icon, R.drawable.dir_icon, R.drawable.whatsapps, R.drawable.youtube_icon, R.drawable.google_icon, R.drawable.chrome_icon};
        LOOK_IDS = new int[]{R.id.preview_cz_look_1, R.id.preview_cz_look_2, R.id.preview_cz_look_3, R.id.preview_cz_look_4, R.id.preview_cz_look_5};
        LOOK_LABELS = new int[]{R.string.look_default, R.string.look_dark, R.string.look_clear, R.string.look_bubble, R.string.look_tinted};
    }

    public static final int[] PREVIEW_IDS;
    public static final int[] TILE_IDS;
    public static final int[] TILE_ICONS;
    public static final int[] LOOK_IDS;
    public static final int[] LOOK_LABELS;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The font wrapper is applied only when the stored path names a file that still exists; a
        // missing key or a deleted file leaves the plain context.
        SharedPreferences prefs = newBase.getSharedPreferences("theme_prefs", MODE_PRIVATE);
        String path = prefs.getString("applied_font_path", null);
        if (path != null && new File(path).exists()) {
            super.attachBaseContext(new FontContextWrapper(newBase, path));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Clearing first keeps a second onCreate on the same instance from appending another seven
        // pages.
        pages.clear();

        // The permissions page uses its own layout, and its zero ids mark it as having no text or
        // preview.
        pages.add(new IntroPage(R.layout.intro_page_permissions, 0, 0, 0, 0, 0, 0));
        pages.add(IntroPage.create(R.string.intro_start_title, R.string.intro_start_body, R.string.intro_start_hint, R.id.preview_start_menu, R.id.preview_start, R.id.preview_start_menu));
        pages.add(IntroPage.create(R.string.intro_files_title, R.string.intro_files_body, R.string.intro_files_hint, R.id.preview_file_manager, 0, R.id.preview_file_manager));
        pages.add(IntroPage.create(R.string.intro_action_center_title, R.string.intro_action_center_body, R.string.intro_action_center_hint, R.id.preview_action_center_panel, R.id.preview_action_center, R.id.preview_action_center_panel));
        pages.add(IntroPage.create(R.string.intro_widgets_title, R.string.intro_widgets_body, R.string.intro_widgets_hint, R.id.preview_widgets, 0, R.id.preview_widgets));
        pages.add(IntroPage.create(R.string.intro_customize_title, R.string.intro_customize_body, R.string.intro_customize_hint, R.id.preview_customize, 0, R.id.preview_customize));

        pages.add(IntroPage.create(R.string.intro_personalize_title, R.string.intro_personalize_body, R.string.intro_personalize_hint, R.id.preview_menu, 0, R.id.preview_menu));
        View root = findViewById(R.id.intro_root);
        viewPager = findViewById(R.id.intro_pager);
        dotsContainer = findViewById(R.id.intro_dots);
        nextButton = findViewById(R.id.btn_next);
        skipButton = findViewById(R.id.btn_skip);

        InsetsHelper insetsHelper;
        // The window is drawn edge to edge. The insets helper is chosen by API level, 35 and up,
        // 30 to 34, or older, and both bars are set non-light for the dark intro background.
        PermissionUtils.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 35) {
            insetsHelper = new ApiR35InsetsHelper(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            insetsHelper = new ApiR30InsetsHelper(window);
        } else {
            insetsHelper = new LegacyInsetsHelper(window);
        }

        insetsHelper.setLightStatusBars(false);
        insetsHelper.setLightNavigationBars(false);

        ViewCompat.setOnApplyWindowInsetsListener(root, new ViewErrors((byte) 25));
        viewPager.setAdapter(new IntroPagerAdapter(this));
        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this, (byte) 1));
        dotsContainer.removeAllViews();
        // Each dot is an 8 dp square with a 4 dp end margin. The loop adds one per page, so the
        // dot count always equals pages.size().
        int dotSize = dpToPx(8);
        int margin = dpToPx(4);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.intro_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMarginEnd(margin);
            dotsContainer.addView(dot, params);
        }
        nextButton.setOnClickListener(new IntroNavListener(this, (byte) 0));
        skipButton.setOnClickListener(new IntroNavListener(this, (byte) 1));
        // The back callback is tied to this activity's lifecycle.
        getBackDispatcher().addCallback(this, new ActionRunner((byte) 7, this, false));

        int startPage;
        if (savedInstanceState == null) {
            startPage = 0;
        } else {
            // The page comes from the key written in onSaveInstanceState, and Math.min caps it at
            // the last page, so a saved 9 becomes 6.
            startPage = savedInstanceState.getInt("intro_page", 0);
        }
        viewPager.setCurrentItem(Math.min(startPage, pages.size() - 1), false);
        // Called directly so the dots and buttons match the starting page.
        selectPage(viewPager.getCurrentItem());
        Choreographer.getInstance().postFrameCallback(new IntroFrameCallback(this, root));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumed is cleared before the check so the slideshow is cancelled while paused.
        resumed = false;
        scheduleAutoAdvance();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        refreshPermissionRows();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rows are re-checked on return because permissions may have changed in system settings.
        refreshPermissionRows();
        resumed = true;
        scheduleAutoAdvance();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page is saved only once the pager exists.
        if (viewPager != null) {
            outState.putInt("intro_page", viewPager.getCurrentItem());
        }
    }
}
