package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;

/**
 * A button of a contact's action dialog. Kind 0 dials the contact's number; kind 1 pins the
 * contact to the current desktop page. Either one closes the dialog.
 */
public final class ContactActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final Attributes contact;
    public final byte kind;

    public ContactActionListener(MainActivity activity, Dialog dialog, Attributes contact, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.kind == 0) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL,
                    android.net.Uri.fromParts("tel", this.contact.pkg, null));
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.activity.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                ToastUtils.makeText(this.activity, com.protheme.launcher.winx2.launcher.R.string.something_went_wrong, 1).show();
            }
            return;
        }
        // The check that the contact is not on this desktop page yet, then the pin, run off the
        // main thread.
        this.activity.runInBackground(new ActionRunnable2(this.activity, this.contact, (byte) 13));
    }
}
