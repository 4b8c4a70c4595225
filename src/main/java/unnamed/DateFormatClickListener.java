package unnamed;

import android.content.DialogInterface;

/**
 * Row click in the date format list: the dialog closes and listener gets the format of that row.
 */
public final class DateFormatClickListener implements DialogInterface.OnClickListener {
    public final DateFormatListener listener;
    public final String[] formats;
    public final byte kind;

    public DateFormatClickListener(DateFormatListener listener, String[] formats, byte kind) {
        this.listener = listener;
        this.formats = formats;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onFormatSelected(formats[which]);
    }
}
