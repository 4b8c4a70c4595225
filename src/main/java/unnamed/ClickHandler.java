package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Click listener picked by kind and by the type of its target, since several callers share the
 * kind numbers:
 * 0 the last breadcrumb of a FileListFragment (type a path) or the WidgetPickerDialog's clear
 * button; 1 the picker's cancel button; 2 the picker's more button; 3 a desktop tile of a
 * HomeScreenView, the picker's watch-faces button, or the back arrow of ChooseActionActivity;
 * 4 the back arrow of GestureSettings.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.target;
        switch (kind) {
            case 0:
                if (target instanceof FileListFragment) {
                    // The crumb of the folder on show opens the path field, as a click in an
                    // address bar does.
                    ((FileListFragment) target).showGotoPathDialog();
                } else {
                    // Clearing the text runs the search watcher, which shows the full list again.
                    ((WidgetPickerDialog) target).searchField.setText("");
                }
                return;
            case 1: {
                // Cancel leaves search: the text is cleared, the keyboard closes and the search
                // box shrinks back beside the more and watch-faces buttons.
                WidgetPickerDialog picker = (WidgetPickerDialog) target;
                picker.searchField.setText("");
                picker.searchField.clearFocus();
                hideKeyboard(picker.activity, picker.searchField);
                picker.setDetailMode(false);
                return;
            }
            case 2: {
                // More starts a search over all widgets: the field takes focus and the keyboard
                // opens.
                WidgetPickerDialog picker = (WidgetPickerDialog) target;
                picker.searchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) picker.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(picker.searchField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 3:
                if (target instanceof HomeScreenView) {
                    openTile((HomeScreenView) target, view);
                } else if (target instanceof WidgetPickerDialog) {
                    // The list is filtered down to the watch-face widgets by their name.
                    WidgetPickerDialog picker = (WidgetPickerDialog) target;
                    picker.searchField.setText(picker.activity.getString(R.string.watch_face));
                    picker.searchField.setSelection(picker.searchField.getText().length());
                } else {
                    // The back arrow does what the back key does, so the activity's back
                    // callback runs its closing animation.
                    ((Activity) target).onBackPressed();
                }
                return;
            case 4:
            default:
                ((Activity) target).onBackPressed();
                return;
        }
    }

    /**
     * A tap on a desktop tile opens a folder tile's group or launches the item (an app, a system
     * icon, the Locked Apps or Hidden Apps folder). Taps are ignored while the page is in edit
     * mode or a tile is being dragged.
     */
    public static void openTile(HomeScreenView page, View view) {
        if (!(view instanceof AppTileLabel)) {
            return;
        }
        TileItem item = ((AppTileLabel) view).getItem();
        if (item == null || page.editMode || page.isDragging()) {
            return;
        }
        // The Locked Apps and Hidden Apps folders open behind the PIN, through launchViewItem.
        if (item.type == TileItem.TYPE_FOLDER) {
            page.openGroup(item.title);
            return;
        }
        Activity activity = HomeGridUtils.getActivity(page);
        if (activity instanceof MainActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            ((MainActivity) activity).launchViewItem(item.toViewItem(), null);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
