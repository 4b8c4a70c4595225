/*
 * Builds and shows a dialog whose watch button is tied to loading a RewardedAd, in one of two
 * layouts chosen by offerMode. showDialog inflates and shows the dialog, then calls
 * updateWatchButton and loadRewardedAd. A load either starts at once or waits for a
 * FileExplorerApp callback until mobile ads are ready. The rewardedAd, loadRequested and
 * rewardLoading fields together pick the watch button's ready, loading or retry state. Each UI
 * update is skipped unless isDialogShowing holds.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.protheme.launcher.winx2.launcher.R;

public final class AdFreeHourDialog {

    private static final String TAG = "AdFreeHourDialog";

    public final Activity activity;
    /**
     * True selects the offer layout: the close icon is hidden, touches outside do not cancel and a
     * cancel listener is attached; false hides the tv_continue_with_ads view instead.
     */
    public final boolean offerMode;
    public final AdFreeListener listener;

    public AppAlertDialog dialog;
    public RewardedAd rewardedAd;
    /**
     * Set before a load starts, so repeat loadRewardedAd calls return early; while it is true and
     * no ad is held, the watch button is disabled with loading text.
     */
    public boolean loadRequested;
    public boolean rewardLoading;
    public boolean shownOnce;

    public RewardedCallback rewardedCallback;

    public boolean pendingDismiss;

    public TextView watchAccentLabel;
    public TextView watchLabel;
    public View watchView;

    public AdFreeHourDialog(Activity activity, boolean offerMode, AdFreeListener listener) {
        this.activity = activity;
        this.offerMode = offerMode;
        this.listener = listener;
    }


    /**
     * Dismisses only when isDialogShowing holds, and logs any exception from dismiss rather than
     * letting it propagate.
     */
    public final void dismissSafely() {
        try {
            if (isDialogShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ErrorLog.error(TAG, ex);
        }
    }

    /**
     * Also requires the activity to be neither finishing nor destroyed, so callers that check this
     * skip dialog work for a dying activity.
     */
    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing()
                && !activity.isFinishing() && !activity.isDestroyed();
    }

    public final void loadRewardedAd() {
        // Nothing to do when an ad is already held or a load has already been requested, so the
        // call from showDialog and any later calls are harmless.
        if (rewardedAd != null || loadRequested) return;
        loadRequested = true;
        // Runs after the flag is set, so a showing dialog switches to the disabled loading state
        // before the request goes out.
        updateWatchButton();

        // The request goes out only once FileExplorerApp reports mobile ads ready, and its outcome
        // is delivered to a LoadCallback bound to this dialog.
        if (FileExplorerApp.mobileAdsReady) {
            String adUnitId = activity.getString(R.string.rewarded_ad_unit_id);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            RewardedAd.load(activity, adUnitId, requestBuilder.build(), new LoadCallback(this, (byte) 0));
        } else {
            // Ads are not ready yet, so wait for FileExplorerApp to call back.
            rewardedCallback = new RewardedCallback(this, (byte) 2);
            FileExplorerApp.addMobileAdsReadyCallback(rewardedCallback);
        }
    }

    /**
     * Disabled is shown by 55% opacity as well as by setEnabled; watchView is assigned only in
     * showDialog, so this must not run before that.
     */
    public final void setWatchEnabled(boolean enabled) {
        watchView.setEnabled(enabled);
        watchView.setAlpha(enabled ? 1f : 0.55f);
    }

    public final void showDialog() {
        // A finishing or destroyed activity cannot host a dialog, so nothing is built.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        View dView = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_free_hour, null);
        TextView title = dView.findViewById(R.id.tv_ad_free_title);
        TextView message = dView.findViewById(R.id.tv_ad_free_message);
        TextView watchSub = dView.findViewById(R.id.tv_ad_free_watch_subtitle);
        View cancel = dView.findViewById(R.id.tv_continue_with_ads);
        View close = dView.findViewById(R.id.iv_ad_free_close);
        // The remaining ad-free hours drive both the message and the watch subtitle; any positive
        // count picks the active and extend texts, for example 2 gives the active message
        // formatted with 2.
        int remaining = ImageCacheStrategy.getAdFreeHoursLeft(activity);

        if (offerMode) {
            title.setText(R.string.ad_free_offer_title);
            message.setText(R.string.ad_free_offer_message);
            close.setVisibility(View.GONE);
            cancel.setOnClickListener(new AdFreeClickListener(this, (byte) 0));
        } else {
            title.setText(R.string.ad_free_hour);
            message.setText(remaining > 0
                    ? activity.getString(R.string.ad_free_active_message, remaining)
                    : activity.getString(R.string.ad_free_menu_message));
            cancel.setVisibility(View.GONE);
            close.setOnClickListener(new AdFreeClickListener(this, (byte) 1));
        }

        watchSub.setText(remaining > 0
                ? R.string.ad_free_watch_subtitle_extend
                : R.string.ad_free_watch_subtitle);
        watchLabel = dView.findViewById(R.id.tv_watch_video);
        watchAccentLabel = dView.findViewById(R.id.tv_watch_video_accent);
        watchView = dView.findViewById(R.id.ll_watch_video);
        watchView.setOnClickListener(new AdFreeClickListener(this, (byte) 2));

        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom));
        builder.params.view = dView;
        dialog = builder.create();

        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (offerMode) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new CancelListener(this));
        }

        dialog.setOnDismissListener(new DismissListener(this, (byte) 0));
        dialog.show();

        // Must follow show(), because updateWatchButton returns early until isDialogShowing is
        // true; loadRewardedAd may then move the button to loading.
        updateWatchButton();
        loadRewardedAd();
    }

    /**
     * Picks one of three states in priority order: a held ad enables the watch text, a requested
     * or loading ad disables it with loading text, and otherwise it is enabled with retry text;
     * the accent label is cleared except in the ready state.
     */
    public final void updateWatchButton() {
        if (!isDialogShowing()) return;

        if (rewardedAd != null) {
            setWatchEnabled(true);
            watchLabel.setText(R.string.ad_free_watch);
            watchAccentLabel.setText(R.string.ad_free_watch_accent);
        } else if (loadRequested || rewardLoading) {
            setWatchEnabled(false);
            watchLabel.setText(R.string.rewarded_unlock_loading);
            watchAccentLabel.setText("");
        } else {
            setWatchEnabled(true);
            watchLabel.setText(R.string.rewarded_unlock_retry);
            watchAccentLabel.setText("");
        }
    }
}
