/*
 * Shows the coin balance, a two-column grid of reward entries from RewardScreensAdapter, a banner
 * ad, and a rewarded-ad flow that pays coins. The banner appears only when ads are not removed,
 * ads are enabled and the applied theme is not purchased. It reuses the request cached in
 * MainActivity.adRequest, or gets one through the consent flow and caches it there. The rewarded
 * flow starts in showAlertDialog, which opens a blocking progress dialog and calls showRewardedAd.
 * That method loads an ad with a fresh consent request, closes the dialog, shows the ad and, on
 * reward, credits coins and records the date. onActivityResult refreshes the balance or hides the
 * banner when a launched screen returns.
 */
package com.calroro.w10launcher.activity.coins;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.adapters.coins.RewardScreensAdapter;
import unnamed.MultiTypeHolder;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.protheme.launcher.winx2.launcher.R;

import l.GridSpacingDecoration;

public class DailyBonusActivity extends AppCompatActivity implements View.OnClickListener {
    private RewardedAd mRewardedAd;
    /**
     * Holds whether a rewarded ad was already watched today; it is set from the stored date in
     * checkSpunToday and again after each earned reward.
     */
    public boolean isAdWatchedToday = false;
    private TextView tv_coins;
    private AdView mAdView;
    private LinearLayout adContainer;
    /**
     * Created in showAlertDialog and closed by dismissDialog once the rewarded ad loads or fails.
     */
    private ProgressDialog pd_progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_bonus_layout);
        RewardScreensAdapter achievementRVAdapter = new RewardScreensAdapter(this);
        RecyclerView rv_rewards = findViewById(R.id.rv_rewards);
        rv_rewards.setHasFixedSize(true);
        // The decoration's span count of 2 must match the GridLayoutManager's, or the spacing will
        // not line up with the columns.
        rv_rewards.addItemDecoration(new GridSpacingDecoration(this, R.dimen.medium_margin, 2));
        rv_rewards.setLayoutManager(new GridLayoutManager(this, 2));
        rv_rewards.setAdapter(achievementRVAdapter);

        tv_coins = (TextView) findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(o_2.getCoins(this)));
        adContainer = findViewById(R.id.adContainer);
        if (!MainActivity.isAdRemoved
                && o_2.getIsAdEnabled(this)
                && !o_2.getIsAppliedThemePurchased(this)) {
            // MainActivity.adRequest is static, so a request obtained on one screen is reused
            // here; when it is absent, the consent callback fills it for later screens too.
            AdRequest adRequest = MainActivity.adRequest;
            if (adRequest != null) {
                displayBanner(adContainer, adRequest);
            } else {
                g0_2.updateConsentForm(this, new n.b_2() {
                    @Override
                    public void onSuccess(AdRequest request) {
                        MainActivity.adRequest = request;
                        displayBanner(adContainer, request);
                    }
                });
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        checkSpunToday();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_redeem_coins).setOnClickListener(this);
    }

    private void checkSpunToday() {
        String rewardDate = o_2.getRewardedAdDate(this);
        // An empty stored date means no reward has been recorded, so the flag is false. Otherwise
        // the flag is true only when g0_2.checkIfNewDay returns false for that date.
        if (!rewardDate.isEmpty() && !g0_2.checkIfNewDay(rewardDate))
            isAdWatchedToday = true;
        else
            isAdWatchedToday = false;
    }

    private void dismissDialog() {
        try {
            // Skips dismissal when the dialog was never created, is already closed, or the
            // activity is finishing. Any exception is printed rather than thrown, since this runs
            // inside ad-load callbacks.
            if (pd_progressDialog != null && pd_progressDialog.isShowing() && !this.isFinishing())
                pd_progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new AdView with the banner unit id to the container and loads it through
     * g0_2.loadBanner. A failed load empties and hides the container so it takes no space.
     */
    private void displayBanner(LinearLayout adContainer, AdRequest adRequest) {
        adContainer.setVisibility(View.VISIBLE);
        // Create a new ad view.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(mAdView);

        g0_2.loadBanner(mAdView, adRequest, this);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Lets the container size itself to the loaded banner instead of keeping the
                // height the layout gave it.
                adContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    /**
     * Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
     */
    private void setResult() {
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 is the request code used when RemoveAdsActivity is launched from onClick; on return,
        // the banner is removed if ads were turned off. Codes 52 and 53 refresh the balance on
        // RESULT_OK, and 51 does both.
        switch (requestCode) {
            case 50:
                if (!o_2.getIsAdEnabled(this)) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
                break;

            case 52:
            case 53:
                if (resultCode == RESULT_OK)
                    tv_coins.setText(String.valueOf(o_2.getCoins(this)));
                break;

            case 51:
                if (resultCode == RESULT_OK)
                    tv_coins.setText(String.valueOf(o_2.getCoins(this)));
                if (!o_2.getIsAdEnabled(this)) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_redeem_coins) {
            startActivityForResult(new Intent(this, RemoveAdsActivity.class), 50);
            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        } else if (id == R.id.iv_back) {
            setResult();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdView stays null when no banner was created, so each lifecycle call checks it first.
        if (mAdView != null)
            mAdView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null)
            mAdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onBackPressed() {
        // Back goes through setResult instead of super, so the slide-left transition is applied.
        setResult();
    }

    public void showAlertDialog() {
        // The wrapper applies the AlertDialogCustom style. setCancelable(false) stops the user
        // from dismissing the dialog while the ad loads, which leaves dismissDialog as the way it
        // closes.
        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Loading Rewarded Ad");
        // showRewardedAd runs only after the dialog is shown, inside the same try, so if show
        // throws, no ad is requested.
        if (!this.isFinishing())
            try {
                pd_progressDialog.show();
                showRewardedAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void showRewardedAd() {
        // Gets a new AdRequest through the consent flow on every call rather than reusing
        // MainActivity.adRequest.
        g0_2.updateConsentForm(this, new n.b_2() {
            @Override
            public void onSuccess(AdRequest adRequest) {
                RewardedAd.load(DailyBonusActivity.this, getString(R.string.rewarded_ad_unit_id), adRequest,
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d(FileExplorerApp.TAG, loadAdError.getMessage());
                                // Drops any earlier ad reference, closes the progress dialog and
                                // tells the user no ad is ready.
                                mRewardedAd = null;
                                dismissDialog();
                                Toast.makeText(DailyBonusActivity.this, "The rewarded ad isn't available yet.", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                // The dialog is closed before the ad is shown so it does not
                                // remain behind the full-screen content.
                                dismissDialog();
                                mRewardedAd = rewardedAd;
                                Log.d(FileExplorerApp.TAG, "Ad was loaded.");

                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d(FileExplorerApp.TAG, "Ad was shown.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(FileExplorerApp.TAG, "Ad was dismissed.");
                                        // Cleared after dismissal so the reference to an ad that
                                        // was already shown is not kept.
                                        mRewardedAd = null;
                                    }
                                });
                                if (mRewardedAd != null) {
                                    mRewardedAd.show(DailyBonusActivity.this, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            Log.d(FileExplorerApp.TAG, "The user earned the reward.");
                                            // The amount comes from the ad's RewardItem: an amount
                                            // of 10 shows "10 coins" in the congratulations dialog
                                            // and passes 10 to o_2.setCoins. The date is stored
                                            // with g0_2.getCurrentTime(false) so checkSpunToday
                                            // sees it on the next launch. The balance label is
                                            // then re-read from o_2.getCoins.
                                            int rewardAmount = rewardItem.getAmount();
                                            MultiTypeHolder rewardDialogClass = new MultiTypeHolder((byte) 3, DailyBonusActivity.this, rewardAmount + " coins", false);
                                            rewardDialogClass.showCongratsDialog();
                                            o_2.setCoins(DailyBonusActivity.this, rewardAmount);
                                            o_2.setRewardedAdDate(DailyBonusActivity.this, g0_2.getCurrentTime(false));
                                            isAdWatchedToday = true;
                                            tv_coins.setText(String.valueOf(o_2.getCoins(DailyBonusActivity.this)));
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }
}
