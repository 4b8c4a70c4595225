/*
 * Both menu forms share buildList, which turns each MenuItemSpec into a tappable row and takes an
 * onPick callback that closes whatever hosts the rows. showPopup wraps that list in a ScrollView
 * inside a focusable PopupWindow and passes popup::dismiss as onPick, so the popup is gone before
 * an item's action runs. A bottom sheet can call buildList directly with its own onPick. Every
 * size goes through dp, so the layout scales with screen density.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * Builds the file explorer's menus from MenuItemSpec rows: as a popup under an anchor (wide
 * layout) or as the list of a bottom sheet.
 */
public final class PopupMenus {

    private PopupMenus() {
    }

    /** Converts dp to whole pixels for the given context. */
    public static int dp(Context context, float dp) {
        // Math.round on a float gives an int: at density 2.75, 6 dp is 16.5 and rounds to 17 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the items in a popup under the anchor. A tap closes the popup, then runs the item's
     * action; onDismiss runs whenever the popup closes.
     */
    public static void showPopup(Activity activity, View anchor, List<MenuItemSpec> items,
            Runnable onDismiss) {
        // With any of these conditions, including an empty item list, nothing is shown and
        // onDismiss is not called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || anchor == null || items.isEmpty()) {
            return;
        }
        final PopupWindow popup = new PopupWindow(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroll.setVerticalScrollBarEnabled(false);
        // Dismissing through onPick fires onDismiss before the item's action runs.
        View list = buildList(activity, items, popup::dismiss);
        list.setPadding(0, dp(activity, 6f), 0, dp(activity, 6f));
        scroll.addView(list);
        popup.setContentView(scroll);
        popup.setWidth(dp(activity, 240f));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(activity.getDrawable(R.drawable.bg_wfm_popup));
        popup.setElevation(dp(activity, 8f));
        // Being focusable and outside-touchable lets a back press or a tap outside close the
        // popup, which also triggers onDismiss.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // onDismiss must not be null: the method reference onDismiss::run throws
        // NullPointerException when it is created.
        popup.setOnDismissListener(onDismiss::run);
        popup.showAsDropDown(anchor);
    }

    /**
     * One row per item, with a divider above each grouped item that is not first. A tap on an
     * enabled row runs onPick (which closes the menu), then the item's action.
     */
    public static View buildList(Context context, List<MenuItemSpec> items, Runnable onPick) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TypedValue ripple = new TypedValue();
        // With resolveRefs true the ripple's drawable id lands in resourceId, which stays 0 when
        // the theme does not define it.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        for (int i = 0; i < items.size(); i++) {
            final MenuItemSpec item = items.get(i);
            // Because of i > 0, a grouped first item gets no divider, so the list never starts
            // with a line.
            if (item.grouped && i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getColor(R.color.wfm_line));
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 1f)));
                dividerParams.setMargins(0, dp(context, 4f), 0, dp(context, 4f));
                list.addView(divider, dividerParams);
            }
            // The icon, the title and the check mark all use this color, so a destructive item is
            // tinted throughout.
            int color = context.getColor(item.destructive ? R.color.wfm_danger : R.color.wfm_text);

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(context, 46f));
            row.setPadding(dp(context, 20f), 0, dp(context, 20f), 0);
            if (ripple.resourceId != 0) {
                row.setBackgroundResource(ripple.resourceId);
            }

            ImageView icon = new ImageView(context);
            icon.setImageResource(item.icon);
            icon.setImageTintList(ColorStateList.valueOf(color));
            row.addView(icon, new LinearLayout.LayoutParams(dp(context, 20f), dp(context, 20f)));

            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextColor(color);
            title.setTextSize(15f);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            // A width of 0 with weight 1 gives the title all the space left after the icon and
            // check. A long title is then ellipsized instead of pushing the check mark off the
            // row.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            titleParams.setMarginStart(dp(context, 16f));
            row.addView(title, titleParams);

            if (item.checked) {
                ImageView check = new ImageView(context);
                check.setImageResource(R.drawable.ic_wfm_check);
                check.setImageTintList(ColorStateList.valueOf(color));
                LinearLayout.LayoutParams checkParams =
                        new LinearLayout.LayoutParams(dp(context, 18f), dp(context, 18f));
                checkParams.setMarginStart(dp(context, 12f));
                row.addView(check, checkParams);
            }

            // A disabled row is dimmed to 40% and gets no click listener, so tapping it neither
            // closes the menu nor runs its action.
            row.setEnabled(item.enabled);
            row.setAlpha(item.enabled ? 1f : 0.4f);
            if (item.enabled) {
                row.setOnClickListener(v -> {
                    // onPick comes first, so the action runs after the menu is closed and may open
                    // another window.
                    onPick.run();
                    item.action.run();
                });
            }
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }
}
