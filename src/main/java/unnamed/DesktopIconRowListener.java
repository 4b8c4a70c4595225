package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Click on a row of the desktop icons dialog: passes the click on to the row's toggle. kind names
 * the row.
 */
public final class DesktopIconRowListener implements View.OnClickListener {
    public final ToggleButton toggle;
    public final byte kind;

    public DesktopIconRowListener(ToggleButton toggle, byte kind) {
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        toggle.performClick();
    }
}
