/*
 * Shows a daily lucky wheel whose segments come from two parallel resource arrays, lets the user
 * spin it once per calendar day, and applies the landed segment either as a coin prize or as a
 * switch that turns ads off. The last spin time lives in preferences: checkSpunToday reads it into
 * isSpunToday, which gates both the spin button and the wheel's result listener. Once the day's
 * spin is used, the button becomes a "watch ad" action that loads a rewarded ad behind a progress
 * dialog and a 5-second timeout. Earning the reward clears the stored date, which unlocks one more
 * spin. The activity opens and closes with a circular animation centred on coordinates passed in
 * by the caller.
 */
package com.calroro.w10launcher.activity.reward;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.protheme.launcher.winx2.launcher.R;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.dialogs.SpinResultDialog;
import com.calroro.w10launcher.util.PrefUtils;
import com.calroro.w10launcher.util.UiUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.b;

import s.ActivityLuckyWheelBinding;

import u1.WheelItem;

public class LuckyWheelActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = LuckyWheelActivity.class.getName();

    private Activity mContext;
    private LuckyWheelView luckyWheelView;
    private ProgressDialog pd_progressDialog;
    private RewardedAd mRewardedAd;
    private CountDownTimer adCountDownTimer;
    private LinearLayout adContainer;
    private TextView tv_coins, tv_spin;
    private boolean updateCoins = false;
    /**
     * Starts true so nothing counts as a free spin until checkSpunToday has read the stored date
     * in onCreate.
     */
    private boolean isSpunToday = true;
    private int cx, cy;
    private ActivityLuckyWheelBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLuckyWheelBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        mContext = this;

        Window window = getWindow();
        UiUtils.updateSystemBars(
                findViewById(android.R.id.content),
                ContextCompat.getColor(mContext, R.color.launcher_settings_bg),
                true, true, true, true
        );
        // Dark status bar icons on a light background
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        //getting circular reveal point params from previous activity
        Intent intent = getIntent();
        // Defaults of 50 and 1400 apply when the caller sent no point; the same cx/cy are reused
        // for the closing conceal in setResult.
        cx = intent.getIntExtra("x", 50);
        cy = intent.getIntExtra("y", 1400);

        //open this activity with circular reveal animation
        UiUtils.openWithCircularReveal(binding.getRoot(), cx, cy);
        // Routes the system back action through setResult so closing plays the conceal animation
        // and sets the result, instead of the default back handling.
        getOnBackPressedDispatcher().addCallback(this, callback);

        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading Rewarded Ad");

        // Gives up waiting for the rewarded ad after 5 seconds
        adCountDownTimer = new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dismissAdDialog(true);
            }
        };

        tv_spin = findViewById(R.id.tv_spin);

        tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(PrefUtils.getCoins(this)));
        luckyWheelView = findViewById(R.id.luckyWheel);
        adContainer = findViewById(R.id.adContainer);
        // Either the static removal flag or the disabled-ads preference is enough to hide the
        // banner area.
        if (MainActivity.isAdRemoved || !PrefUtils.getIsAdEnabled(mContext)) {
            adContainer.setVisibility(View.GONE);
        } else {
            displayBanner();
        }

        String[] colors = getResources().getStringArray(R.array.wheel_colors); // wheel segment colors
        String[] strText = getResources().getStringArray(R.array.wheel_text); // wheel segment labels
        List<WheelItem> wheel_items = new ArrayList<>();
        // Loops over the colour array and indexes the label array with the same i, so wheel_text
        // must have at least as many entries as wheel_colors.
        for (int i = 0; i < colors.length; i++) {
            WheelItem item = new WheelItem();
            item.topText = strText[i];
            // Labels containing "Ad" mark the ad-disabling prize and get no coin icon; every other
            // label must be a plain integer, because the listener parses it.
            if (!item.topText.contains("Ad")) {
                item.icon = R.drawable.wheel_coin_icon;
            }
            // The colour resources hold hex digits without the leading '#', which Color.parseColor
            // requires.
            item.color = Color.parseColor("#" + colors[i]);

            wheel_items.add(item);
        }
        luckyWheelView.setData(wheel_items);

        luckyWheelView.setRound(4);

        checkSpunToday();
        luckyWheelView.setLuckyRoundItemSelectedListener(new b() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Checked again here, not only on the button, so a spin that lands after the day's
                // spin has been used grants nothing and shows a toast instead.
                if (!isSpunToday) {
                    WheelItem item = wheel_items.get(index);

                    if (item.topText.contains("Ad")) { //Enabling/disabling ads based on this condition
                        UiUtils.startAlarm(mContext, 1L, false); // Starts the ad disable timer
                        PrefUtils.setIsAdEnabled(mContext, false); //Ad enabled pref is set to false which disables ads
                        adContainer.removeAllViews();// With this line banner ad is hidden
                    } else {
                        // Remembers that the coin balance changed in this session, so setResult
                        // later reports RESULT_OK to the caller.
                        updateCoins = true;

                        // Passes the parsed segment value, for example "100" becomes 100, to
                        // PrefUtils.setCoins.
                        PrefUtils.setCoins(mContext, Integer.parseInt(item.topText));
                    }

                    new SpinResultDialog(mContext, item.topText).showDialog();
                    // Saves the spin time before calling checkSpunToday, so that call flips
                    // isSpunToday to true and switches the button to the watch-ad label and icon.
                    PrefUtils.setWheelSpinDate(mContext, UiUtils.getCurrentTime(false));
                    checkSpunToday();
                    tv_coins.setText(String.valueOf(PrefUtils.getCoins(mContext)));
                } else {
                    Toast.makeText(mContext, "You already earned today!", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.tv_redeem_coins).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_spin).setOnClickListener(this);

    }

    /**
     * Treats an empty saved time, meaning never spun or cleared after a rewarded ad, or a saved
     * time on an earlier day as a spin still available. Otherwise it marks the day as used and
     * turns the spin button into the watch-ad button. The button is left unchanged when a spin is
     * available.
     */
    private void checkSpunToday() {
        String spinTime = PrefUtils.getWheelSpinDate(mContext);
        // An empty string is checked first, so checkIfNewDay is only asked about a real saved
        // time.
        if (spinTime.isEmpty() || UiUtils.checkIfNewDay(spinTime)) {
            isSpunToday = false;
        } else {
            isSpunToday = true;
            tv_spin.setText(getString(R.string.watch_ad));
            tv_spin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads_icon, 0, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * force callback when back button pressed. View animation reverse when back button pressed
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            setResult();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            setResult();
        } else if (id == R.id.ll_spin) {
            if (!isSpunToday) {
                // Records the spin time before the wheel turns, so the day counts as used even if
                // the activity is left before the result listener runs; isSpunToday stays false
                // until then, which lets the listener still apply the prize.
                PrefUtils.setWheelSpinDate(mContext, UiUtils.getCurrentTime(false));
                luckyWheelView.startLuckyWheelWithRandomTarget();
            } else {
                showAlertDialog();
            }
        } else if (id == R.id.tv_redeem_coins) {
            Intent intent = new Intent(this, RemoveAdsActivity.class);
            // Request code 50 is matched in onActivityResult to refresh the coin count and clear
            // the banner after redeeming.
            startActivityForResult(intent, 50);
        }
    }

    /**
     * set result for calling activity and close with circular conceal effect
     */
    private void setResult() {
        // Without a coin prize the default result is left as it is, so the caller can tell whether
        // to reload coins.
        if (updateCoins) {
            setResult(Activity.RESULT_OK);
        }

        UiUtils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
    }

    /**
     * banner ads are not shown; keeps the ad container hidden
     */
    private void displayBanner() {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50 && resultCode == RESULT_OK) {
            adContainer.removeAllViews();
            tv_coins.setText(String.valueOf(PrefUtils.getCoins(mContext)));
        }
    }

    public void showAlertDialog() {
        // The timeout is started before the dialog is shown, so a slow load always ends in
        // dismissAdDialog(true).
        adCountDownTimer.start();
        if (!isFinishing()) {
            try {
                pd_progressDialog.show();
                showRewardedAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showRewardedAd() {
        String adUnitId = getString(R.string.rewarded_ad_unit_id);
        RewardedAd.load(mContext, adUnitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                        dismissAdDialog(true);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        if (pd_progressDialog != null) {
                            // While the dialog is still showing, the user has not been released by
                            // the timeout or a failure, so the ad is shown right away.
                            if (pd_progressDialog.isShowing()) { // Ad is shown only while the loading dialog is still showing

                                // Stops the timeout so it cannot dismiss the dialog with a failure
                                // toast while the ad is starting.
                                adCountDownTimer.cancel();
                                if (mRewardedAd != null) {
                                    Activity activityContext = mContext;
                                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            // Handle the reward.
                                            Log.d(TAG, "The user earned the reward.");
                                            // Clearing the saved date makes the next
                                            // checkSpunToday treat the day as unused.
                                            PrefUtils.setWheelSpinDate(mContext, "");
                                            new SpinResultDialog(mContext, "1 spin today").showDialog();

                                            tv_spin.setText(getString(R.string.spin));
                                            tv_spin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                                            // isSpunToday is set directly so the spin button and
                                            // listener work at once, without another
                                            // checkSpunToday call.
                                            isSpunToday = false;

                                        }
                                    });
                                }
                            }
                        }

                        Log.d(TAG, "Ad was loaded.");
                        // The content callback is attached after show is requested; the dialog is
                        // dismissed from onAdShowedFullScreenContent or
                        // onAdFailedToShowFullScreenContent.
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Ad was dismissed.");
                                // Drops the used ad, so each watch-ad tap loads a new one through
                                // showRewardedAd.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                dismissAdDialog(true);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Ad was shown.
                                Log.d(TAG, "Ad was shown.");
                                // No toast here because the ad is on screen; the call only removes
                                // the dialog and stops the timer.
                                dismissAdDialog(false);
                            }
                        });
                    }
                });
    }

    /**
     * Shared exit for the loading dialog, reached from the timeout, a load failure, a show failure
     * (all with a toast) and a successful show (without). It always cancels the timer first, then
     * dismisses only a dialog that is showing in an activity that is not finishing. Repeated calls
     * do nothing after the first dismissal, and exceptions are printed rather than thrown.
     */
    private void dismissAdDialog(boolean showToast) {
        try {
            adCountDownTimer.cancel();
            if (pd_progressDialog != null) {
                if (pd_progressDialog.isShowing()) {
                    if (!isFinishing()) {
                        pd_progressDialog.dismiss();
                        if (showToast) {
                            Toast.makeText(mContext, "The rewarded ad isn't available yet.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
