/*
 * Each offer is a position shared by two parallel arrays, so position 2 is seven ad-free days for
 * 500 coins. The redeem button passes the holder's position at click time to redeem, which checks
 * the balance from o_2 before anything changes. Only then does it take the coins, call
 * g0_2.startAlarm with the day count, clear the ad flag, and empty and hide the activity's
 * adContainer.
 */
package com.calroro.w10launcher.adapters.coins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.coins.RemoveAdsActivity;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The offers of the remove-ads screen: ad-free days bought with coins. Redeeming one takes the
 * coins, starts the ad-free period and drops the screen's banner at once; the callers see the
 * change through o_2.getIsAdEnabled when the screen closes.
 */
public class c_2 extends RecyclerView.Adapter<c_2.ViewHolder> {
    /** Ad-free days of each offer. */
    private static final int[] DAYS = {1, 3, 7};
    /** Coins each offer costs. */
    private static final int[] COST = {100, 250, 500};

    private final RemoveAdsActivity activity;

    public c_2(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_ads_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // DAYS and COST must stay the same length, since getItemCount counts only DAYS and a
        // shorter COST would fail here.
        int days = DAYS[position];
        holder.tv_title.setText(activity.getResources().getQuantityString(R.plurals.ad_free_days, days, days));
        holder.tv_coins.setText(String.valueOf(COST[position]));
        holder.tv_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when clicked, not captured at bind, so a recycled or moved
                // card still redeems the offer it currently shows.
                redeem(holder.getAdapterPosition());
            }
        });
    }

    private void redeem(int position) {
        // A holder detached from the list reports NO_POSITION, which would otherwise index the
        // arrays with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int days = DAYS[position];
        int cost = COST[position];
        // With 240 coins, the 250-coin three-day offer only shows the toast, and no coins, alarm
        // or ad state change.
        if (o_2.getCoins(activity) < cost) {
            Toast.makeText(activity, "Not enough coins", Toast.LENGTH_LONG).show();
            return;
        }
        // The amount is passed negated, for example -250 for the three-day offer.
        o_2.setCoins(activity, -cost);
        g0_2.startAlarm(activity, days, false);
        o_2.setIsAdEnabled(activity, false);
        // The container may be null, and clearing it here hides the banner before the screen
        // closes.
        if (activity.adContainer != null) {
            activity.adContainer.removeAllViews();
            activity.adContainer.setVisibility(View.GONE);
        }
        Toast.makeText(activity, activity.getResources().getQuantityString(R.plurals.ad_free_days, days, days),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public int getItemCount() {
        return DAYS.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_title;
        final TextView tv_coins;
        final TextView tv_redeem;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_coins = itemView.findViewById(R.id.tv_coins);
            tv_redeem = itemView.findViewById(R.id.tv_redeem);
        }
    }
}
