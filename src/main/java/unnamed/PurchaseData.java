package unnamed;

import android.content.SharedPreferences;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The remove-ads prompt that the home screen offers once after a full-screen ad (AdCallbackTask
 * kind 1): its screen, title, message and the preferences editor it writes its "shown" flag with.
 * Its Yes button opens the premium offer, where ads can be removed by a purchase.
 */
public final class PurchaseData {
    public final MainActivity activity;
    public final String title;
    public final String message;
    public final SharedPreferences.Editor editor;

    public PurchaseData(MainActivity activity, String title, String message, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.editor = editor;
    }

    /** Shows the premium offer over the home screen, unless the screen is going away. */
    public void showRemoveAdsOffer() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new PremiumFeaturesDialog(activity).showDialog();
        }
    }
}
