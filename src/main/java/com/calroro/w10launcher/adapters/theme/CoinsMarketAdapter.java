package com.calroro.w10launcher.adapters.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.firebase.FirebaseCommonParams;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;

/**
 * List of the market's apps, with native ads mixed in (the list holds FirebaseCommonParams and
 * NativeAd entries). Each app row shows its icon, name and, in the "coinsMarket" list, the coins
 * that installing it earns; its button opens the app's store page, or the app once installed.
 * The install itself is heard by GetCoinsActivity's package receiver, which redraws this list.
 */
public class CoinsMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_APP = 0;
    private static final int TYPE_AD = 1;

    private final Activity context;
    private final ArrayList<Object> items;
    /** Which list this is; "coinsMarket" shows the coins of each app. */
    private final String type;
    /** Root of the market's images: icons are under baseUrl + "small/". */
    private String baseUrl = "";

    public CoinsMarketAdapter(Activity context, ArrayList<Object> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl != null ? baseUrl : "";
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof NativeAd ? TYPE_AD : TYPE_APP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.coins_market_ad_item, parent, false));
        }
        return new AppViewHolder(inflater.inflate(R.layout.coins_market_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof AdViewHolder) {
            bindAd((AdViewHolder) holder, (NativeAd) item);
        } else {
            bindApp((AppViewHolder) holder, (FirebaseCommonParams) item);
        }
    }

    private void bindApp(AppViewHolder holder, FirebaseCommonParams app) {
        holder.tv_name.setText(app.name);
        if ("coinsMarket".equals(type)) {
            holder.tv_coins.setVisibility(View.VISIBLE);
            holder.tv_coins.setText("+" + app.coins);
        } else {
            holder.tv_coins.setVisibility(View.GONE);
        }
        if (!context.isFinishing() && !context.isDestroyed()) {
            Glide.with(context).load(baseUrl + "small/" + app.image).into(holder.iv_icon);
        }
        boolean installed = isInstalled(app.pkg);
        // Once installed the button opens the app instead.
        holder.install_button.setText(installed ? R.string.open : R.string.install);
        holder.install_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInstalled(app.pkg)) {
                    openApp(app.pkg);
                } else {
                    openStorePage(app.pkg);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.install_button.performClick();
            }
        });
    }

    private void bindAd(AdViewHolder holder, NativeAd ad) {
        NativeAdView adView = holder.adView;
        adView.setHeadlineView(holder.ad_headline);
        adView.setCallToActionView(holder.ad_call_to_action);
        holder.ad_headline.setText(ad.getHeadline());
        if (ad.getCallToAction() == null) {
            holder.ad_call_to_action.setVisibility(View.INVISIBLE);
        } else {
            holder.ad_call_to_action.setVisibility(View.VISIBLE);
            holder.ad_call_to_action.setText(ad.getCallToAction());
        }
        // The ad is attached only after its asset views are registered and filled.
        adView.setNativeAd(ad);
    }

    private boolean isInstalled(String pkg) {
        if (pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openApp(String pkg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            context.startActivity(launch);
        }
    }

    /** The Play Store app's page for pkg, or the web page when no store app is there. */
    private void openStorePage(String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (ActivityNotFoundException ignored) {
                // No store and no browser: nothing to open.
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_name;
        final TextView tv_coins;
        final TextView install_button;

        AppViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_coins = itemView.findViewById(R.id.tv_coins);
            install_button = itemView.findViewById(R.id.install_button);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final NativeAdView adView;
        final TextView ad_headline;
        final TextView ad_call_to_action;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = (NativeAdView) itemView;
            ad_headline = itemView.findViewById(R.id.ad_headline);
            ad_call_to_action = itemView.findViewById(R.id.ad_call_to_action);
        }
    }
}
