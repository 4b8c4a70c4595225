package unnamed;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The spin wheel dialog of the home screen: one free spin a day, and an extra spin for each
 * rewarded ad watched from it. The wheel has twelve Premium discount segments (R.array.spin_wheel_discounts).
 */
public final class SpinWheelDialog extends Dialog {
    public final SpinHandler spinHandler;
    public final Binding binding;

    public boolean isSpinning;
    /** A rewarded ad was watched to its end, so the next spin is the extra one. */
    public boolean adCompleted;
    public boolean adLoading;
    public ObjectAnimator spinAnimator;
    public RewardedAd rewardedAd;

    public SpinWheelDialog(SpinHandler spinHandler) {
        super(spinHandler.activity);
        this.spinHandler = spinHandler;
        spinHandler.dialog = this;
        View root = LayoutInflater.from(spinHandler.activity).inflate(R.layout.dialog_spin_wheel, null);
        binding = new Binding(root);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.spinButton.setOnClickListener(new WheelDialogClickListener(this, (byte) 0));
        binding.adButton.setOnClickListener(new WheelDialogClickListener(this, (byte) 1));
        binding.closeButton.setOnClickListener(new WheelDialogClickListener(this, (byte) 2));
        int remaining = ((MainActivity) spinHandler.activity).getRemainingSpinTime();
        if (remaining > 0) {
            Context context = getContext();
            setStatusText(context.getString(R.string.next_spin_in, MainActivity.formatTime(context, remaining)));
        }
        loadAd();
        updateAdButton();
    }

    public final boolean isAdReady() {
        return rewardedAd != null;
    }

    /** Loads a rewarded ad for an extra spin, unless one is loaded or loading already. */
    public final void loadAd() {
        if (rewardedAd != null || adLoading) {
            return;
        }
        adLoading = true;
        Context context = getContext();
        RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit_id),
                new AdRequest.Builder().build(), new LoadCallback(this, (byte) 1));
    }

    /**
     * Enables or disables the buttons. The spin button works only when a spin is due (the free
     * spin of the day or an extra spin from an ad); the ad button only while no extra spin is
     * waiting and no ad is loading.
     */
    public final void setControlsEnabled(boolean enabled) {
        boolean canSpin = enabled
                && (adCompleted || ((MainActivity) spinHandler.activity).getRemainingSpinTime() <= 0);
        binding.spinButton.setEnabled(canSpin);
        binding.spinButton.setAlpha(canSpin ? 1f : 0.5f);
        binding.adButton.setEnabled(enabled && !adCompleted && !adLoading);
        binding.closeButton.setEnabled(enabled);
    }

    public final void setStatusText(String text) {
        binding.statusText.setText(text);
    }

    /** Shows on the ad button whether an ad can be watched, and enables the buttons to match. */
    public final void updateAdButton() {
        TextView adButton = binding.adButton;
        if (adCompleted) {
            adButton.setText(R.string.spin_ad_watched);
        } else if (rewardedAd != null) {
            adButton.setText(R.string.spin_watch_ad);
        } else if (adLoading) {
            adButton.setText(R.string.rewarded_unlock_loading);
        } else {
            adButton.setText(R.string.rewarded_unlock_retry);
        }
        setControlsEnabled(!isSpinning);
    }

    /** The views of dialog_spin_wheel. */
    public static final class Binding {
        public final View wheelImage;
        public final View spinButton;
        public final TextView statusText;
        public final TextView adButton;
        public final View closeButton;

        public Binding(View root) {
            wheelImage = root.findViewById(R.id.iv_spin_wheel);
            spinButton = root.findViewById(R.id.iv_spin_button);
            statusText = root.findViewById(R.id.tv_spin_status);
            adButton = root.findViewById(R.id.tv_spin_watch_ad);
            closeButton = root.findViewById(R.id.iv_spin_close);
        }
    }
}
