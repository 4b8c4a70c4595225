package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Brings a tile that grew under a hovering drag back to its normal size once the drop lands:
 * kind 0 eases it back, kind 1 (its page reloads right after) sets it at once.
 */
public final class ScaleResetRunnable implements Runnable {
    public final HomeScreenView page;
    public final AppTileLabel view;
    public final byte kind;

    public ScaleResetRunnable(HomeScreenView page, AppTileLabel view, byte kind) {
        this.page = page;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(150L).start();
            return;
        }
        view.animate().cancel();
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }
}
