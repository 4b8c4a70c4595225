package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.protheme.launcher.winx2.launcher.R;

/**
 * Tells the user that an item (a premium theme, ...) must be bought and offers the premium
 * purchase. When the item turns out to be purchased by the time the dialog closes, onPurchased
 * runs (for a theme: its download starts).
 */
public final class PurchaseDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final Activity activity;
    public final String itemType;
    public final String itemId;
    public final String itemName;
    public final Runnable onPurchased;

    public PurchaseDialog(Activity activity, String itemType, String itemId, String itemName, Runnable onPurchased) {
        this.activity = activity;
        this.itemType = itemType;
        this.itemId = itemId;
        this.itemName = itemName;
        this.onPurchased = onPurchased;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        AlertParams params = builder.params;
        params.title = itemName;
        params.message = activity.getString(R.string.purchase_item_message, itemName);
        builder.setPositiveButton(activity.getString(R.string.go_premium), this);
        builder.setNegativeButton(activity.getString(R.string.cancel), null);
        AppAlertDialog dialog = builder.create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PremiumFeaturesDialog(activity).showDialog();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PurchaseHelper.isPurchased(activity, itemType, itemId)) {
            onPurchased.run();
        }
    }
}
