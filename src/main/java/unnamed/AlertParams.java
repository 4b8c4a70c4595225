package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What a {@link DialogBuilder} collects before {@link DialogBuilder#create()} builds the dialog.
 * Callers fill the public fields directly; the button fields are set through the builder.
 */
public class AlertParams {
    /** The themed context the dialog is built in; callers read strings from it. */
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    /** Drawable shown beside the title; 0 shows none. */
    public int iconRes;
    /** Custom content shown below the title and message. */
    public View view;
    /** Back and outside touches close the dialog only while this is true (the default). */
    public boolean cancelable = true;
    /** List rows; a click calls onClickListener with the row index. */
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    /** With isSingleChoice, the row shown checked; -1 checks none. */
    public int checkedItem = -1;
    /** Rows get radio marks and a click does not close the dialog. */
    public boolean isSingleChoice;

    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
