package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down the time left of the premium features dialog's offer, once a second, as mm:ss in
 * its timer view.
 */
public final class DialogCountdownTimer extends CountDownTimer {
    public final PremiumFeaturesDialog owner;
    public final TextView timerView;

    public DialogCountdownTimer(PremiumFeaturesDialog owner, long millisInFuture, TextView timerView) {
        super(millisInFuture, 1000L);
        this.owner = owner;
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long totalSeconds = millisUntilFinished / 1000;
        timerView.setText(String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60));
    }

    @Override
    public void onFinish() {
        // The offer hour is over: the view shows 00:00 and the dialog lets go of this timer.
        timerView.setText("00:00");
        if (owner.timer == this) {
            owner.timer = null;
        }
    }
}
