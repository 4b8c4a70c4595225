package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog a {@link DialogBuilder} creates: AppCompat's alert dialog (title, message, custom
 * view, up to three buttons), plus a list of rows that the builder hands over with
 * {@link #setListItems}.
 */
public class AppAlertDialog extends AlertDialog implements AdapterView.OnItemClickListener {
    /** Called with the row index when a list row is clicked. */
    public DialogInterface.OnClickListener itemListener;
    /** Single-choice rows keep the dialog open on click; plain rows close it. */
    public boolean singleChoice;

    public AppAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows items as the dialog's list, with the row layouts of the dialog theme's alert style.
     * The list takes the custom-view slot, so it is used only for dialogs without a custom view.
     * With singleChoice the row at checkedItem is checked (-1 checks none).
     */
    public final void setListItems(CharSequence[] items, int checkedItem, boolean singleChoice,
            DialogInterface.OnClickListener listener) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(null, androidx.appcompat.R.styleable.AlertDialog,
                androidx.appcompat.R.attr.alertDialogStyle, 0);
        int rowLayout = a.getResourceId(singleChoice
                ? androidx.appcompat.R.styleable.AlertDialog_singleChoiceItemLayout
                : androidx.appcompat.R.styleable.AlertDialog_listItemLayout, 0);
        a.recycle();
        // A theme without an AppCompat alert style falls back to the framework's rows; both have
        // their text view at android.R.id.text1.
        if (rowLayout == 0) {
            rowLayout = singleChoice ? android.R.layout.select_dialog_singlechoice
                    : android.R.layout.select_dialog_item;
        }
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setAdapter(new ArrayAdapter<CharSequence>(context, rowLayout, android.R.id.text1, items));
        if (singleChoice) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (checkedItem > -1 && checkedItem < items.length) {
                list.setItemChecked(checkedItem, true);
                list.setSelection(checkedItem);
            }
        }
        list.setOnItemClickListener(this);
        this.itemListener = listener;
        this.singleChoice = singleChoice;
        setView(list);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogInterface.OnClickListener listener = this.itemListener;
        if (listener != null) {
            listener.onClick(this, position);
        }
        if (!singleChoice) {
            dismiss();
        }
    }
}
