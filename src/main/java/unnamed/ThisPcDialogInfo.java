package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.text.NumberFormat;

/**
 * What the This PC properties dialog shares with its dismiss handler: the activity it was built
 * for and the number format of its sizes (two decimals at most).
 */
public final class ThisPcDialogInfo {
    public MainActivity activity;
    public final NumberFormat formatter;

    public ThisPcDialogInfo(MainActivity activity) {
        this.activity = activity;
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(0);
        this.formatter = format;
    }
}
