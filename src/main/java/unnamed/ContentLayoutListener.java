package unnamed;

import android.view.View;

/**
 * Follows a width change of a file explorer view, by kind: 0 is the content frame, whose width
 * sets the column counts of the home grids; 1 is the command bar, whose commands are shown again
 * and then hidden one by one until they fit.
 */
public final class ContentLayoutListener implements View.OnLayoutChangeListener {
    public final FileListFragment fragment;
    public final byte kind;

    public ContentLayoutListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a new width matters; a move or a height change leaves the layout as it is.
        if (right - left == oldRight - oldLeft) {
            return;
        }
        if (kind == 0) {
            // Posted, so the grids change after this layout pass.
            view.post(new FileListTask(fragment, (byte) 25));
        } else {
            fragment.updateSelectionBars();
        }
    }
}
