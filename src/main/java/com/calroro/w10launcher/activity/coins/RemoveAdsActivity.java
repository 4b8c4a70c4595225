/*
 * Shows the stored coin balance above a list built by adapter c_2, plus the same optional banner
 * logic used on the coins market screen. The back arrow and the back key both finish the activity
 * with a slide animation, and no result is returned to the caller. The banner's AdView is paused,
 * resumed and destroyed along with the activity.
 */
package com.calroro.w10launcher.activity.coins;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.adapters.coins.c_2;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.protheme.launcher.winx2.launcher.R;

import l.ListSpacingDecoration;

import n.b_2;

public class RemoveAdsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Kept as a field so displayBanner can be called later from the consent callback with the same
     * container.
     */
    public LinearLayout adContainer;
    private AdView mAdView;

    /**
     * The container is shown before loading and hidden again, with its views removed, only when
     * the request fails.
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

    /**
     * Unlike the coins market screen, no result code is ever set here.
     */
    private void setResult() {
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Repeats setResult's steps inline, so both exits close with the same animation.
                finish();
                overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
                break;

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.remove_ads_layout);
        c_2 adapter = new c_2(this);
        RecyclerView rvImportAppList = (RecyclerView) findViewById(R.id.rv_remove_ads);
        // Fixed size lets RecyclerView skip relayout of the list when item contents change.
        rvImportAppList.setHasFixedSize(true);
        rvImportAppList.addItemDecoration(new ListSpacingDecoration(this, R.dimen.medium_margin));
        rvImportAppList.setLayoutManager(new LinearLayoutManager(this));
        rvImportAppList.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView tv_coins = findViewById(R.id.tv_coins);
        // The balance is read once here and not refreshed while the screen stays open.
        tv_coins.setText(String.valueOf(o_2.getCoins(this)));

        adContainer = findViewById(R.id.adContainer);
        // The banner is skipped when ads were removed, ads are disabled, or the applied theme was
        // purchased.
        if (MainActivity.isAdRemoved || !o_2.getIsAdEnabled(this) || o_2.getIsAppliedThemePurchased(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = MainActivity.adRequest;
            if (adRequest != null) {
                displayBanner(adContainer, adRequest);
            } else {
                // With no shared request yet, the consent flow supplies one and caches it in
                // MainActivity.adRequest so later screens reuse it.
                g0_2.updateConsentForm(this, new b_2() {
                    @Override
                    public void onSuccess(AdRequest adRequest) {
                        MainActivity.adRequest = adRequest;
                        displayBanner(adContainer, adRequest);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdView stays null when the banner was skipped, hence the checks here and in onPause and
        // onResume.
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
