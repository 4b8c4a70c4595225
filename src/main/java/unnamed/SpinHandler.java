package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import org.json.JSONObject;

/**
 * The home screen's side of a spin wheel dialog: the activity that keeps the spin state (the
 * home screen) and the dialog it opened, which the dialog's spin button acts through. It takes the
 * rewards service's answer to the dialog's claim.
 */
public final class SpinHandler implements ApiResponseListener {
    public final Activity activity;
    public Dialog dialog;

    public SpinHandler(Activity activity) {
        this.activity = activity;
    }

    /** The free spin is granted or refused; the wait that the service gives until the next one is kept and shown. */
    @Override
    public void onResponse(String action, JSONObject response) {
        MainActivity home = (MainActivity) activity;
        home.rewardsRequestTime = 0;
        home.lastSpinTime = System.currentTimeMillis() + response.optLong("next_claim_in_seconds") * 1000L - 86_400_000L;
        ((SpinWheelDialog) dialog).setStatusText(response.optBoolean("success")
                ? home.getString(R.string.next_spin_in, MainActivity.formatTime(home, home.getRemainingSpinTime()))
                : response.optString("error"));
    }

    @Override
    public void onError(String action, Exception error) {
        ((SpinWheelDialog) dialog).setStatusText(activity.getString(R.string.error_with_message, String.valueOf(error.getMessage())));
    }
}
