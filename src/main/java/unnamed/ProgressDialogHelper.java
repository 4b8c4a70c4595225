package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Two roles under one name. Built with a context, it is a progress dialog: a spinner beside a
 * message under a title, shown while the caller works and closed when it is done. Subclassed, it
 * is the base of the launcher's list adapters (AppLongClickAdapter, MultiTypeAdapter2, the
 * taskbar and gesture adapters), a RecyclerView adapter over {@link RecyclerViewHolder}s.
 */
public class ProgressDialogHelper extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    /** The dialog, built by create() (or the first show()); null before that. */
    public AppAlertDialog dialog;
    public TextView messageView;

    /** Adapter role: subclasses supply the rows. */
    public ProgressDialogHelper() {
        this.context = null;
    }

    /** Progress dialog role. */
    public ProgressDialogHelper(Context context) {
        this.context = context;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
        AppAlertDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    /** May be called before or after create(); a built dialog shows the new text at once. */
    public final void setMessage(CharSequence message) {
        this.message = message;
        TextView view = this.messageView;
        if (view != null) {
            view.setText(message);
        }
    }

    /** Builds the dialog with the current title and message; it cannot be cancelled by the user. */
    public final void create() {
        ThemedContext themed = new ThemedContext(context, R.style.AlertDialogCustom);
        DialogBuilder builder = new DialogBuilder(themed, 0);
        Context dialogContext = builder.params.context;
        float density = dialogContext.getResources().getDisplayMetrics().density;
        int padding = Math.round(24.0f * density);

        LinearLayout content = new LinearLayout(dialogContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar spinner = new ProgressBar(dialogContext);
        spinner.setIndeterminate(true);
        content.addView(spinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(dialogContext);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        text.setPadding(padding, 0, 0, 0);
        text.setText(message);
        content.addView(text, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        builder.params.title = title;
        builder.params.view = content;
        builder.params.cancelable = false;
        this.messageView = text;
        this.dialog = builder.create();
    }

    /** Shows the dialog, building it first if create() has not run. */
    public final void show() {
        if (dialog == null) {
            create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the dialog if it is showing; a window that is already gone is only logged. */
    public final void dismiss() {
        AppAlertDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                ErrorLog.log("ProgressDialogHelper", e);
            }
        }
    }

    /** Adapter role: redraws every row (notifyDataSetChanged). */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Adapter role; the dialog role has no rows. */
    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Adapter role; subclasses with rows override it. With no rows (getItemCount() is 0) the
     * RecyclerView never asks for a holder, so this base version is never reached.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("ProgressDialogHelper has no rows of its own");
    }

    /** Adapter role; subclasses with rows override it. */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
    }
}
