package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog whose back presses go through a back dispatcher, so that callbacks added
 * to it (getBackDispatcher) can take them; without an enabled callback the sheet closes.
 */
public class GlassSheetDialog extends BottomSheetDialog {
    public final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> GlassSheetDialog.super.onBackPressed());

    public GlassSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The dispatcher that back callbacks are added to; the last enabled one gets a back press. */
    public OnBackPressedDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }
}
