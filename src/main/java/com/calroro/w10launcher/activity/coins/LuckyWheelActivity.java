/*
 * Lets the user spin a prize wheel once per day and applies the prize, either coins through
 * o_2.setCoins or an ad pause through g0_2.startAlarm and o_2.setIsAdEnabled. onCreate builds
 * eight wheel items from string and colour arrays, shows a banner when ads are allowed, and calls
 * checkSpunToday to set isSpunToday from the stored spin date. A spin tap records the date and
 * starts a random spin; the wheel's selection callback applies the prize, shows a congratulations
 * dialog and refreshes the coin text. updateCoins turns into RESULT_OK when leaving through back.
 */
package com.calroro.w10launcher.activity.coins;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calroro.w10launcher.activity.MainActivity;
import unnamed.MultiTypeHolder;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

import n.b_2;

import rubikstudio.library.LuckyWheelView;

import x0.a_2;

public class LuckyWheelActivity extends AppCompatActivity implements View.OnClickListener {

    private LuckyWheelView luckyWheelView;
    private Activity mContext;
    private AdView mAdView;

    private boolean updateCoins = false;// becomes true when coins are won on the wheel
    private TextView tv_coins;
    /**
     * Starts true so nothing can pay out before checkSpunToday runs in onCreate.
     */
    private boolean isSpunToday = true;

    /**
     * An empty stored date means the wheel was never spun; otherwise g0_2.checkIfNewDay decides
     * whether that date belongs to an earlier day.
     */
    private void checkSpunToday() {
        String spinDate = o_2.getWheelSpinDate(mContext);
        if (!spinDate.isEmpty()) {
            isSpunToday = !g0_2.checkIfNewDay(spinDate);
        } else {
            isSpunToday = false;
        }
    }

    /**
     * Failure empties and hides the container; success resizes it to wrap the ad.
     */
    private void displayBanner(final LinearLayout adContainer, AdRequest adReq) {
        adContainer.setVisibility(View.VISIBLE);
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(mAdView);

        g0_2.loadBanner(mAdView, adReq, this);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Code to be executed when an ad request fails.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Code to be executed when an ad finishes loading.
                adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    private void setResult() {
        if (updateCoins) {
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Going through setResult() lets coins won on the wheel be reported to the caller.
                setResult();
                break;
            case R.id.tv_spin:
                if (!isSpunToday) {
                    // The date is saved before spinning, but isSpunToday is left false, so the
                    // selection callback still pays out and rechecks the date there.
                    o_2.setWheelSpinDate(mContext, g0_2.getCurrentTime(false));
                    luckyWheelView.startLuckyWheelWithRandomTarget();
                } else {
                    Toast.makeText(mContext, "You already earned today!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.wheel_layout);
        mContext = this;
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_spin).setOnClickListener(this);
        tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(o_2.getCoins(this)));
        luckyWheelView = findViewById(R.id.luckyWheel);
        if (MainActivity.isAdRemoved || !o_2.getIsAdEnabled(mContext) || o_2.getIsAppliedThemePurchased(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = MainActivity.adRequest;
            if (adRequest != null) {
                displayBanner(adContainer, adRequest);
            } else {
                g0_2.updateConsentForm(this, new b_2() {
                    @Override
                    public void onSuccess(AdRequest adRequest) {
                        MainActivity.adRequest = adRequest;
                        displayBanner(adContainer, adRequest);
                    }
                });
            }
        }

        String[] colorArray = getResources().getStringArray(R.array.wheel_colors);
        String[] text = getResources().getStringArray(R.array.wheel_text);

        List<a_2> wheel_items = new ArrayList<>();
        // Exactly eight slices are built, so both resource arrays need at least eight entries.
        // Colours are hex without '#', so FF0000 becomes #FF0000.
        for (int i = 0; i < 8; i++) {
            a_2 item = new a_2();
            item.topText = text[i];
            // Slices whose text contains "Ad" are ad-pause prizes and get no coin icon; every
            // other text must be a plain number because the payout parses it.
            if (!item.topText.contains("Ad")) {
                item.icon = R.drawable.wheel_coin_icon;
            }
            item.color = Color.parseColor("#" + colorArray[i]);
            wheel_items.add(item);
        }
        luckyWheelView.setData(wheel_items);
        luckyWheelView.setRound(4);
        checkSpunToday();

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.a_2() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                if (!isSpunToday) {
                    a_2 selectedWheel = wheel_items.get(index);
                    if (selectedWheel.topText.contains("Ad")) {
                        // All digits in the slice text become the value passed to g0_2.startAlarm,
                        // so a text holding the digits 24 yields 24.
                        String adOffTime = selectedWheel.topText.replaceAll("[^0-9]", "");
                        g0_2.startAlarm(mContext, Long.parseLong(adOffTime), false);
                        o_2.setIsAdEnabled(mContext, false);
                        // The banner is removed right away instead of waiting for the screen to be
                        // reopened.
                        adContainer.removeAllViews();
                    } else {
                        updateCoins = true;
                        // The slice text is parsed as the amount handed to o_2.setCoins, so "50"
                        // gives 50; the shown total is then read back from o_2.getCoins.
                        o_2.setCoins(mContext, Integer.parseInt(selectedWheel.topText));
                    }
                    MultiTypeHolder dialog = new MultiTypeHolder((byte) 3, mContext, selectedWheel.topText, false);
                    dialog.showCongratsDialog();
                    // Saving the date and rechecking sets isSpunToday to true, so a second
                    // selection on the same day only shows the toast.
                    o_2.setWheelSpinDate(mContext, g0_2.getCurrentTime(false));
                    checkSpunToday();
                    tv_coins.setText(String.valueOf(o_2.getCoins(mContext)));
                } else {
                    Toast.makeText(mContext, "You already earned today!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        setResult();
    }
}
