/*
 * Runs ad-callback follow-up work for a target picked by a byte kind. dispatchEvent, onPrepare and
 * onReset each switch on kind and cast target to the type that kind expects, so each kind must be
 * built with the matching target. Kinds 0 and 2 settle rewarded-ad state, kind 1 ends a
 * main-screen ad and may offer ad removal, and kinds 3 to 6 clear interstitial state on theme and
 * wallpaper screens. Kind 8 forwards to a remote listener on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.protheme.launcher.winx2.launcher.R;

public final class AdCallbackTask extends LauncherUtils {
   /**
    * Chooses the branch in each method. In dispatchEvent any value above 7 reaches the default
    * remote-listener branch, but onReset only uses that branch for exactly 8.
    */
   public final byte kind;
   /**
    * Its type depends on kind: RewardState for 0, MainActivity for 1, UnlockState for 2, an
    * ActivityHolder for 3, 4 and 6, WallpaperDetailActivity for 5, and an object cast to
    * AdListenerBridge for 8.
    */
   public final Object target;

   public AdCallbackTask(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The adapter is not stored. Kind is fixed at 8, so adapterRef is later cast to
    * AdListenerBridge in the remote-listener branches.
    */
   public AdCallbackTask(AbstractAdViewAdapter adapter, AdapterRef adapterRef) {
      this.kind = (byte) 8;
      this.target = adapterRef;
   }

   @Override
   public final void dispatchEvent() {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            RewardState rewardState = (RewardState)target;
            Activity rewardActivity = rewardState.activity;
            // Cleared before the reward check, so both the rewarded and the unrewarded outcomes
            // leave the state not showing.
            rewardState.isShowing = false;
            if(rewardState.rewardEarned) {
               rewardState.adFreeActive = true;
               rewardState.grantReward();
               // The toast is skipped on a finishing or destroyed activity, but the reward is
               // already granted. Its message is formatted with the day count from getAdFreeDays
               // and uses the long duration 1.
               if (!rewardActivity.isFinishing() && !rewardActivity.isDestroyed()) {
                  ToastUtils.makeText(rewardActivity, rewardActivity.getString(R.string.ad_free_started, Integer.valueOf(ImageCacheStrategy.getAdFreeDays(rewardActivity))), 1).show();
               }

               // Only MainActivity has ad views to tear down here. Both the banner container and
               // the start-menu native layout are hidden and emptied, and the native ad is
               // destroyed and nulled so it is not reused.
               if (rewardActivity instanceof MainActivity) {
                  MainActivity mainActivity = (MainActivity)rewardActivity;
                  if (mainActivity.adContainer != null) {
                     mainActivity.adContainer.setVisibility(View.GONE);
                     mainActivity.adContainer.removeAllViews();
                  }

                  FrameLayout startMenuAdLayout = (FrameLayout)mainActivity.findViewById(R.id.fl_native_ad_start_menu);
                  if (startMenuAdLayout != null) {
                     startMenuAdLayout.setVisibility(View.GONE);
                     startMenuAdLayout.removeAllViews();
                  }

                  if (mainActivity.nativeAd != null) {
                     mainActivity.nativeAd.destroy();
                     mainActivity.nativeAd = null;
                  }
               }

               // Called after the UI cleanup, whether or not the activity is still alive.
               rewardState.listener.onAdFreeStarted();
            } else if (rewardState.canShowUi()) {
               rewardState.close();
            }
            break;
         case 1:
            MainActivity mainActivity = (MainActivity)target;
            mainActivity.onAdFinished();
            // The preference defaults to true, so the offer appears until it has been shown once.
            // It is set false only after dialog.show() succeeds, so a failed show leaves the offer
            // pending for a later run.
            if(mainActivity.prefs.getBoolean("showRemoveAdDialog", true)) {
               MainActivity context = mainActivity.currentActivity;
               String title = mainActivity.getString(R.string.remove_ads);
               String message = mainActivity.getString(R.string.do_you_want_remove_ads);
               SharedPreferences.Editor editor = mainActivity.prefsEditor;
               PurchaseData purchaseData = new PurchaseData(context, title, message, editor);
               // The dialog cannot be cancelled, so it closes only through yes (code 1) or no
               // (code 0). Both buttons share one PurchaseData.
               DialogBuilder builder = new DialogBuilder(new ThemedContext(context, R.style.AlertDialogCustom), 0);
               AlertParams params = builder.params;
               params.title = title;
               params.message = message;
               params.cancelable = false;
               builder.setPositiveButton(context.getString(R.string.yes), new ChoiceClickListener(purchaseData, (byte)1));
               builder.setNegativeButton(context.getString(R.string.no), new ChoiceClickListener(purchaseData, (byte)0));
               Dialog dialog = builder.create();
               // On a finishing activity the dialog is built but never shown, and the preference
               // stays true.
               if(!context.isFinishing()) {
                  try {
                     dialog.show();
                     editor.putBoolean("showRemoveAdDialog", false);
                     editor.commit();
                  } catch (Exception e) {
                     ErrorLog.log("PurchaseDialog", e);
                  }
               }

               // Attached after the show attempt, and also when the dialog was not shown.
               dialog.setOnDismissListener(new DismissListener(purchaseData, (byte)14));
            }

            // Runs whether or not the dialog appeared. After 600 ms it posts a DispatchRunnable
            // that holds this task with code 2.
            mainActivity.handler.postDelayed(new DispatchRunnable(this, (byte)2), 600L);
            break;
         case 2:
            UnlockState unlockState = (UnlockState)target;
            Activity unlockActivity = unlockState.activity;
            unlockState.isShowing = false;
            // unlock() runs even on a dead activity, but the toast and onUnlocked run only while
            // the activity is alive.
            if(unlockState.rewardEarned) {
               unlockState.unlock();
               if (!unlockActivity.isFinishing() && !unlockActivity.isDestroyed()) {
                  ToastUtils.makeText(unlockActivity, unlockActivity.getString(R.string.rewarded_unlock_done, new Object[] {unlockState.itemName}), 0).show();
                  unlockState.onUnlocked.run();
               }
            } else if (unlockState.canShowUi()) {
               unlockState.close();
            }
            break;
         case 3:
            // Drops the pending installer and clears the pending flag. The screen finishes only if
            // it is already paused.
            ThemeDetailActivity themeDetail = (ThemeDetailActivity)((ActivityHolder)target).activity;
            themeDetail.pendingInstaller = null;
            themeDetail.isPendingAction = false;
            if(themeDetail.isPaused) {
               themeDetail.finish();
            }
            break;
         case 4:
            ThemesNewActivity themesNew = (ThemesNewActivity)((ActivityHolder)target).activity;
            // Clears the used ad and loads a fresh one, so the next interstitial is ready.
            themesNew.interstitialAd = null;
            themesNew.loadInterstitialAd();
            break;
         case 5:
            // For kind 5 the target is the activity itself rather than an ActivityHolder. The
            // screen is always finished.
            WallpaperDetailActivity wallpaperDetail = (WallpaperDetailActivity)target;
            wallpaperDetail.interstitialAd = null;
            wallpaperDetail.finish();
            break;
         case 6:
            ((WallpaperDetailActivity)((ActivityHolder)target).activity).interstitialAd = null;
            break;
         case 7:
            break;
         default:
            AdListenerBridge bridge = (AdListenerBridge)target;
            // The main-thread check runs before the remote call. A RemoteException is logged and
            // not rethrown.
            LauncherUtils.requireMainThread("#008 Must be called on the main UI thread.");
            AdLog.debug("Adapter called onAdClosed.");
            try {
               ((RemoteAdListener)bridge.listener).onAdClosed();
            } catch (RemoteException e) {
               AdLog.warn("#007 Could not call remote method.", e);
            }
            break;
      }

   }

   /**
    * The error argument is not read. Kinds 0 and 2 clear the showing flag and, when canShowUi
    * allows, show the unavailable toast and close. Kind 4 only nulls the ad here, without
    * reloading it as dispatchEvent does. Kinds 7, 8 and higher do nothing.
    */
   @Override
   public void onPrepare(ErrorInfo error) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0:
            RewardState rewardState = (RewardState)target;
            rewardState.isShowing = false;
            if(rewardState.canShowUi()) {
               ToastUtils.makeText(rewardState.activity, R.string.rewarded_unlock_unavailable, 0).show();
               rewardState.close();
            }
            break;
         case 1:
            ((MainActivity)target).onAdFinished();
            break;
         case 2:
            UnlockState unlockState = (UnlockState)target;
            unlockState.isShowing = false;
            if(unlockState.canShowUi()) {
               ToastUtils.makeText(unlockState.activity, R.string.rewarded_unlock_unavailable, 0).show();
               unlockState.close();
            }
            break;
         case 3:
            ThemeDetailActivity themeDetail = (ThemeDetailActivity)((ActivityHolder)target).activity;
            themeDetail.pendingInstaller = null;
            themeDetail.isPendingAction = false;
            if(themeDetail.isPaused) {
               themeDetail.finish();
            }
            break;
         case 4:
            ((ThemesNewActivity)((ActivityHolder)target).activity).interstitialAd = null;
            break;
         case 5:
            WallpaperDetailActivity wallpaperDetail = (WallpaperDetailActivity)target;
            wallpaperDetail.interstitialAd = null;
            wallpaperDetail.finish();
            break;
         case 6:
            ((WallpaperDetailActivity)((ActivityHolder)target).activity).interstitialAd = null;
            break;
         default:
            break;
      }

   }

   /**
    * Kinds 0 to 2 are ignored here. Kind 3 sets isPendingAction to true, the opposite of the other
    * two methods. Kind 8 reports onAdOpened to the remote listener with the same main-thread check
    * and error logging as the close path.
    */
   @Override
   public void onReset() {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 3:
            ThemeDetailActivity themeDetail = (ThemeDetailActivity)((ActivityHolder)target).activity;
            themeDetail.pendingInstaller = null;
            themeDetail.isPendingAction = true;
            break;
         case 4:
            ((ThemesNewActivity)((ActivityHolder)target).activity).interstitialAd = null;
            break;
         case 5:
            ((WallpaperDetailActivity)target).interstitialAd = null;
            break;
         case 6:
            ((WallpaperDetailActivity)((ActivityHolder)target).activity).interstitialAd = null;
            break;
         case 7:
            break;
         case 8:
            AdListenerBridge bridge = (AdListenerBridge)target;
            LauncherUtils.requireMainThread("#008 Must be called on the main UI thread.");
            AdLog.debug("Adapter called onAdOpened.");
            try {
               ((RemoteAdListener)bridge.listener).onAdOpened();
            } catch (RemoteException e) {
               AdLog.warn("#007 Could not call remote method.", e);
            }
            break;
         default:
            break;
      }

   }
}
