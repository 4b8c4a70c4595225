/*
 * Binds four fixed tiles and routes each tap by position: three tiles open a screen through start,
 * and the video tile either shows a toast or asks the hosting activity for its dialog. The
 * position constants index TITLES and ICONS in parallel, so all three must keep the same order.
 */
package com.calroro.w10launcher.adapters.coins;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.coins.DailyBonusActivity;
import com.calroro.w10launcher.activity.coins.DailyRewardActivity;
import com.calroro.w10launcher.activity.coins.GetCoinsActivity;
import com.calroro.w10launcher.activity.coins.LuckyWheelActivity;
import com.calroro.w10launcher.util.g0_2;
import com.calroro.w10launcher.util.o_2;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The reward tiles of the daily bonus screen: daily reward, lucky wheel, a rewarded video and the
 * coin market. Each screen is opened for a result with the request code that
 * DailyBonusActivity.onActivityResult expects: 51 for the wheel (coins and ad-free time), 52 for
 * the daily reward and 53 for the coin market (coins only).
 */
public class RewardScreensAdapter extends RecyclerView.Adapter<RewardScreensAdapter.ViewHolder> {
    /**
     * Adapter positions of the tiles; open switches on these, so reordering them without TITLES
     * and ICONS sends taps to the wrong screen.
     */
    private static final int DAILY_REWARD = 0;
    private static final int LUCKY_WHEEL = 1;
    private static final int WATCH_VIDEO = 2;
    private static final int GET_COINS = 3;

    /**
     * One entry per tile; its length sets getItemCount, and ICONS must have at least as many
     * entries.
     */
    private static final int[] TITLES = {
            R.string.daily_reward, R.string.spin_wheel, R.string.watch_video, R.string.get_coins
    };
    private static final int[] ICONS = {
            R.drawable.daily_reward_icon, R.drawable.ic_spin_wheel, R.drawable.ads_icon, R.drawable.wheel_coin_icon
    };

    /**
     * Held as DailyBonusActivity rather than a plain Activity, because open reads its
     * isAdWatchedToday flag and calls showAlertDialog.
     */
    private final DailyBonusActivity activity;

    public RewardScreensAdapter(DailyBonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_bonus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_icon.setImageResource(ICONS[position]);
        holder.tv_title.setText(TITLES[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind, so it stays right if
                // the item moves; NO_POSITION (-1) falls to the default case and does nothing.
                open(holder.getAdapterPosition());
            }
        });
    }

    private void open(int position) {
        switch (position) {
            case DAILY_REWARD:
                start(DailyRewardActivity.class, 52);
                break;
            case LUCKY_WHEEL:
                start(LuckyWheelActivity.class, 51);
                break;
            case GET_COINS:
                start(GetCoinsActivity.class, 53);
                break;
            case WATCH_VIDEO:
                // One rewarded video a day. The activity's flag is read when it opens; the stored
                // date also covers a video watched since then.
                String rewardDate = o_2.getRewardedAdDate(activity);
                // An empty stored date counts as never watched, so with the flag false the dialog
                // is shown; a non-empty date for which checkIfNewDay returns false blocks it.
                boolean watchedToday = activity.isAdWatchedToday
                        || (!rewardDate.isEmpty() && !g0_2.checkIfNewDay(rewardDate));
                if (watchedToday) {
                    Toast.makeText(activity, "You already earned today!", Toast.LENGTH_LONG).show();
                } else {
                    activity.showAlertDialog();
                }
                break;
            default:
                break;
        }
    }

    private void start(Class<?> screen, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
        // Called right after starting the screen so the slide-in animation replaces the default
        // transition.
        activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_icon;
        final TextView tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
