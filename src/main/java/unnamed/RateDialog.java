/*
 * Builds the dialog anew on each show call, from the stored activity and finishOnDismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The "rate us" dialog: a five-star rating bar and a submit button, which ClickActionHandler
 * (kind 6) handles. With finishOnDismiss the activity finishes once the dialog is closed.
 */
public final class RateDialog {
    public final Activity activity;
    public final boolean finishOnDismiss;

    public RateDialog(Activity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    public final void show() {
        final Activity activity = this.activity;
        // Nothing is built or shown when there is no activity or it is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The layout is inflated from the builder's themed context, so its views take the
        // AlertDialogCustom style.
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        View view = LayoutInflater.from(builder.params.context).inflate(R.layout.rate_dialog_layout, null);
        RatingBar ratingBar = view.findViewById(R.id.rb_rating);
        builder.params.title = activity.getString(R.string.rate_us);
        builder.params.view = view;
        AppAlertDialog dialog = builder.create();
        // Set before show, so whatever closes the dialog also finishes the activity.
        if (finishOnDismiss) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    activity.finish();
                }
            });
        }
        // Attached only after create, so the submit handler can be given the dialog itself along
        // with this object and the rating bar.
        view.findViewById(R.id.btn_submit).setOnClickListener(new ClickActionHandler(this, ratingBar, dialog, (byte) 6));
        dialog.show();
    }
}
