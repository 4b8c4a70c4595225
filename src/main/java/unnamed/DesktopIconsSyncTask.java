package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ToggleButton;

/**
 * Sets the toggles of the desktop icons dialog from its state: toggle n shows checked[n], which
 * starts as DesktopIconsDialogState.isShown(n). Run on any thread; the toggles are set on the main
 * thread.
 */
public final class DesktopIconsSyncTask implements Runnable {
    public final DesktopIconsDialogState options;
    public final ToggleButton toggle0;
    public final ToggleButton toggle1;
    public final ToggleButton toggle2;
    public final ToggleButton toggle3;
    public final ToggleButton toggle4;
    public final ToggleButton toggle5;
    public final ToggleButton toggle6;
    public final ToggleButton toggle7;
    public final ToggleButton toggle8;
    public final ToggleButton toggle9;
    public final ToggleButton toggle10;
    public final ToggleButton toggle11;
    public final ToggleButton toggle12;

    public DesktopIconsSyncTask(DesktopIconsDialogState options, ToggleButton toggle0, ToggleButton toggle1,
            ToggleButton toggle2, ToggleButton toggle3, ToggleButton toggle4, ToggleButton toggle5,
            ToggleButton toggle6, ToggleButton toggle7, ToggleButton toggle8, ToggleButton toggle9,
            ToggleButton toggle10, ToggleButton toggle11, ToggleButton toggle12) {
        this.options = options;
        this.toggle0 = toggle0;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.toggle3 = toggle3;
        this.toggle4 = toggle4;
        this.toggle5 = toggle5;
        this.toggle6 = toggle6;
        this.toggle7 = toggle7;
        this.toggle8 = toggle8;
        this.toggle9 = toggle9;
        this.toggle10 = toggle10;
        this.toggle11 = toggle11;
        this.toggle12 = toggle12;
        for (int i = 0; i < options.checked.length; i++) {
            options.checked[i] = options.isShown(i);
        }
    }

    @Override
    public void run() {
        // DispatchTask2 kind 19 sets the toggles from the options.
        new Handler(Looper.getMainLooper()).post(new DispatchTask2(this, (byte) 19));
    }
}
