package com.calroro.w10launcher.adapters.coins;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Days one to six of the daily reward streak, each with its coins from coins_array (day seven is
 * the separate card of DailyRewardActivity). A day already claimed in the current streak, i.e.
 * below the stored count, is drawn like the claimed seventh card: green with a tick instead of
 * its text. The count is read at each bind, so notifyDataSetChanged after a claim shows it.
 */
public class DailyRewardAdapter extends RecyclerView.Adapter<DailyRewardAdapter.ViewHolder> {
    private static final int DAYS = 6;

    private final Activity context;
    private final String[] coins;

    public DailyRewardAdapter(Activity context) {
        this.context = context;
        coins = context.getResources().getStringArray(R.array.coins_array);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_reward_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_day.setText(context.getString(R.string.day_text, position + 1));
        holder.tv_coins.setText(coins[position]);
        boolean claimed = position < o_2.getDailyRewardCount(context);
        if (claimed) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green_color));
            holder.ll_day.setVisibility(View.GONE);
            holder.iv_tick.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setCardBackgroundColor(holder.defaultColor);
            holder.ll_day.setVisibility(View.VISIBLE);
            holder.iv_tick.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return Math.min(DAYS, coins.length);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final CardView cardView;
        final LinearLayout ll_day;
        final TextView tv_day;
        final TextView tv_coins;
        final ImageView iv_tick;
        /** The card's colour from the layout, restored when a recycled card is not claimed. */
        final ColorStateList defaultColor;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            ll_day = itemView.findViewById(R.id.ll_day);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_coins = itemView.findViewById(R.id.tv_coins);
            iv_tick = itemView.findViewById(R.id.iv_tick);
            defaultColor = cardView.getCardBackgroundColor();
        }
    }
}
