/*
 * Long-pressing the bound view opens the system date settings screen through the host's first
 * argument, which must be a MainActivity. Any exception, such as a failed cast or a missing
 * settings activity, is logged under "MainActivity", and the press is always reported as handled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

public final class DateSettingsLongClickListener implements View.OnLongClickListener {
    public final MultiTaskRunnable host;

    public DateSettingsLongClickListener(MultiTaskRunnable multiTaskRunnable) {
        this.host = multiTaskRunnable;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        try {
            ((MainActivity) this.host.firstArg).startActivity(new Intent("android.settings.DATE_SETTINGS"));
        } catch (Exception e) {
            ErrorLog.logException("MainActivity", e);
        }
        return true;
    }
}
