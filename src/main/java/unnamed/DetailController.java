/*
 * Ties the detail panel's views to the state that DetailPagerAdapter also reads: pages, selection
 * and currentPage. Swiping the pager calls selectPage, which moves currentPage and fades the dots
 * to match. The add button passes the current DetailPage and the selection to callbacks. The close
 * button and a tap on the dim both lead to collapse. collapse only acts while isOpen is set; it
 * clears the selection and animates every view back before hiding it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * The detail view of the widget picker: a carousel of the selected category's (or app's) widgets
 * over the list panel, with page dots and an add button.
 */
public final class DetailController {
    public final Context context;
    public final WidgetPickerDialog picker;
    public final WidgetPickerAdapter adapter;
    public final View detailPanel;
    public final View backPanel;
    public final View backDim;
    public final DetailCallbacks callbacks;
    public final ViewGroup dotsContainer;
    public final ViewPager2 pager;
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * DetailPage items, one per carousel page. DetailPagerAdapter binds them by position, and
     * currentPage indexes into this list.
     */
    public final ArrayList pages = new ArrayList();
    /**
     * The entry whose widgets are shown. DetailPagerAdapter reads selection.index for app widgets,
     * so it must be set whenever a page has a null widget. collapse clears it.
     */
    public ListEntry selection;
    public boolean isOpen;
    /**
     * Set only through selectPage. It is not checked against pages there, which is why the add
     * button bounds-checks it.
     */
    public int currentPage;

    public DetailController(MainActivity context, WidgetPickerDialog picker, WidgetPickerAdapter adapter, View detailPanel,
            View backPanel, View backDim, DetailCallbacks callbacks) {
        this.context = context;
        this.picker = picker;
        this.adapter = adapter;
        this.detailPanel = detailPanel;
        this.backPanel = backPanel;
        this.backDim = backDim;
        this.callbacks = callbacks;
        this.dotsContainer = (ViewGroup) detailPanel.findViewById(R.id.widget_picker_detail_dots);
        this.pager = (ViewPager2) detailPanel.findViewById(R.id.widget_picker_detail_pager);
        this.titleView = (TextView) detailPanel.findViewById(R.id.widget_picker_detail_title);
        this.iconView = (ImageView) detailPanel.findViewById(R.id.widget_picker_detail_icon);
        // Keeps the dots in step with swipes, always animated.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position, true);
            }
        });
        detailPanel.findViewById(R.id.widget_picker_detail_add).setOnClickListener(view -> {
            // Ignores clicks while closed or out of range. For example, with pages empty and
            // currentPage 0, the check 0 < 0 fails and nothing is added.
            if (isOpen && currentPage >= 0 && currentPage < pages.size()) {
                callbacks.addPage((DetailPage) pages.get(currentPage), selection);
            }
        });
        detailPanel.findViewById(R.id.widget_picker_detail_close).setOnClickListener(view -> collapse());
        backDim.setOnClickListener(view -> collapse());
    }

    /** Makes page the current one: its dot is opaque, the others faded. */
    public final void selectPage(int page, boolean animate) {
        currentPage = page;
        // Dots are matched to pages by child index. A page outside the dot range, such as -1,
        // leaves every dot at 0.3.
        for (int index = 0; index < dotsContainer.getChildCount(); index++) {
            View dot = dotsContainer.getChildAt(index);
            float alpha = index != page ? 0.3f : 1.0f;
            if (animate) {
                dot.animate().alpha(alpha).setDuration(150L).start();
            } else {
                dot.setAlpha(alpha);
            }
        }
    }

    /**
     * Closes the detail view: the panel slides down and hides, the list panel grows back and the
     * dim fades out, over the same 340 ms as opening.
     */
    public final void collapse() {
        // A second tap while closing does nothing, so the animations are not restarted.
        if (!isOpen) {
            return;
        }
        isOpen = false;
        selection = null;
        // The dialog may not hold the sheet view, and findViewById then returns null, so the null
        // check is needed before dragging is turned back on.
        View sheet = picker.dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setDraggable(true);
        }
        // Slides the panel down by its own height, which puts it just out of its place.
        detailPanel.animate().translationY(detailPanel.getHeight()).setDuration(340L)
                .setInterpolator(new DecelerateInterpolator(2.0f))
                .withEndAction(() -> {
                    // The detail can open again within the 340 ms. Hiding only when still closed
                    // keeps a reopened panel from vanishing when the old animation ends.
                    if (!isOpen) {
                        detailPanel.setVisibility(View.GONE);
                    }
                }).start();
        // Scale 1.0 is the list panel's full size.
        backPanel.animate().scaleX(1.0f).scaleY(1.0f).setDuration(340L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
        backDim.animate().alpha(0.0f).setDuration(340L).withEndAction(() -> {
            if (!isOpen) {
                backDim.setVisibility(View.GONE);
            }
        }).start();
    }
}
