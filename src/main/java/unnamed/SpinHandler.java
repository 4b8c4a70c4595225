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

    /** The discount (percent) of the slot the wheel last stopped on, and the service's answer to the claim until it is shown. */
    public int prize;
    public JSONObject answer;

    /** The free spin is granted or refused; the wait that the service gives until the next one is kept, also across a restart of the home. */
    @Override
    public void onResponse(String action, JSONObject response) {
        MainActivity home = (MainActivity) activity;
        home.rewardsRequestTime = 0;
        home.lastSpinTime = System.currentTimeMillis() + response.optLong("next_claim_in_seconds") * 1000L - 86_400_000L;
        LauncherUtils.getPrefs(home).edit().putLong("last_spin_time", home.lastSpinTime).apply();
        answer = response;
        showAnswer();
    }

    /** Once the wheel has stopped and the service has answered: a granted claim wins the slot's Premium discount, a refused one shows the service's answer. */
    public void showAnswer() {
        SpinWheelDialog wheel = (SpinWheelDialog) dialog;
        if (answer == null || wheel.isSpinning) {
            return;
        }
        if (answer.optBoolean("success")) {
            LauncherUtils.saveSpinWheelDiscount((MainActivity) activity, prize);
            wheel.setStatusText(activity.getString(R.string.spin_won_discount, prize));
        } else {
            wheel.setStatusText(answer.optString("error"));
        }
        answer = null;
    }

    @Override
    public void onError(String action, Exception error) {
        ((SpinWheelDialog) dialog).setStatusText(activity.getString(R.string.error_with_message, String.valueOf(error.getMessage())));
    }
}
