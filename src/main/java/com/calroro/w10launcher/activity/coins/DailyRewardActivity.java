/*
 * Runs a seven-day daily reward streak: coins_array supplies each day's amount, and o_2 stores the
 * date of the last claim and how many days have been claimed. onCreate compares the stored date
 * with now and clears the streak when a day was missed or a finished week is a day old. It also
 * marks the seventh-day card done if the week was completed today. Each claim from tv_claim pays
 * coins, updates the date and count, and sets updateCoins so that leaving returns RESULT_OK. The
 * banner ad uses the same display conditions and cached MainActivity.adRequest as the bonus
 * screen.
 */
package com.calroro.w10launcher.activity.coins;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.adapters.coins.DailyRewardAdapter;
import unnamed.MultiTypeHolder;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.protheme.launcher.winx2.launcher.R;

public class DailyRewardActivity extends AppCompatActivity implements View.OnClickListener {
    private AdView mAdView;
    private TextView tv_coins;
    private CardView cardView_seven_day;
    /**
     * Per-day coin amounts as strings, indexed by the claim count and parsed on each claim.
     */
    private String[] coins_array;
    private LinearLayout ll_day;
    private Activity context;
    private DailyRewardAdapter dailyRewardRecyclerViewAdapter;
    private ImageView iv_tick;
    /**
     * Set after any successful claim; setResult turns it into RESULT_OK.
     */
    private boolean updateCoins;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_reward_layout);
        context = this;
        cardView_seven_day = findViewById(R.id.cardView_seven_day);
        ll_day = findViewById(R.id.ll_day);
        iv_tick = findViewById(R.id.iv_tick);
        tv_coins = (TextView) findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(o_2.getCoins(this)));
        coins_array = context.getResources().getStringArray(R.array.coins_array);
        String date = o_2.getDailyRewardDate(context);
        int count = o_2.getDailyRewardCount(context);
        long differenceInDays = g0_2.calculateTimeDifference(date, "days", false);
        // A last claim two days ago gives a difference of 2 and resets to an empty date and a
        // count of 0. A one-day gap with a count of 7 means the week finished yesterday, so it
        // also resets. A one-day gap with a lower count keeps the streak.
        if (differenceInDays > 1) {
            o_2.setDailyRewardDate(context, "");
            o_2.setDailyRewardCount(context, 0);
        } else if (differenceInDays == 1 && count > 6) {
            o_2.setDailyRewardDate(context, "");
            o_2.setDailyRewardCount(context, 0);
        } else if (differenceInDays == 0 && count > 6) {
            cardView_seven_day.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green_color));
            ll_day.setVisibility(View.GONE);
            iv_tick.setVisibility(View.VISIBLE);
        }

        LinearLayout adContainer = findViewById(R.id.adContainer);

        if (!MainActivity.isAdRemoved
                && o_2.getIsAdEnabled(this)
                && !o_2.getIsAppliedThemePurchased(this)) {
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
        dailyRewardRecyclerViewAdapter = new DailyRewardAdapter(this);
        RecyclerView rv_rewards = findViewById(R.id.rv_rewards);
        rv_rewards.setHasFixedSize(true);
        // The spacing span count of 3 must match the GridLayoutManager's three columns.
        rv_rewards.addItemDecoration(new l.GridSpacingDecoration(this, R.dimen.medium_margin, 3));
        rv_rewards.setLayoutManager(new GridLayoutManager(this, 3));
        rv_rewards.setAdapter(dailyRewardRecyclerViewAdapter);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cardView_seven_day).setOnClickListener(this);
        findViewById(R.id.tv_claim).setOnClickListener(this);
    }

    /**
     * Adds an AdView to the container and loads it. A failed load empties and hides the container;
     * a successful one lets it wrap the banner's height.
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
                adContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    /**
     * RESULT_OK is set only after a claim, so the caller can refresh its balance; otherwise the
     * default result is returned.
     */
    private void setResult() {
        if (updateCoins)
            setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            setResult();
        } else if (id == R.id.tv_claim) {
            int coins;
            String date = o_2.getDailyRewardDate(context);
            int count = o_2.getDailyRewardCount(context);
            // An empty date means no streak is running. onCreate's reset clears the date and sets
            // the count to 0 together, so after a reset this pays coins_array[0] and starts the
            // count at 1.
            if (date.isEmpty()) {
                o_2.setCoins(context, Integer.parseInt(coins_array[count]));
                o_2.setDailyRewardDate(context, g0_2.getCurrentTime(false));
                o_2.setDailyRewardCount(context, 1);
                MultiTypeHolder rewardDialogClass = new MultiTypeHolder((byte) 3, context, coins_array[count] + " coins today", false);
                rewardDialogClass.showCongratsDialog();
                dailyRewardRecyclerViewAdapter.notifyDataSetChanged();
                tv_coins.setText(String.valueOf(o_2.getCoins(this)));
                updateCoins = true;
            } else if (g0_2.calculateTimeDifference(date, "days", false) == 1 && count < 7) {
                if (count < 6) {
                    coins = Integer.parseInt(coins_array[count]);
                } else {
                    coins = 200;
                    cardView_seven_day.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green_color));
                    ll_day.setVisibility(View.GONE);
                    iv_tick.setVisibility(View.VISIBLE);
                }
                o_2.setCoins(context, coins);
                o_2.setDailyRewardDate(context, g0_2.getCurrentTime(false));
                o_2.setDailyRewardCount(context, count + 1);
                MultiTypeHolder rewardDialogClass = new MultiTypeHolder((byte) 3, context, coins + " coins today", false);
                rewardDialogClass.showCongratsDialog();
                // The seventh day is shown on cardView_seven_day, which is updated above, so the
                // list is refreshed only for the earlier days.
                if (count < 6) {
                    dailyRewardRecyclerViewAdapter.notifyDataSetChanged();
                }
                updateCoins = true;
                tv_coins.setText(String.valueOf(o_2.getCoins(this)));
            } else {
                Toast.makeText(context, "Try again another day", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        // Back goes through setResult, so a claim still reports RESULT_OK when the user leaves
        // this way.
        setResult();
    }
}
