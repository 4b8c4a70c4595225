package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Leaves the edit mode that a widget's edit frame turned on (kind 12). Edit mode that was turned
 * on otherwise is left as it is.
 */
public final class EditRunnable implements Runnable {
    public final HomeScreenView page;
    public final byte kind;

    public EditRunnable(HomeScreenView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (page.editLocked) {
            page.editLocked = false;
            page.setEditMode(false);
        }
    }
}
