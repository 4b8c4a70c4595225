/*
 * Shows a dialog with one round swatch per COLORS entry and stores the tapped colour as the item's
 * tint. Tapping a swatch calls applyTint and closes the dialog. applyTint sets the in-memory
 * ViewItem field first. On MainActivity.executor it then loads the item's stored row by mID and
 * saves the colour there. Last, it redraws the item's page on the UI thread. The redraw runs
 * whether or not a row was found or saved.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Tint colour picker of a masked desktop icon: a row of colour swatches; the chosen colour is
 * stored on the item's row (off the main thread) and the item's page is redrawn. key names the
 * picker (the preference it belongs to, "desktopItemTintPicker" for desktop items).
 */
public final class TintPickerDialog {
    /** Swatches offered, the last one (0) removing the tint. */
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFF0078D7, 0xFF00B294, 0xFF107C10, 0xFFFFB900,
            0xFFE81123, 0xFFB146C2, 0xFF767676, 0xFF000000, 0
    };

    public final MainActivity activity;
    public final ViewItem item;
    public final String title;
    public final String key;

    public TintPickerDialog(MainActivity activity, ViewItem item, String title, String key) {
        this.activity = activity;
        this.item = item;
        this.title = title;
        this.key = key;
    }

    public final void show() {
        // A dialog cannot be attached to an activity that is going away, so nothing is shown then.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 32dp turned into pixels. At a display density of 2.0, size is 64 and margin is 10 (64 /
        // 6 rounded down), so the row padding is 30.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, activity.getResources().getDisplayMetrics());
        int margin = size / 6;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(margin * 3, margin * 3, margin * 3, margin * 3);
        // The dialog is built before the swatches so that each click listener can capture it and
        // dismiss it.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        for (int color : COLORS) {
            View swatch = new View(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color == 0 ? Color.TRANSPARENT : color);
            // Math.max keeps the grey ring at least 1px wide when margin / 3 rounds to 0. That
            // keeps the transparent "no tint" swatch visible.
            shape.setStroke(Math.max(1, margin / 3), Color.GRAY);
            swatch.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            // Each listener captures the colour of its own loop pass, so every swatch applies its
            // own entry.
            swatch.setOnClickListener(view -> {
                applyTint(color);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    /** Stores color as the item's tint and redraws its page once the row is saved. */
    public final void applyTint(final int color) {
        // Set at once so that any redraw already sees the new tint before the row is written.
        item.tintColor = color;
        // Repository reads and writes run off the UI thread.
        MainActivity.executor.execute(() -> {
            try {
                ViewItemRepository repository = FileExplorerApp.getInstance().getRepository();
                List<?> rows = repository.getItemsById(item.mID);
                // With no stored row nothing is saved, but the page is still redrawn from the
                // in-memory field.
                if (!rows.isEmpty()) {
                    DesktopItemEntity entity = (DesktopItemEntity) rows.get(0);
                    entity.tintColor = color;
                    repository.updateEntity(entity);
                }
            } catch (Exception e) {
                // A failed lookup or save is only logged; the redraw below still runs.
                ErrorLog.log("TintPickerDialog", e);
            }
            activity.runOnUiThread(() -> {
                // getHomeScreenView may return null, in which case nothing is redrawn.
                HomeScreenView page = activity.getHomeScreenView(item.pageNo);
                if (page != null) {
                    page.refreshAll();
                }
            });
        });
    }
}
