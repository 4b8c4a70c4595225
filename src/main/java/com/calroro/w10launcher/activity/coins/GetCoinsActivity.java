/*
 * Shows the user's coin balance and a list of reward entries read from the Firebase Remote Config
 * JSON under "appMarket4", with native ads mixed into that list and an optional banner at the
 * bottom. onCreate builds the list and starts fetchResponse, whose callback runs
 * parseAppThemesResponse, which in turn triggers loadNativeAd and insertAdsInTheme. A package
 * broadcast receiver credits coins on screen when a listed package is newly installed. The
 * activity finishes through setResult, which returns RESULT_OK only if the balance changed while
 * it was open.
 */
package com.calroro.w10launcher.activity.coins;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.adapters.theme.CoinsMarketAdapter;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class GetCoinsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts at 5 and is replaced by the remote adsCount value; it caps how many native ads
     * loadNativeAd requests, and zero stops any insertion.
     */
    public int NUMBER_OF_ADS = 5;
    /**
     * Shared by reference with the adapter, so it holds both reward entries and NativeAd objects,
     * and every change here must be followed by a notify call on the adapter.
     */
    private final ArrayList<Object> appThemes = new ArrayList<>();
    private final List<NativeAd> mNativeAds = new ArrayList<>();
    private TextView tv_coins;
    private CoinsMarketAdapter adapter;
    private AdLoader adLoader;
    private Activity mContext;
    /**
     * Set by the install receiver whenever the shown balance changes; setResult reads it.
     */
    private boolean updateCoins;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private AdView mAdView;

    /**
     * Only PACKAGE_ADDED is acted on, although the filter also admits PACKAGE_REMOVED; removals
     * pass through with no effect.
     */
    BroadcastReceiver appInstallUninstallBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().matches("android.intent.action.PACKAGE_ADDED")) {
                // Rows are refreshed for every added package, including updates of an existing
                // app, before the reward check.
                adapter.notifyDataSetChanged();
                Bundle extras = intent.getExtras();
                // An update of an installed app carries EXTRA_REPLACING as true and earns nothing.
                boolean replacing = extras != null && extras.getBoolean("android.intent.extra.REPLACING");
                if (intent.getData() != null && !replacing) {
                    String pkgName = intent.getData().getEncodedSchemeSpecificPart();
                    // This is the raw market JSON saved by parseAppThemesResponse, so the lookup
                    // below depends on that earlier save.
                    String mResponse = o_2.getMarketResponse(mContext);
                    String rewardedAppPkgs = o_2.getRewardedAppPkgs(mContext);
                    boolean isRewardedApp = false;

                    // The rewarded list is one semicolon-separated string; with "a.b;c.d" and
                    // pkgName "c.d", isRewardedApp becomes true and the JSON lookup is skipped.
                    if (!rewardedAppPkgs.isEmpty()) {
                        for (String rewardedPkg : rewardedAppPkgs.split(";")) {
                            if (rewardedPkg.equals(pkgName)) {
                                isRewardedApp = true;
                                break;
                            }
                        }
                    }
                    // For a package not yet in that list, each matching entry adds its coins to
                    // the number currently shown, e.g. 120 shown plus an entry worth 30 gives 150;
                    // the text must stay a plain integer for parseInt.
                    if (!isRewardedApp && !mResponse.isEmpty()) {
                        MarketObj marketObj = new Gson().fromJson(mResponse, MarketObj.class);
                        if (marketObj != null && marketObj.getRewards() != null && marketObj.getRewards().getApps() != null) {
                            for (int i = 0; i < marketObj.getRewards().getApps().size(); i++) {
                                if (marketObj.getRewards().getApps().get(i).pkg.equals(pkgName)) {
                                    int coins = marketObj.getRewards().getApps().get(i).coins;
                                    int totalCoins = Integer.parseInt(tv_coins.getText().toString()) + coins;
                                    tv_coins.setText(String.valueOf(totalCoins));
                                    updateCoins = true;
                                }
                            }
                        }
                    } else {
                        // Reached when the package is already in the rewarded list or no JSON was
                        // saved; the shown balance is reloaded from o_2.getCoins instead of
                        // summed.
                        tv_coins.setText(String.valueOf(o_2.getCoins(mContext)));
                        updateCoins = true;
                    }
                }

            }
        }
    };

    /**
     * The container is made visible before loading and is only hidden again if the request fails.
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
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Switching to WRAP_CONTENT lets the container take the banner's own height once
                // it has loaded.
                adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
    }

    /**
     * Because each insert shifts later items, ads land at positions 5, 10, 15 and so on; e.g. 12
     * entries and 3 ads put ads at 5 and 10 and skip the third, since 15 is not below the new size
     * 14.
     */
    private void insertAdsInTheme() {
        // Insert a native ad after every fifth item in the list.
        if (mNativeAds.size() <= 0 || NUMBER_OF_ADS == 0) {
            return;
        }
        int index = 5;
        // Ads that do not fit are left out of the list but stay in mNativeAds and are still
        // destroyed in onDestroy.
        for (NativeAd ad : mNativeAds) {
            if (index < appThemes.size()) {
                appThemes.add(index, ad);
                index = index + 5;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(mContext,
                getString(R.string.native_ad_unit_id));
        // Cleared first so a second load does not insert ads from the previous one again.
        mNativeAds.clear();
        adLoader =
                builder
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        mNativeAds.add(nativeAd);
                                        // This callback runs once per ad; insertion waits until
                                        // the loader is no longer loading, so it runs after the
                                        // last response.
                                        if (!adLoader.isLoading()) {
                                            insertAdsInTheme();
                                        }
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                                + " load another.");
                                        // The same check on failure lets already loaded ads be
                                        // inserted when the final request fails.
                                        if (!adLoader.isLoading()) {
                                            insertAdsInTheme();
                                        }
                                    }
                                })
                        .build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adLoader.loadAds(adRequestBuilder.build(), NUMBER_OF_ADS);
    }

    private void parseAppThemesResponse(String response) {
        Gson gson = new Gson();
        try {
            // The raw string is stored before parsing, so the install receiver can use it even if
            // parsing below throws.
            o_2.setMarketResponse(this, response);
            MarketObj themeResponse = gson.fromJson(response, MarketObj.class);
            appThemes.clear();
            // Malformed JSON, a missing rewards object or a non-numeric adsCount throws and is
            // caught; if that happens after clear, the list is left empty.
            NUMBER_OF_ADS = Integer.parseInt(themeResponse.getRewards().getAdsCount());
            appThemes.addAll(themeResponse.getRewards().getApps());
            adapter.setBaseUrl(themeResponse.getRewards().getBaseUrl());
            // This flag comes from this activity's own private preferences, not from
            // MainActivity.isAdRemoved used for the banner.
            if (!mContext.getPreferences(MODE_PRIVATE).getBoolean("isAdRemoved", false)) {
                loadNativeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception so the list always reflects appThemes.
        adapter.notifyDataSetChanged();
    }


    private void setResult() {
        // Without updateCoins no result is set, so the caller gets the default RESULT_CANCELED.
        if (updateCoins) {
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow returns the same result as the back key.
            case R.id.iv_back:
                setResult();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle state) {
        // The adapter is created before fetchResponse because the fetch callback fills appThemes
        // and notifies it.
        super.onCreate(state);
        setContentView(R.layout.get_coins_layout);
        mContext = this;
        tv_coins = findViewById(R.id.tv_coins);
        tv_coins.setText(String.valueOf(o_2.getCoins(this)));
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CoinsMarketAdapter(mContext, appThemes, "coinsMarket");
        recycler.setAdapter(adapter);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        fetchResponse();
        // Only a warning: the fetch has already been issued and may still complete later.
        if (!g0_2.isOnline(mContext)) {
            Toast.makeText(mContext, "Internet is unavailable", Toast.LENGTH_LONG).show();
        }

        final LinearLayout adContainer = findViewById(R.id.adContainer);
        // The banner is skipped when ads were removed, ads are disabled, or the applied theme was
        // purchased.
        if (MainActivity.isAdRemoved || !o_2.getIsAdEnabled(mContext) || o_2.getIsAppliedThemePurchased(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = MainActivity.adRequest;
            if (adRequest != null) {
                displayBanner(adContainer, adRequest);
            } else {
                // With no shared request yet, the consent flow supplies one and caches it in
                // MainActivity.adRequest for later screens.
                g0_2.updateConsentForm(this, new n.b_2() {
                    @Override
                    public void onSuccess(AdRequest adRequest) {
                        MainActivity.adRequest = adRequest;
                        displayBanner(adContainer, adRequest);
                    }
                });
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry package: URIs, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        try {
            registerReceiver(appInstallUninstallBr, filter);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        for (NativeAd ad : mNativeAds) {
            ad.destroy();
        }
        try {
            // Wrapped because registration in onCreate may have failed, and unregistering a
            // receiver that is not registered throws.
            unregisterReceiver(appInstallUninstallBr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            // The banner is paused and resumed with the activity so it does not keep running while
            // hidden.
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

    private void fetchResponse() {
        // Remote Config treats this value as seconds, so a cached fetch up to one hour old is
        // reused.
        long cacheExpiration = 3600;
        // Passing the activity binds the listener to its lifecycle; on failure nothing runs and
        // the list stays empty.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(mContext,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activate();
                            String responseJson = mFirebaseRemoteConfig.getString("appMarket4");
                            parseAppThemesResponse(responseJson);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        setResult();
    }
}
