/*
 * Builds and runs a bottom-sheet dialog where the user picks a launcher widget. initialize
 * inflates the layout and groups the static WIDGETS table into a featured list and non-empty
 * categories. It then wires the grid adapter, search field, buttons and back handling, shows the
 * sheet, and loads installed app widgets on a background thread, handing the result back on the UI
 * thread. showWidgetDetail fills the shared DetailController with one page per widget and animates
 * the detail panel over the list, while setDetailMode switches the header between its two layouts.
 * addWidget checks the premium flag before adding on a background thread, and most instance
 * methods read fields that initialize assigns, so it must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.WidgetModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * Glass bottom-sheet widget picker. Featured widgets are listed first, followed by the widget
 * categories; selecting an entry opens a detail view with a ViewPager2 carousel inside the
 * same sheet.
 */
public final class WidgetPickerDialog {

    /**
     * The order here sets the order of the featured row: initialize takes, for each id in turn,
     * the first WIDGETS entry with that widgetId, and skips any id that no entry has.
     */
    public static final int[] featuredIds = {
            10001, 10008, 10004, 10006
    };

    /**
     * Only checked for membership by isAllowedWidget, so the order of these ids does not matter.
     */
    public static final int[] allowedIds = {
            10001, 10006, 10002, 10005, 10003
    };

    /**
     * Entries whose last argument matches a WidgetCategory id in initialize are grouped under it
     * in this array order, and each becomes one page of that category's detail carousel. For
     * example, the three storage and RAM entries sit in categories 6 and 7, and the search entry
     * is alone in 10.
     */
    public static final WidgetInfo[] WIDGETS = {
            new WidgetInfo(R.string.google_search, R.drawable.search_widget, 20, 10006, false, false, 10),
            new WidgetInfo(R.string.clock, R.drawable.clock_widget, 80, 10001, false, false, 0),
            new WidgetInfo(R.string.analog_clock, R.drawable.analog_clock, 80, 10008, false, false, 0),
            new WidgetInfo(R.string.weather, R.drawable.weather_widget, 220, 10004, false, false, 1),
            new WidgetInfo(R.string.music, R.drawable.music_widget_preview, 360, 10007, true, true, 8),
            new WidgetInfo(R.string.material_music, R.drawable.material_music_widget_preview, 360, 100018, true, true, 8),
            new WidgetInfo(R.string.notes, R.drawable.task_widget, 290, 100012, true, false, 9),
            new WidgetInfo(R.string.material_notes, R.drawable.material_notes_preview, 290, 100017, true, false, 9),
            new WidgetInfo(R.string.battery, R.drawable.battery_widget, 150, 10002, true, false, 5),
            new WidgetInfo(R.string.material_battery, R.drawable.material_battery_widget, 150, 100011, true, false, 5),
            new WidgetInfo(R.string.material_battery_two, R.drawable.material_battery_widget_two_preview, 150, 100013, true, false, 5),
            new WidgetInfo(R.string.material_battery_three, R.drawable.battery_mix_widget_one_preview, 150, 100014, true, false, 5),
            new WidgetInfo(R.string.material_battery_four, R.drawable.battery_mix_widget_two_preview, 150, 100015, true, false, 5),
            new WidgetInfo(R.string.material_battery_five, R.drawable.battery_mix_widget_three_preview, 150, 100016, true, false, 5),
            new WidgetInfo(R.string.ram, R.drawable.ram_widget, 220, 10005, true, false, 7),
            new WidgetInfo(R.string.material_ram, R.drawable.material_ram_widget, 220, 10010, true, false, 7),
            new WidgetInfo(R.string.storage, R.drawable.storage_widget, 290, 10003, true, false, 6),
            new WidgetInfo(R.string.material_storage, R.drawable.material_storage_widget, 290, 10009, true, false, 6),
    };

    public GlassSheetDialog dialog;
    public View progressView;
    public View emptyView;
    public EditText searchField;
    public View searchBox;
    public View cancelButton;
    public View clearButton;
    /**
     * Header buttons hidden in detail mode; assigned in initialize as the watch-faces and more
     * buttons.
     */
    public View[] backViews;
    public WidgetPickerAdapter adapter;
    public DetailController detailHolder;
    /**
     * The same list instance is handed to the adapter in initialize, so both sides see the same
     * selections.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * True only on API 31 or later when the window manager reports cross-window blur on. It picks
     * the glass or solid sheet colour and whether blur is applied once the dialog shows.
     */
    public boolean blurEnabled;
    public final MainActivity activity;

    /**
     * The cast throws ClassCastException if the activity is not a MainActivity.
     */
    public WidgetPickerDialog(Activity activity) {
        this.activity = (MainActivity) activity;
    }

    /**
     * Linear scan of allowedIds; for example 10003 returns true and 10004 returns false.
     */
    public static boolean isAllowedWidget(int widgetId) {
        for (int allowedId : allowedIds) {
            if (allowedId == widgetId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns early below API 31, where the blur-behind flag and radius setter do not exist, or
     * when the dialog has no window. Disabling only clears the flag and leaves the dim amount
     * unchanged.
     */
    public final void applyDialogBlur(boolean enabled) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (enabled) {
            // The blur radius is 28dp in pixels, so density 2.0 gives 56.
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.setBlurBehindRadius(Math.round(28.0f * activity.getResources().getDisplayMetrics().density));
            window.setAttributes(params);
            // Applied only in the enabled branch, after the radius is written back through
            // setAttributes.
            window.setDimAmount(0.18f);
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }

    /**
     * Any exception from the dismiss helper is logged instead of propagating to the caller.
     */
    public final void dismissDialog() {
        try {
            LauncherUtil.dismissDialogSafely(dialog);
        } catch (Exception exception) {
            ErrorLog.log("WidgetPickerDialog", exception);
        }
    }

    /**
     * The solid colour is used whenever rounded is true or blur is off, so the glass colour
     * appears only on a non-rounded panel with blur available.
     */
    public final void styleSheetBackground(View panel, boolean rounded) {
        Context context = this.activity;
        float radius = context.getResources().getDimension(R.dimen.wp_sheet_corner);
        GradientDrawable gradient = new GradientDrawable();
        gradient.setColor(context.getColor(rounded || !blurEnabled ? R.color.wp_sheet_solid : R.color.wp_sheet_glass));
        // Radii go in pairs as top-left, top-right, bottom-right, bottom-left, so only the two top
        // corners are curved.
        gradient.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
        if (!rounded) {
            // The rim is 0.7dp rounded, but at least 1px: density 1.0 gives round(0.7) = 1 and
            // density 3.0 gives round(2.1) = 2.
            gradient.setStroke(Math.max(1, Math.round(0.7f * context.getResources().getDisplayMetrics().density)), context.getColor(R.color.wp_sheet_rim));
        }
        // The wrapper gets the radius rounded plus two pixels, so a 24.0px radius passes 26.
        panel.setBackground(new SheetBackgroundDrawable(gradient, Math.round(radius) + 2));
    }

    /**
     * Makes the sheet invisible without dismissing it, so the dialog object and its views stay
     * alive. Blur and dim are cleared first so nothing lingers behind the hidden decor view.
     */
    public final void hideDialog() {
        try {
            applyDialogBlur(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.0f);
                window.getDecorView().setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            ErrorLog.log("WidgetPickerDialog", exception);
        }
    }

    public final void showWidgetDetail(ListEntry selection, int startIndex) {
        // Hides the keyboard from the search field before the detail panel covers it.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        DetailController detail = this.detailHolder;
        View backDim = detail.backDim;
        ViewGroup dotsContainer = detail.dotsContainer;
        View detailPanel = detail.detailPanel;
        ViewPager2 pager = detail.pager;
        TextView titleView = detail.titleView;
        WidgetPickerAdapter detailAdapter = detail.adapter;
        ImageView iconView = detail.iconView;
        View backPanel = detail.backPanel;
        ArrayList pages = detail.pages;
        // Guards against a second open while the detail is already showing; nothing is reset in
        // that case.
        if (detail.isOpen) {
            return;
        }
        detail.isOpen = true;
        detail.selection = selection;
        pages.clear();
        // A null category marks an installed-app entry. Its pages then come from the adapter's
        // appWidgets at selection.index, each page carrying a widget index and a null WidgetInfo,
        // while category pages carry the WidgetInfo and -1.
        WidgetCategory category = (WidgetCategory) selection.value;
        if (category != null) {
            // one page per widget of the category
            ArrayList widgets = category.widgets;
            int size = widgets.size();
            for (int index = 0; index < size; index++) {
                pages.add(new DetailPage((WidgetInfo) widgets.get(index), -1));
            }
            iconView.setImageDrawable(detailAdapter.getCategoryIcon(category.id));
            titleView.setText(category.titleRes);
        } else {
            // one page per widget of the installed app
            WidgetModel model = (WidgetModel) detailAdapter.appWidgets.get(selection.index);
            for (int index = 0; index < model.widgetItems.size(); index++) {
                pages.add(new DetailPage(null, index));
            }
            iconView.setImageDrawable(model.icon);
            titleView.setText(model.appName);
        }
        // Clamps the start page into the page range. With 3 pages, startIndex 5 gives 2 and -1
        // gives 0. With no pages, min gives -1 and max lifts it to 0.
        int page = Math.max(0, Math.min(startIndex, pages.size() - 1));
        Context context = detail.context;
        dotsContainer.removeAllViews();
        // Indicator dots are built only for two or more pages: 8dp squares with 5dp margins on
        // each side, for example 16px dots with 10px margins at density 2.0.
        if (pages.size() >= 2) {
            float density = context.getResources().getDisplayMetrics().density;
            int dotSize = Math.round(8.0f * density);
            int dotMargin = Math.round(density * 5.0f);
            for (int index = 0; index < pages.size(); index++) {
                ImageView dot = new ImageView(context);
                dot.setImageResource(R.drawable.widget_picker_dot);
                dot.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.wp_dot_on)));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                params.setMarginStart(dotMargin);
                params.setMarginEnd(dotMargin);
                dotsContainer.addView(dot, params);
            }
        }
        // The adapter is set before setCurrentItem so the target position exists, and false jumps
        // without a scroll animation.
        pager.setAdapter(new DetailPagerAdapter(detail));
        pager.setCurrentItem(page, false);
        detail.selectPage(page, false);
        // The current page's dot is fully opaque and the others are at 0.3; with a single page
        // there are no dots and the loop does nothing.
        for (int index = 0; index < dotsContainer.getChildCount(); index++) {
            dotsContainer.getChildAt(index).setAlpha(index != page ? 0.3f : 1.0f);
        }
        // Stops the bottom sheet from being dragged while the detail panel is shown.
        View sheet = detail.callbacks.picker.dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setDraggable(false);
        }
        detailPanel.setVisibility(View.VISIBLE);
        backDim.setVisibility(View.VISIBLE);
        // The posted runnable runs after the panel's pending layout. Meanwhile the list panel
        // shrinks to 92% around its top centre over 340 ms, as the dim view fades in over the same
        // time.
        detailPanel.post(new DetailRunnable(detail, (byte) 0));
        backPanel.setPivotX(backPanel.getWidth() / 2.0f);
        backPanel.setPivotY(0.0f);
        backPanel.animate().scaleX(0.92f).scaleY(0.92f).setDuration(340L).setInterpolator(new DecelerateInterpolator(2.0f))
                .start();
        backDim.animate().alpha(1.0f).setDuration(340L).start();
    }

    public final void addWidget(WidgetInfo item) {
        // A premium widget without the pro flag opens the upgrade dialog and adds nothing.
        if (item.isPremium && !MainActivity.isProVersion) {
            new PremiumFeaturesDialog(this.activity).showDialog();
            return;
        }
        MainActivity mainActivity = this.activity;
        // Clears both pending selections, then reads the current launcher page on the UI thread
        // before the add runs on the named background thread.
        mainActivity.pendingWidget = null;
        MainActivity.selectedWidget = null;
        int pageIndex = mainActivity.viewPager.getCurrentItem();
        new Thread(new ActionRunnable(this, item, pageIndex, (byte) 13), "widget_picker_add").start();
    }

    /**
     * Back views and the cancel button always hold opposite visibilities.
     */
    public final void setDetailMode(boolean detail) {
        for (View view : backViews) {
            // In detail mode the back views are GONE and the cancel button is VISIBLE.
            view.setVisibility(detail ? View.GONE : View.VISIBLE);
        }
        cancelButton.setVisibility(detail ? View.VISIBLE : View.GONE);
        // In detail mode the search field stretches with width 0 and weight 1; otherwise it wraps
        // its content (-2) with weight 0. The box gravity switches between START|CENTER_VERTICAL
        // (8388627) and CENTER (17) on the next line.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchField.getLayoutParams();
        params.width = detail ? 0 : -2;
        params.weight = detail ? 1.0f : 0.0f;
        searchField.setLayoutParams(params);
        ((LinearLayout) searchBox).setGravity(detail ? 8388627 : 17);
    }

    public final void initialize() {
        MainActivity activity = this.activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_widget_picker, null);
        dialog = new GlassSheetDialog(activity, R.style.WidgetPickerGlassSheet);
        dialog.setContentView(view);

        progressView = view.findViewById(R.id.widget_picker_progress);
        emptyView = view.findViewById(R.id.widget_picker_empty);
        searchField = (EditText) view.findViewById(R.id.widget_picker_search);
        searchBox = view.findViewById(R.id.widget_picker_search_box);
        cancelButton = view.findViewById(R.id.widget_picker_cancel);
        clearButton = view.findViewById(R.id.widget_picker_clear);
        View backButton = view.findViewById(R.id.widget_picker_back);
        View detailView = view.findViewById(R.id.widget_picker_detail);
        // Blur support is read before the backgrounds are styled, because styleSheetBackground
        // picks its colour from it.
        blurEnabled = Build.VERSION.SDK_INT >= 31 && activity.getWindowManager().isCrossWindowBlurEnabled();
        // The back panel gets the blur-aware colour and a rim; the detail panel always gets the
        // solid colour with no rim.
        styleSheetBackground(backButton, false);
        styleSheetBackground(detailView, true);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.widget_picker_list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        float density = activity.getResources().getDisplayMetrics().density;
        // Half the screen width minus 32dp of padding, less 16dp, capped at 170dp. At 1080px and
        // density 2.75 that is (1080 - 88) / 2 - 44 = 452, under the 467.5 cap.
        int columnWidth = Math.round(Math.min(
                (activity.getResources().getDisplayMetrics().widthPixels - 32.0f * density) / 2.0f - 16.0f * density,
                170.0f * density));

        ArrayList featured = new ArrayList();
        for (int id : featuredIds) {
            for (WidgetInfo item : WIDGETS) {
                if (item.widgetId == id) {
                    featured.add(item);
                    break;
                }
            }
        }

        // Fixed category order for the list. Each widget joins the first group with its category
        // id, and a widget matching no group is left out.
        WidgetCategory[] groups = {
                new WidgetCategory(0, R.string.clock, R.string.widget_desc_clock),
                new WidgetCategory(1, R.string.weather, R.string.widget_desc_weather),
                new WidgetCategory(5, R.string.battery, R.string.widget_desc_battery),
                new WidgetCategory(6, R.string.storage, R.string.widget_desc_storage),
                new WidgetCategory(7, R.string.ram, R.string.widget_desc_ram),
                new WidgetCategory(8, R.string.music, R.string.widget_desc_music),
                new WidgetCategory(9, R.string.notes, R.string.widget_desc_notes),
                new WidgetCategory(10, R.string.google_search, R.string.widget_desc_search),
        };
        for (WidgetInfo item : WIDGETS) {
            for (WidgetCategory group : groups) {
                if (group.id == item.categoryId) {
                    group.widgets.add(item);
                    break;
                }
            }
        }
        // Groups that received no widgets are dropped, so only filled categories reach the
        // adapter.
        ArrayList categories = new ArrayList();
        for (WidgetCategory group : groups) {
            if (!group.widgets.isEmpty()) {
                categories.add(group);
            }
        }

        ArrayList selectedItems = this.selectedItems;
        MainActivity host = activity;
        adapter = new WidgetPickerAdapter(host, this, featured, categories, selectedItems, columnWidth);

        gridLayoutManager.setSpanSizeLookup(new SpanSizeHandler(this, (byte) 1));
        list.setLayoutManager(gridLayoutManager);
        list.setAdapter(adapter);

        detailHolder = new DetailController(activity, this, adapter,
                detailView, backButton,
                view.findViewById(R.id.widget_picker_back_dim),
                new DetailCallbacks(this));

        searchField.addTextChangedListener(new TextWatcherAdapter(this, (byte) 4));

        searchField.setOnFocusChangeListener(new FocusChangeHandler(this, (byte) 2));
        clearButton.setOnClickListener(new ClickHandler(this, (byte) 0));
        cancelButton.setOnClickListener(new ClickHandler(this, (byte) 1));
        View moreButton = view.findViewById(R.id.widget_picker_more);
        moreButton.setOnClickListener(new ClickHandler(this, (byte) 2));
        View watchFacesButton = view.findViewById(R.id.widget_picker_watch_faces);
        watchFacesButton.setOnClickListener(new ClickHandler(this, (byte) 3));
        backViews = new View[]{
                watchFacesButton,
                moreButton
        };

        // The back handler is registered on the dialog's own dispatcher rather than the
        // activity's.
        OnBackPressedDispatcher behavior = dialog.getBackDispatcher();
        OnBackPressedCallback onSlide = new ActionRunner((byte) 15, this, false);
        behavior.addCallback(onSlide);

        // The sheet takes 82% of the screen height, for example 1968px on a 2400px screen. It is
        // used as both the content height and the peek height, with collapse skipped and state 3
        // (expanded), so the sheet opens fully.
        int sheetHeight = Math.round(activity.getResources().getDisplayMetrics().heightPixels * 0.82f);
        view.getLayoutParams().height = sheetHeight;
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            // Makes the stock sheet container transparent so the styled panel backgrounds show
            // through.
            sheet.setBackgroundColor(0);
            BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(sheet);
            sheetBehavior.setPeekHeight(sheetHeight);
            sheetBehavior.setSkipCollapsed(true);
            sheetBehavior.setState(3);
        }
        dialog.setOnDismissListener(new DismissHandler(this, (byte) 8));
        dialog.show();
        // Blur is applied only after show.
        applyDialogBlur(blurEnabled);

        // loadAppWidgets runs on the widget_picker_load thread, and its result is passed to
        // LaunchTask on the UI thread so views are touched only there.
        Runnable loadWidgets = () -> activity.runOnUiThread(new LaunchTask(this, WidgetPickerAdapter.loadAppWidgets(activity), (byte) 22));
        new Thread(loadWidgets, "widget_picker_load").start();
    }
}
