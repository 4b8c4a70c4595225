package unnamed;

import android.widget.TextView;

/**
 * Names a detected drive in the navigation pane: kind 0 the SD card row (D:), kind 1 the USB row
 * (E:).
 */
public final class DriveLabelAction implements Runnable {
    public final FileListFragment fragment;
    public final String label;
    public final byte kind;

    public DriveLabelAction(FileListFragment fragment, String label, byte kind) {
        this.fragment = fragment;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView row = kind == 0 ? fragment.driveDText : fragment.driveEText;
        if (row != null) {
            row.setText(label);
        }
    }
}
