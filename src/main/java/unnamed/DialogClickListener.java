/*
 * Holds the slots it reads from its PayloadHolder: the activity, the app ad item, and the dialog
 * if there is one. onClick never reads kind. It closes the dialog and then opens the item's
 * package on the Play Store, first through the market scheme and then through the store's web
 * page.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppAdItem;

/**
 * Buttons of the holder's dialogs. Kind 0: the install button of the app install dialog closes the
 * dialog and opens the app's store page.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final PayloadHolder holder;
    public final byte kind;

    public DialogClickListener(PayloadHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) holder.primary;
        AppAdItem item = (AppAdItem) holder.secondary;
        // A null tertiary means there is no dialog to close, and the store page still opens.
        if (holder.tertiary != null) {
            ((AppAlertDialog) holder.tertiary).dismiss();
        }
        try {
            // The market scheme needs a store app to handle it. With none installed,
            // ActivityNotFoundException leads to the https page instead, for a browser to open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.packageName)));
        }
    }
}
