/*
 * Routes clicks from several unrelated screens through one listener, choosing the behavior by the
 * byte mode given at construction. Each mode casts the three stored objects (target, argument,
 * holder) to the types it expects and acts on them: it opens or selects file entries, handles the
 * file manager's name dialog under storage-access rules, starts a background folder task, saves
 * the page animation, toggles song playback, returns a premium purchase to the calling screen,
 * handles a rating, or saves a user name and picture. Callers must pair each mode with matching
 * object types, because a mismatch only shows up as a ClassCastException when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.SongModel;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Holds no state beyond the four final fields, so one instance can be attached to a view and
 * clicked any number of times. Any shared state lives in the objects passed in, such as the
 * adapter's playing position or the activity's flags.
 */
public final class ClickActionHandler implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values other than 0 to 6, including negative bytes,
     * all fall to the default branch, which handles the user name dialog.
     */
    public final byte mode;
    /**
     * Usually the owning adapter, fragment, dialog helper or activity, whose fields the branch
     * reads and updates.
     */
    public final Object target;
    /**
     * Usually the widget or model the click concerns, such as an EditText, RadioGroup, RatingBar,
     * SongModel or sku string.
     */
    public final Object argument;
    /**
     * Usually the dialog to dismiss. In mode 0 it is the list entry, in mode 4 the view holder,
     * and in mode 5 the price string.
     */
    public final Object holder;

    /**
     * Parameters come in a different order from the fields: target, argument, holder, and then
     * mode last.
     */
    public ClickActionHandler(Object target, Object argument, Object holder, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Final fields are copied to locals once, so every branch reads the same three references.
        Object holder = this.holder;
        Object argument = this.argument;
        Object target = this.target;
        // Each mode handles the click of a different list item or dialog button.
        switch (this.mode) {
            // A tap on a file list row: it toggles selection while selection mode is on, and
            // otherwise opens the entry.
            case 0: {
                FileListAdapter adapter = (FileListAdapter) target;
                // A position of -1 means the row is no longer tied to an adapter item. In
                // selection mode such a tap is ignored instead of toggling a wrong index.
                int adapterPosition = ((FileEntryHolder) argument).getItemPosition();
                FileListFragment fileListFragment = adapter.fragment;
                if (adapter.selectionMode) {
                    if (adapterPosition != -1) {
                        fileListFragment.toggleItemSelection(adapterPosition);
                        return;
                    }
                    return;
                }
                // Before an entry opens, the search focus and any leftover selection are cleared
                // so the new listing starts clean.
                fileListFragment.clearSearchFocus();
                fileListFragment.clearSelection();
                FileListEntry fileListEntry = (FileListEntry) holder;
                // A document-tree entry takes precedence over a plain file. An entry with neither
                // does nothing.
                if (fileListEntry.getDocumentFile() != null) {
                    fileListFragment.openDocumentEntry(fileListEntry.getDocumentFile());
                    return;
                } else if (fileListEntry.getFile() != null) {
                    fileListFragment.openEntryFile(fileListEntry.getFile());
                    return;
                } else {
                    return;
                }
            }
            // Confirm button of the file manager's name dialog. What happens depends on the API
            // level, which storage root is current, and whether a persisted tree grant covers the
            // current directory.
            case 1: {
                AppAlertDialog dialog = (AppAlertDialog) holder;
                EditText editText = (EditText) argument;
                FileListFragment fileListFragment = (FileListFragment) target;
                // This path handles API 29 and lower, unless the current root is the USB drive.
                // Newer API levels and the USB root go to the block below.
                if (Build.VERSION.SDK_INT <= 29 && (fileListFragment.currentRoot == null || !fileListFragment.currentRoot.equals(fileListFragment.usbDriveRoot))) {
                    // With no secondary external storage, the folder is created directly and the
                    // dialog closes.
                    if (LauncherUtil.hasSecondaryExternalStorage(fileListFragment.activity)) {
                        // Only directories on the external SD card need a persisted tree URI
                        // before they can be written.
                        if (LauncherUtil.isOnExternalSdCard(fileListFragment.activity, fileListFragment.currentDir, fileListFragment.sdDriveRoot)) {
                            // Even with a grant, renameFile runs only when the directory lies
                            // under the first reported SD card path. The dialog is dismissed in
                            // both cases.
                            if (LauncherUtil.isUnderPersistedUri(fileListFragment.activity, fileListFragment.currentDir)) {
                                if (fileListFragment.currentDir.getAbsolutePath().startsWith(LauncherUtil.getExternalSdCardPaths(fileListFragment.activity)[0])) {
                                    fileListFragment.renameFile(editText);
                                }
                                try {
                                    // A failure while dismissing is logged and not thrown, so a
                                    // dialog that is already gone cannot crash the click.
                                    LauncherUtil.dismissDialogSafely(dialog);
                                    return;
                                } catch (Exception e) {
                                    ErrorLog.log("FileListFragment", e);
                                    return;
                                }
                            } else if (Build.VERSION.SDK_INT > 28) {
                                LauncherUtil.openDocumentTreePicker(fileListFragment.activity, fileListFragment.sdDriveRoot, fileListFragment.currentDir.getAbsolutePath(), 21);
                                return;
                            } else {
                                LauncherUtil.showSdCardPermissionDialog(fileListFragment.activity, fileListFragment.sdDriveRoot);
                                return;
                            }
                        }
                        // Secondary storage exists, but the current directory is not on the SD
                        // card, so ordinary file access is enough.
                        fileListFragment.createFolder(editText);
                        try {
                            LauncherUtil.dismissDialogSafely(dialog);
                            return;
                        } catch (Exception e) {
                            ErrorLog.log("FileListFragment", e);
                            return;
                        }
                    }
                    fileListFragment.createFolder(editText);
                    try {
                        LauncherUtil.dismissDialogSafely(dialog);
                        return;
                    } catch (Exception e) {
                        ErrorLog.log("FileListFragment", e);
                        return;
                    }
                }
                // When currentRoot is null, this path does nothing and the dialog stays open.
                if (fileListFragment.currentRoot != null) {
                    // An existing persisted grant lets the change go ahead at once.
                    if (LauncherUtil.isUnderPersistedUri(fileListFragment.activity, fileListFragment.currentDir)) {
                        fileListFragment.renameFile(editText);
                        try {
                            LauncherUtil.dismissDialogSafely(dialog);
                            return;
                        } catch (Exception e) {
                            ErrorLog.log("FileListFragment", e);
                            return;
                        }
                    } else if (fileListFragment.currentRoot.equals(fileListFragment.getStore().getRootDirectory())) {
                        LauncherUtil.openSafPicker(fileListFragment.activity, fileListFragment.currentRoot, fileListFragment.currentDir.getAbsolutePath(), 21);
                        return;
                    } else {
                        LauncherUtil.openDocumentTreePicker(fileListFragment.activity, fileListFragment.currentRoot, fileListFragment.currentDir.getAbsolutePath(), 21);
                        return;
                    }
                }
                return;
            }
            // Confirm button of the new folder dialog. The work runs on a background thread chosen
            // by the useDispatchTask flag.
            case 2: {
                NetResponse netResponse = (NetResponse) target;
                EditText editText = (EditText) argument;
                // An empty name sets an error on the field and keeps the dialog open. Whitespace
                // alone is not rejected here.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(((MainActivity) netResponse.host).getString(R.string.enter_folder_name));
                    return;
                }
                // Each runnable type is started with its own byte code, the same NetResponse and
                // EditText, and false. The thread is started and not awaited.
                if (netResponse.useDispatchTask) {
                    new Thread(new DispatchTask3((byte) 11, netResponse, editText, false)).start();
                } else {
                    new Thread(new MultiTaskRunnable((byte) 10, netResponse, editText, false)).start();
                }
                // The dialog is cancelled right after the thread starts, without waiting for the
                // task to finish.
                LauncherUtil.cancelDialog((AppAlertDialog) holder);
                return;
            }

            // Page animation chooser: the checked radio button is turned into a stored animation
            // name.
            case 3: {
                RadioGroup radioGroup = (RadioGroup) argument;
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) target;
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                // The "NONE" default also covers an empty group, where getCheckedRadioButtonId
                // returns -1, and any button id not listed below.
                String pageAnimationType = "NONE";
                if (checkedRadioButtonId != R.id.rb_animation_none) {
                    if (checkedRadioButtonId == R.id.rb_animation_depth) {
                        pageAnimationType = "DEPTH";
                    } else if (checkedRadioButtonId == R.id.rb_animation_zoom) {
                        pageAnimationType = "ZOOM";
                    } else if (checkedRadioButtonId == R.id.rb_animation_fade) {
                        pageAnimationType = "FADE";
                    } else if (checkedRadioButtonId == R.id.rb_animation_cube) {
                        pageAnimationType = "CUBE";
                    } else if (checkedRadioButtonId == R.id.rb_animation_flip) {
                        pageAnimationType = "FLIP";
                    } else if (checkedRadioButtonId == R.id.rb_animation_roll) {
                        pageAnimationType = "ROLL";
                    }
                }
                // The value goes to the preferences returned by TileUtils.getSharedPrefs under the
                // "page_animation" key.
                SharedPreferences.Editor editor = TileUtils.getSharedPrefs(launcherSettingsActivity.getApplicationContext()).edit();
                // Stored with apply(), which writes asynchronously; pageAnimationChanged lets the
                // settings screen react when it closes.
                editor.putString("page_animation", pageAnimationType);
                editor.apply();
                launcherSettingsActivity.pageAnimationChanged = true;
                // A confirmation toast appears before the dialog is dismissed.
                ToastUtils.makeText(launcherSettingsActivity, R.string.animation_applied, 0).show();
                LauncherUtil.dismissDialogSafely((AppAlertDialog) holder);
                return;
            }
            // A song row tap: it pauses or resumes the current song, or switches playback to the
            // tapped one, and moves the Lottie playing indicator to match.
            case 4: {
                SongViewHolder songHolder = (SongViewHolder) holder;
                LottieAnimationView lottieAnimationView = songHolder.playingAnimation;
                SongModel songModel = (SongModel) argument;
                int listPos = songModel.getListPos();
                SongListAdapter songAdapter = (SongListAdapter) target;
                int playingPosition = songAdapter.playingPosition;
                MusicPlayerController player = songAdapter.player;
                // Tapping the row that is already playing toggles pause and resume and does not
                // restart the song.
                if (listPos == playingPosition) {
                    if (player.mediaPlayer.isPlaying()) {
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setVisibility(View.GONE);
                        player.mediaPlayer.pause();
                        // After a pause, onPlaybackChanged updates listeners. After a resume,
                        // startProgressUpdates restarts the progress refresh. refreshControls runs
                        // in both cases.
                        player.onPlaybackChanged();
                    } else {
                        lottieAnimationView.playAnimation();
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        player.mediaPlayer.start();
                        player.startProgressUpdates();
                    }
                    player.refreshControls();
                } else {
                    // The index is re-read from the model and bounds-checked against the player's
                    // list. For example, with 3 songs an index of 3 shows the "songs not found"
                    // toast.
                    int newListPos = songModel.getListPos();
                    ArrayList songs = player.songs;
                    if (songs == null || songs.isEmpty() || newListPos < 0 || newListPos >= player.songs.size()) {
                        ToastUtils.makeText(player.context, R.string.songs_not_found, 1).show();
                    } else {
                        // The pause icon is set here because playback is now running, and the song
                        // info is taken from the player's own list at the same index.
                        player.playSong(newListPos, true);
                        player.playPauseButton.setImageResource(R.drawable.pause);
                        player.showSongInfo((SongModel) player.songs.get(newListPos));
                        player.onPlaybackChanged();
                        player.startProgressUpdates();
                    }
                    // The indicator bookkeeping below runs whether or not playback started. It
                    // hides the previous row's animation and shows this row's.
                    SongViewHolder previousHolder = songAdapter.playingHolder;
                    if (previousHolder != null) {
                        previousHolder.playingAnimation.setVisibility(View.GONE);
                        songAdapter.playingHolder.playingAnimation.cancelAnimation();
                    }
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // Recording the position and holder sends the next tap on this same row into
                    // the toggle branch above, and lets a tap on another row clear this indicator.
                    songAdapter.playingPosition = songModel.getListPos();
                    songAdapter.playingHolder = songHolder;
                }
                return;
            }
            // Pay button in the premium features dialog. The holder carries the price and the
            // argument carries the sku.
            case 5: {
                String price = (String) holder;
                String sku = (String) argument;
                PremiumFeaturesDialog premiumFeaturesDialog = (PremiumFeaturesDialog) target;
                String currency = premiumFeaturesDialog.currency;
                Activity activity = premiumFeaturesDialog.activity;
                CountDownTimer countDownTimer = premiumFeaturesDialog.timer;
                // The dialog's countdown is cancelled before any purchase flow or activity finish
                // starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // MainActivity starts the purchase itself. The other known screens instead set a
                // result and finish, passing the sku and item details back to their caller.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).startPurchase(sku);
                } else if (activity instanceof LauncherSettingsActivity) {
                    LauncherSettingsActivity settingsActivity = (LauncherSettingsActivity) activity;
                    settingsActivity.removeAdsRequested = true;
                    settingsActivity.selectedSku = sku;
                    settingsActivity.sendResultAndFinish();
                } else if (activity instanceof ThemeDetailActivity) {
                    ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) activity;
                    // An itemPosition of -1 skips the result entirely, so only the dialog
                    // dismissal below runs.
                    if (themeDetailActivity.itemPosition != -1) {
                        Intent intent = new Intent();
                        intent.putExtra("isRemoveAds", true);
                        intent.putExtra("skuToUse", sku);
                        // The purchase extras are added only when themeItem is present. The JSON
                        // and position extras below are always added.
                        if (themeDetailActivity.themeItem != null) {
                            intent.putExtra("purchase_item_type", "theme");
                            ThemeItem themeItem = themeDetailActivity.themeItem;
                            String themeId = themeItem.id;
                            // A missing id or name becomes an empty string, a missing price
                            // becomes "0", and a missing currency becomes "USD", so the receiver
                            // never reads null extras.
                            if (themeId == null) {
                                themeId = "";
                            }
                            intent.putExtra("purchase_item_id", themeId);
                            ThemeItem namedThemeItem = themeDetailActivity.themeItem;
                            String themeName = namedThemeItem.name;
                            if (themeName == null) {
                                themeName = "";
                            }
                            intent.putExtra("purchase_item_name", themeName);
                            if (price == null) {
                                price = "0";
                            }
                            intent.putExtra("purchase_price", price);
                            if (currency == null) {
                                currency = "USD";
                            }
                            intent.putExtra("purchase_currency", currency);
                        }
                        intent.putExtra("updated_theme_json", new JsonParser2((byte) 2).toJson(themeDetailActivity.themeItem));
                        intent.putExtra("updated_position", themeDetailActivity.itemPosition);
                        // -1 is Activity.RESULT_OK, so the caller treats this as a successful
                        // return carrying the purchase request.
                        themeDetailActivity.setResult(-1, intent);
                        themeDetailActivity.finish();
                    }
                } else if (activity instanceof WallpaperDetailActivity) {
                    WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) activity;
                    // A wallpaper screen with no item sets no result and does not finish.
                    if (wallpaperDetailActivity.wallpaperItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra("isRemoveAds", true);
                        intent.putExtra("skuToUse", sku);
                        if (wallpaperDetailActivity.wallpaperItem != null) {
                            intent.putExtra("purchase_item_type", "wallpaper");
                            WallpaperItem wallpaperItem = wallpaperDetailActivity.wallpaperItem;
                            String wallpaperId = wallpaperItem.id;
                            if (wallpaperId == null) {
                                wallpaperId = "";
                            }
                            intent.putExtra("purchase_item_id", wallpaperId);
                            WallpaperItem titledWallpaperItem = wallpaperDetailActivity.wallpaperItem;
                            String wallpaperTitle = titledWallpaperItem.title;
                            if (wallpaperTitle == null) {
                                wallpaperTitle = "";
                            }
                            intent.putExtra("purchase_item_name", wallpaperTitle);
                            if (price == null) {
                                price = "0";
                            }
                            intent.putExtra("purchase_price", price);
                            if (currency == null) {
                                currency = "USD";
                            }
                            intent.putExtra("purchase_currency", currency);
                        }
                        // The current wallpaper item is serialized back to the caller under
                        // "updated_item_json", next to the purchase extras.
                        intent.putExtra("updated_item_json", new JsonParser2((byte) 2).toJson(wallpaperDetailActivity.wallpaperItem));
                        wallpaperDetailActivity.setResult(-1, intent);
                        wallpaperDetailActivity.finish();
                    }
                } else if (activity instanceof ThemesNewActivity) {
                    ThemesNewActivity themesNewActivity = (ThemesNewActivity) activity;
                    // This screen has no single item field, so the dialog's label is used as the
                    // item id and pendingLabel as the item name.
                    String itemId = premiumFeaturesDialog.label;
                    String itemName = premiumFeaturesDialog.pendingLabel;
                    Intent intent = new Intent();
                    intent.putExtra("isRemoveAds", true);
                    intent.putExtra("skuToUse", sku);
                    intent.putExtra("purchase_item_type", "theme");
                    if (itemId == null) {
                        itemId = "";
                    }
                    intent.putExtra("purchase_item_id", itemId);
                    if (itemName == null) {
                        itemName = "";
                    }
                    intent.putExtra("purchase_item_name", itemName);
                    if (price == null) {
                        price = "0";
                    }
                    intent.putExtra("purchase_price", price);
                    if (currency == null) {
                        currency = "USD";
                    }
                    intent.putExtra("purchase_currency", currency);
                    themesNewActivity.setResult(-1, intent);
                    themesNewActivity.finish();
                }
                // Dismissal runs only while the dialog is showing and the activity is neither
                // finishing nor destroyed. After the finish() calls above, isFinishing() is true,
                // so those branches skip it.
                try {
                    Dialog dialog = premiumFeaturesDialog.dialog;
                    if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        LauncherUtil.dismissDialogSafely(premiumFeaturesDialog.dialog);
                    }
                    return;
                } catch (Exception e) {
                    // Dismissal errors are logged with a message prefix and not rethrown.
                    MathUtils.logError(e, new StringBuilder("Error dismissing dialog on pay now: "), "PremiumFeaturesDialog");
                    return;
                }
            }
            // Submit button of the rating dialog.
            case 6:
                BaseActivity ratingActivity = (BaseActivity) ((RateDialog) target).activity;
                RatingBar ratingBar = (RatingBar) argument;
                // Only a full 5.0 rating opens the store page. The https Play Store link is tried
                // first, then the market scheme. If both fail, a toast is shown and the error is
                // logged.
                if (ratingBar.getRating() == 5.0f) {
                    try {
                        Intent playStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ratingActivity.getPackageName()));
                        ratingActivity.startActivity(playStoreIntent);
                    } catch (Exception e) {
                        try {
                            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ratingActivity.getPackageName()));
                            ratingActivity.startActivity(marketIntent);
                        } catch (Exception fallbackError) {
                            ToastUtils.makeText(ratingActivity, ratingActivity.getString(R.string.something_went_wrong), 1).show();
                            ErrorLog.log("RatingDialog", fallbackError);
                        }
                    }
                }
                // Any rating above zero, including 5, closes the dialog and thanks the user, even
                // if opening the store failed.
                if (ratingBar.getRating() > 0.0f) {
                    try {
                        LauncherUtil.dismissDialogSafely((AppAlertDialog) holder);
                    } catch (Exception e) {
                        ErrorLog.log("RatingDialog", e);
                    }
                    ToastUtils.makeText(ratingActivity, R.string.thanks_for_feedback, 1).show();
                    return;
                }
                // A zero rating keeps the dialog open and asks for 5 stars.
                ToastUtils.makeText(ratingActivity, R.string.please_rate_5_stars, 1).show();
                return;
            // Every mode not matched above lands here. It saves the name from the user name dialog
            // and an optional picture path.
            default: {
                CustomizeDialog usernameDialog = (CustomizeDialog) target;
                Activity activity = (Activity) usernameDialog.activity;
                EditText editText = (EditText) argument;
                // An empty name sets an error on the field and leaves the dialog open.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(activity.getString(R.string.enter_name));
                    return;
                }
                String userName = editText.getText().toString();
                // The flag that stops the dialog from showing again goes to the default shared
                // preferences. The name and picture go to the preferences from
                // LauncherUtils.getPrefs.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("showUsernameDialog", false).apply();
                SharedPreferences.Editor editor = LauncherUtils.getPrefs(activity).edit();
                editor.putString("username", userName);
                editor.apply();
                // The picture is optional. When it is null, only the name is saved and shown.
                String picturePath = (String) usernameDialog.imagePath;
                if (picturePath != null) {
                    if (activity != null) {
                        SharedPreferences.Editor picEditor = LauncherUtils.getPrefs(activity).edit();
                        picEditor.putString("user_pic_path", picturePath);
                        picEditor.apply();
                    }
                    // Only MainActivity has the header views to refresh. Each view is
                    // null-checked, so a layout without them is skipped.
                    if (activity instanceof MainActivity) {
                        CircleImageView circleImageView = (CircleImageView) activity.findViewById(R.id.iv_userName);
                        if (circleImageView != null) {
                            // Glide loads the saved path into the round avatar. dontAnimate avoids
                            // a crossfade on this image view.
                            com.bumptech.glide.Glide.with(activity).load((String) usernameDialog.imagePath).dontAnimate().into(circleImageView);
                        }
                        TextView textView = (TextView) activity.findViewById(R.id.tv_userName);
                        if (textView != null) {
                            textView.setText(userName);
                        }
                    }
                } else if (activity instanceof MainActivity) {
                    TextView textView = (TextView) activity.findViewById(R.id.tv_userName);
                    if (textView != null) {
                        textView.setText(userName);
                    }
                }
                // The optional callback runs after both preferences are written, so it sees the
                // new name.
                CustomizeCallback callback = (CustomizeCallback) usernameDialog.callback;
                if (callback != null) {
                    callback.onComplete();
                }
                // The keyboard is hidden before the dialog goes away, while the EditText is still
                // attached.
                LauncherUtil.hideKeyboard(activity, editText);
                LauncherUtil.dismissDialogSafely((AppAlertDialog) holder);
                return;
            }
        }
    }
}
