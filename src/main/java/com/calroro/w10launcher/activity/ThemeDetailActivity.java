/*
 * Shows one theme from a catalogue and lets the user download, update or apply it. onCreate reads
 * a ThemeItem from the "item_json" extra, fills the header and preview pager, and calls
 * updateApplyButton. updateApplyButton compares the local zip and a saved updatedAt marker to
 * decide whether the main button downloads, updates or applies. Paid downloads pass a check-in,
 * purchase or dialog gate in startThemeDownload before a background thread fetches the pack.
 * applyTheme extracts the pack, turns appfilter.xml into icon rows in the local theme database,
 * and writes icon, widget and color preferences. It also sets the wallpaper and broadcasts a
 * theme-changed intent; isBusy is shared across these steps so back navigation waits while work
 * runs.
 */
package com.calroro.w10launcher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.ThemeWidget;
import com.calroro.w10launcher.model.XMLParserObj;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStateUtils;
import unnamed.AlertParams;
import unnamed.ApiR30InsetsHelper;
import unnamed.ApiR35InsetsHelper;
import unnamed.AppFilterParser;
import unnamed.BaseActivity;
import unnamed.Callback;
import unnamed.ConsentForm;
import unnamed.CryptoMode;
import unnamed.DatabaseExecutor;
import unnamed.DialogBuilder;
import androidx.activity.EdgeToEdge;
import unnamed.NavigationHost;
import unnamed.ImageCacheStrategy;
import unnamed.InterstitialCallback;
import unnamed.LauncherUtil;
import unnamed.LauncherUtils;
import unnamed.LauncherUtils2;
import unnamed.LegacyInsetsHelper;
import unnamed.LoadedInterstitial;
import unnamed.PreviewAdapter;
import unnamed.PurchaseDialog;
import unnamed.ResourceWrapper;
import unnamed.ThemedContext;
import unnamed.TileUtils;
import unnamed.ToastUtils;

public class ThemeDetailActivity extends BaseActivity {

    /**
     * Parsed from the "item_json" extra; stays null when that extra is absent, in which case
     * onCreate skips all theme-specific setup and updateApplyButton returns without wiring the
     * button.
     */
    public ThemeItem themeItem;
    /**
     * Taken from the "position" extra; -1 means the caller gave no position, and finishWithResult
     * then sets no result.
     */
    public int itemPosition = -1;
    public ImageView backButton, shareButton;
    public TextView titleView, priceView, statsView;
    public Button applyButton;
    public ViewPager2 viewPager;
    /**
     * progressIndicator is shown by startPendingAction, while previewLoading is shown only while
     * preview icons are being fetched on a worker thread.
     */
    public LoadingIndicator progressIndicator, previewLoading;

    /**
     * Reset to 0 at the start of every download so a new run does not continue from an earlier
     * percentage.
     */
    public int downloadProgress = 0;

    /**
     * Cancelled in startThemeDownload if it is still running, so an old animation cannot keep
     * moving the button's progress level.
     */
    public android.animation.ValueAnimator progressAnimator;

    /**
     * True when the pack zip is already on disk but its saved updatedAt marker differs from the
     * catalogue's; startThemeDownload uses it to choose the "updating" label and passes it to the
     * download task.
     */
    public boolean isUpdate;

    /**
     * Set by startPendingAction and startThemeDownload; while true, handleBackPressed shows a
     * "please wait" dialog instead of finishing.
     */
    public boolean isBusy = false;
    /**
     * Always the activity itself, assigned at the top of onCreate, so it must not be used before
     * onCreate runs.
     */
    public ThemeDetailActivity activityContext;
    /**
     * Interstitial shown by startPendingAction when it is non-null and ads are allowed at that
     * moment.
     */
    public LoadedInterstitial pendingInstaller;
    /**
     * Set just before the interstitial is handed to ImageCacheStrategy.runDeferred or shown.
     */
    public boolean isPendingAction = false;

    public boolean isPaused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge is enabled before the layout is set, and the content view is then passed to
        // LauncherUtil.applyViewCompat.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_theme_detail);

        activityContext = ThemeDetailActivity.this;

        LauncherUtil.applyViewCompat(findViewById(android.R.id.content), -1, true, true);

        android.view.Window window = getWindow();
        window.getDecorView();

        // Chooses an insets helper by API level: 35 and above, 30 to 34, or the legacy one below
        // 30. Each is asked for light status bars, so the status bar icons are drawn dark.
        int apiLevel = android.os.Build.VERSION.SDK_INT;

        (apiLevel >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM ? new ApiR35InsetsHelper(window)
                : apiLevel >= android.os.Build.VERSION_CODES.R ? new ApiR30InsetsHelper(window)
                : new LegacyInsetsHelper(window)).setLightStatusBars(true);

        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        titleView = findViewById(R.id.tv_theme_title);
        priceView = findViewById(R.id.tv_price);
        statsView = findViewById(R.id.tv_theme_stats);
        applyButton = findViewById(R.id.btn_apply);
        viewPager = findViewById(R.id.vp_previews);
        progressIndicator = findViewById(R.id.progressBar);
        previewLoading = findViewById(R.id.pb_preview_loading);

        // The JSON is decoded into a ThemeItem through a TypeToken; if the extra is missing,
        // themeItem stays null.
        String jsonItem = getIntent().getStringExtra("item_json");
        if (jsonItem != null) {
            unnamed.JsonParser2 jsonParser = new unnamed.JsonParser2((byte) 2);
            themeItem = jsonParser.parseType(jsonItem, new unnamed.TypeToken<>(ThemeItem.class));
        }
        itemPosition = getIntent().getIntExtra("position", -1);

        if (themeItem != null) {
            titleView.setText(themeItem.name);
            // The price label depends only on isPaid; no actual price value is shown.
            priceView.setText(activityContext.getString(themeItem.isPaid ? R.string.price_paid : R.string.price_free));
            // The size part is an empty string when the theme has no icon pack, so the stats line
            // still formats with both arguments.
            statsView.setText(getString(R.string.stats_format, themeItem.iconPack != null ? LauncherUtil.formatFileSize(themeItem.iconPack.iconPackSize) : "", String.valueOf(themeItem.downloadCount)));

            PreviewAdapter previewAdapter = new PreviewAdapter(this, themeItem, (byte) 1);
            viewPager.setAdapter(previewAdapter);
            // Keeps up to three preview pages on each side of the current one attached, so swiping
            // does not rebind them each time.
            viewPager.setOffscreenPageLimit(3);

            // Disable over-scroll on ViewPager2's internal RecyclerView.
            viewPager.getChildAt(0).setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);

            // Preview icons are loaded only when the icon pack lists a non-empty previewIconsZip;
            // otherwise the adapter keeps its own default previews.
            if (themeItem.iconPack != null && themeItem.iconPack.previewIconsZip != null
                    && !themeItem.iconPack.previewIconsZip.isEmpty()) {

                // Packs without an id all share the "default" cache folder, so their previews can
                // overwrite each other.
                String cacheKey = themeItem.iconPack.id != null ? themeItem.iconPack.id : "default";
                File cacheDir = new File(getExternalFilesDir("preview_icons_cache"), cacheKey);
                // listFiles is only called on an existing directory; a missing folder or an empty
                // one both count as a cache miss.
                File[] cachedFiles = cacheDir.isDirectory() ? cacheDir.listFiles() : null;

                // On a cache hit the adapter is pointed at the folder and refreshed at once on the
                // UI thread. On a miss the spinner is shown and UiTaskRunner fills the folder on a
                // new thread.
                if (cachedFiles != null && cachedFiles.length > 0) {
                    previewAdapter.previewFolder = cacheDir;
                    previewAdapter.refreshPreviews();
                } else {
                    previewLoading.setVisibility(android.view.View.VISIBLE);
                    new Thread(new unnamed.UiTaskRunner(this, cacheKey, cacheDir, previewAdapter, (byte) 11)).start();
                }
            }
        }

        backButton.setOnClickListener(new unnamed.ThemeActionListener(this, (byte) 0));
        // Registered with this activity as lifecycle owner, so the back callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new unnamed.ActionRunner((byte) 11, this, false));

        shareButton.setOnClickListener(new unnamed.ThemeActionListener(this, (byte) 1));

        // Must run after the views are bound, because it sets applyButton's text, background and
        // click listener.
        updateApplyButton();

        // The interstitial loads only when all three hold: not the pro version, ads allowed by
        // LauncherUtils, and adsEnabled at the app level.
        if (!MainActivity.isProVersion && LauncherUtils.canShowAds(this) && FileExplorerApp.adsEnabled) {
            Callback.loadInterstitial(ThemeDetailActivity.this, activityContext.getString(R.string.admob_interstitial), new ResourceWrapper(new ConsentForm((byte) 1)), new InterstitialCallback(this, (byte) 1));
        }
    }

    /**
     * Puts the screen into a busy state and starts DetailRunnable mode 1 on a new thread. When an
     * interstitial is ready and ads are allowed, it is shown while the work runs; runDeferred gets
     * a chance to take over first, and only if it returns false is the ad shown directly.
     */
    public final void startPendingAction() {

        progressIndicator.setVisibility(android.view.View.VISIBLE);
        applyButton.setEnabled(false);
        isBusy = true;

        new Thread(new unnamed.DetailRunnable(this, (byte) 1)).start();

        if (this.pendingInstaller != null) {
            if (LauncherUtils.canShowAds(activityContext)) {
                LoadedInterstitial installer = this.pendingInstaller;

                this.isPendingAction = true;
                if (!ImageCacheStrategy.runDeferred(this, new unnamed.LaunchTask(this, installer, (byte) 7), new unnamed.DetailRunnable(this, (byte) 2))) {
                    installer.show(this);
                }
            }
        }
    }

    /**
     * Sets the theme wallpaper from a file stored beside the zip, then keeps a PNG copy in app
     * storage. Example: "theme_packs/abc.zip" leads to "theme_packs/abc_wallpaper.jpg", the same
     * name downloadWallpaper writes. A missing file is logged and the method returns without
     * changing anything.
     */
    public final void applyWallpaper(File themeZip) {
        String wallpaperName = themeZip.getName().replace(".zip", "_wallpaper.jpg");
        File wallpaperFile = new File(themeZip.getParentFile(), wallpaperName);

        if (!wallpaperFile.exists()) {
            Log.e("ThemeApply", "Wallpaper file missing: " + wallpaperFile.getAbsolutePath());
            return;
        }

        try {
            android.app.WallpaperManager wallpaperManager = android.app.WallpaperManager.getInstance(activityContext);

            // The home and lock screens are set with two separate calls, and each needs a fresh
            // stream because the first call reads its stream to the end.
            try (java.io.InputStream is = new java.io.FileInputStream(wallpaperFile)) {
                wallpaperManager.setStream(is, null, true, android.app.WallpaperManager.FLAG_SYSTEM);
            }

            try (java.io.InputStream is2 = new java.io.FileInputStream(wallpaperFile)) {
                wallpaperManager.setStream(is2, null, true, android.app.WallpaperManager.FLAG_LOCK);
            }

            Log.d("ThemeApply", "Wallpaper applied from: " + wallpaperFile.getName());

        } catch (java.io.IOException e) {
            Log.e("ThemeApply", "Error applying wallpaper from disk", e);
            return;
        }

        try {
            // decodeFile returns null for an unreadable image; the local copy and its stored path
            // are then skipped, and the system wallpaper stays as already set.
            android.graphics.Bitmap bmp = android.graphics.BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
            if (bmp != null) {
                java.io.File localFile = new java.io.File(getFilesDir(), "launcher_wallpaper.png");
                try (java.io.FileOutputStream fos = new java.io.FileOutputStream(localFile)) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos);

                    // The path is recorded only after compress has written the file, so the
                    // preference never points at a file that was never written.
                    LauncherUtils.setWallpaperPath(activityContext, localFile.getAbsolutePath());
                    Log.d("ThemeApply", "Saved local wallpaper for motion effect: " + localFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.e("ThemeApply", "Error saving local copy for motion effect", e);
        }
    }

    /**
     * Chooses between three button states from the zip at theme_packs/<iconPackId>.zip and the
     * "theme_prefs" entry keyed by the pack id. Example: the zip exists, the saved value is "A"
     * and updatedAt is "B", so the button reads Update. If no value was ever saved it defaults to
     * "", and a null updatedAt also never matches, so the button shows Update.
     */
    public final void updateApplyButton() {

        if (themeItem == null || themeItem.iconPack == null) return;

        File file = new File(getExternalFilesDir("theme_packs"), themeItem.iconPack.id + ".zip");

        if (file.exists()) {
            // Theme package exists locally, check if update available
            String savedUpdatedAtId = getSharedPreferences("theme_prefs", MODE_PRIVATE).getString(themeItem.iconPack.id, "");
            String currentUpdatedAtId = themeItem.iconPack.updatedAt;

            if (!savedUpdatedAtId.equals(currentUpdatedAtId)) {
                isUpdate = true;

                applyButton.setText(activityContext.getString(R.string.update));

                // Each branch resets the rounded background, because startThemeDownload replaces
                // it with a progress drawable.
                setRoundedButtonBackground(); // Make sure background is updated

                // The update and first-download paths both pass the same target zip; only the mode
                // byte differs.
                applyButton.setOnClickListener(new unnamed.DownloadClickListener(this, file, (byte) 0));
            } else {

                isUpdate = false;
                applyButton.setText(activityContext.getString(R.string.apply));

                setRoundedButtonBackground();

                // Apply state: the local pack is current, so no download is offered.
                applyButton.setOnClickListener(new unnamed.ThemeActionListener(this, (byte) 3));
            }
        } else {

            isUpdate = false;
            applyButton.setText(activityContext.getString(R.string.download));

            setRoundedButtonBackground();

            applyButton.setOnClickListener(new unnamed.DownloadClickListener(this, file, (byte) 1));
        }
    }

    /**
     * Starts a download or update of the pack into themeFile. It relies on themeItem.iconPack
     * being non-null, which holds because only updateApplyButton wires the listeners that lead
     * here, and it returns early when iconPack is null.
     */
    public final void startThemeDownload(File themeFile) {
        // For paid themes, check if user can download
        if (themeItem.isPaid && LauncherUtils.isAdEnabled(activityContext) && !MainActivity.isProVersion) {
            boolean isUnlocked = false;
            if (themeItem.id != null && !themeItem.id.isEmpty()) {
                android.content.SharedPreferences checkinPrefs = LauncherUtils.getPrefs(activityContext);
                // A theme counts as unlocked only when its id equals the single stored
                // "checkin_theme_unlocked_id", so unlocking another theme by check-in replaces
                // this one.
                String lastUnlockedId = (checkinPrefs != null) ? checkinPrefs.getString("checkin_theme_unlocked_id", "") : "";
                isUnlocked = themeItem.id.equals(lastUnlockedId);
            }

            boolean isPurchased = isUnlocked || unnamed.PurchaseHelper.isPurchased(this, "Theme", themeItem.id);

            // When locked, a check-in already used today leads to the unlock dialog; otherwise the
            // purchase dialog opens with LaunchTask mode 6 as its follow-up. Both paths return
            // without downloading.
            if (!isPurchased) {
                // Not unlocked or purchased yet
                if (LauncherUtils.isCheckinUnlockedToday(activityContext)) {
                    showUnlockDialog(themeFile, false);
                } else {
                    new PurchaseDialog(this, "Theme", themeItem.id, themeItem.name, new unnamed.LaunchTask(this, themeFile, (byte) 6)).show();
                }
                return;
            }
        }

        // Only a null URL is rejected here; an empty string passes this check and goes on to the
        // download task.
        if (themeItem.iconPack.iconPackUrl == null) {
            ToastUtils.makeText(activityContext, R.string.download_url_not_found, Toast.LENGTH_SHORT).show();
            return;
        }

        // Reset progress and stop any running progress animation
        downloadProgress = 0;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        isBusy = true;

        applyButton.setEnabled(false);

        // The label's format argument starts at 0 percent.
        applyButton.setText(activityContext.getString(isUpdate ? R.string.theme_updating : R.string.theme_downloading, 0));

        applyButton.setBackgroundResource(R.drawable.btn_progress_bg);

        // Drawable levels run from 0 to 10000, so level 0 draws the progress background as empty.
        applyButton.getBackground().setLevel(0); // Start at 0%

        // The download runs on its own thread; isUpdate is passed as it stood when the button was
        // set up.
        new Thread(new unnamed.ThemeDownloadTask(this, themeFile, isUpdate, (byte) 2)).start();
    }

    /**
     * While isBusy is set, leaving is blocked by an informational dialog whose OK button only
     * dismisses it; otherwise the activity finishes.
     */
    public final void handleBackPressed() {
        if (isBusy) {
            DialogBuilder builder = new DialogBuilder(new ThemedContext(this, R.style.AlertDialogCustom), 0);
            AlertParams params = builder.params;
            params.title = activityContext.getString(R.string.please_wait);
            params.message = activityContext.getString(R.string.task_in_progress);
            builder.setPositiveButton(activityContext.getString(android.R.string.ok), null);
            unnamed.AppAlertDialog alertDialog = builder.create();
            alertDialog.show();
            TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            File clipboardFile = LauncherUtil.clipboardFile;
            // The OK text takes the dialog theme's colorPrimary, falling back to black when the
            // attribute is not resolved.
            positiveButton.setTextColor(com.google.android.material.color.MaterialColors.getColor(alertDialog.getContext(), R.attr.colorPrimary, android.graphics.Color.BLACK));
        } else {
            finish();
        }
    }

    /**
     * Applies the downloaded pack end to end and reports the outcome through runOnUiThread: mode 4
     * for a failed extraction, mode 5 for an empty appfilter, mode 6 for success, and LaunchTask
     * mode 9 for any exception. It downloads widget images over HTTP, so it must run on a worker
     * thread.
     */
    public final void applyTheme() {
        try {
            String packageId = themeItem.iconPack.id;
            File zipFile = new File(getExternalFilesDir("theme_packs"), packageId + ".zip");
            File extractDir = new File(activityContext.getExternalFilesDir("theme_packs"), packageId);

            // Only extract if not already extracted
            if (!DatabaseExecutor.isThemeInstalled(activityContext, packageId)) {

                // The zip is extracted only when DatabaseExecutor does not already report the pack
                // as installed, so reapplying an installed theme reuses the existing folder.
                boolean extracted = DatabaseExecutor.extractTheme(zipFile, extractDir);

                if (!extracted) {
                    runOnUiThread(new unnamed.DetailRunnable(this, (byte) 4));
                    return;
                }
            }

            // Check if appfilter.xml exists in external theme_packs folder (downloaded separately)
            File appFilterFile = new File(getExternalFilesDir("theme_packs"), "appfilter.xml");

            // The appfilter.xml sitting directly in theme_packs, where downloadAppFilter writes
            // it, takes priority over the copy inside the extracted pack. That shared file is not
            // per pack.
            if (appFilterFile.exists()) {
                Log.d("ThemeApply", "Using downloaded appfilter.xml: " + appFilterFile.getAbsolutePath());
            } else {
                // Fallback: try to find in extracted folder
                appFilterFile = new File(extractDir, "appfilter.xml");
                Log.d("ThemeApply", "Using extracted appfilter.xml: " + appFilterFile.getAbsolutePath());
            }

            List<XMLParserObj> objList = AppFilterParser.parse(appFilterFile);
            // An empty parse stops here, before the database is cleared, so the current theme's
            // icons remain.
            if (objList.isEmpty()) {
                runOnUiThread(new unnamed.DetailRunnable(this, (byte) 5));
                return;
            }

            NavigationHost dao2 = FileExplorerApp.getDatabase().getLocalThemeInfoDao();

            // Existing rows are cleared before the new entries are built; the new list is inserted
            // only near the end of this method.
            dao2.clearAll();

            List<unnamed.IconEntry> entries = new ArrayList<>();

            int count = 0;
            int validIconCount = 0;
            int skippedNoComponent = 0;

            for (XMLParserObj obj : objList) {

                // A null split means the component string could not be divided into a package and
                // an activity; such entries are counted and skipped.
                String[] parts = AppFilterParser.splitComponent(obj.pkgName);
                if (parts == null) {
                    skippedNoComponent++;
                    Log.d("ThemeApply", "Skipped: no component parts for: " + obj.pkgName);
                    continue;
                }

                String pkgName = parts[0];
                String activityName = parts[1];
                String iconName = obj.iconName;

                // An entry is kept only when its drawable resolves to a file in the extracted
                // folder; misses are counted in count for the summary log.
                File iconFile = unnamed.PackIcons.findIconFile(extractDir, iconName);

                if (iconFile != null) {
                    Log.d("ThemeApply", "Adding entry: pkg=" + pkgName + ", activity=" + activityName + ", drawable=" + iconName + ", iconPath=" + iconFile.getAbsolutePath());

                    unnamed.IconEntry entry = new unnamed.IconEntry();
                    String iconPath1 = iconFile.getAbsolutePath();
                    entry.iconPackId = packageId;
                    entry.packageName = pkgName;
                    entry.activityName = activityName;
                    entry.iconPath = iconPath1;
                    entry.drawableName = iconName;

                    entries.add(entry);
                    validIconCount++;
                } else {
                    count++;
                    Log.w("ThemeApply", "Skipped: icon file NOT FOUND for drawable: " + iconName + " (pkg: " + pkgName + ")");
                }
            }

            Log.i("ThemeApply", "Theme parsing complete: " + validIconCount + " icons added, " + skippedNoComponent + " skipped (no component), " + count + " skipped (icon file not found)");

            // Process SystemIcons from appfilter.xml
            Log.i("ThemeApply", "Processing system icons...");

            int systemIconsAdded = 0;

            // Second pass over the same list: every component that names a launcher system icon
            // becomes a row with an empty activity name. An item can therefore yield both an app
            // row from the first pass and a system row here.
            for (XMLParserObj obj : objList) {

                String componentName = obj.pkgName;
                String drawableName = obj.iconName;

                String iconPack = componentName;
                if (componentName.startsWith("ComponentInfo{") && componentName.endsWith("}")) {
                    // Strips the 14-character "ComponentInfo{" prefix and the closing brace, then
                    // keeps the text before "/". Example: "ComponentInfo{computer.this.pc/x}"
                    // becomes "computer.this.pc".
                    iconPack = componentName.substring(14, componentName.length() - 1);
                    if (iconPack.contains("/")) {
                        iconPack = iconPack.substring(0, iconPack.indexOf("/"));
                    }
                }

                // Check if this icon pack is in our SystemIcons list
                boolean isSystemIcon = iconPack.contains("computer.user") ||
                        iconPack.contains("computer.this.pc") ||
                        iconPack.contains("computer.recycle.bin") ||
                        iconPack.contains("computer.network") ||
                        iconPack.contains("computer.theme") ||
                        iconPack.contains("launcher_widget_setting") ||
                        iconPack.contains("launcher_wallpaper") ||
                        iconPack.contains("launcher_app_locked") ||
                        iconPack.contains("launcher_app_hidden") ||
                        iconPack.contains("launcher_flash") ||
                        iconPack.contains("launcher_booster") ||
                        iconPack.contains("computer.desktop.newfolder") ||
                        iconPack.contains("computer.normal.startmenu") ||
                        iconPack.contains("computer.selected.startmenu") ||
                        iconPack.contains("computer.taskbar.arrow") ||
                        iconPack.contains("computer.taskbar.people") ||
                        iconPack.contains("computer.taskbar.cortana") ||
                        iconPack.contains("computer.notification") ||
                        iconPack.contains("computer.new.notification");

                if (isSystemIcon) {

                    // For SystemIcons, search for the icon file with the specified drawable name
                    File iconFile = unnamed.PackIcons.findIconFile(extractDir, drawableName);

                    if (iconFile != null) {
                        unnamed.IconEntry entry = new unnamed.IconEntry();
                        String iconPath1 = iconFile.getAbsolutePath();
                        entry.iconPackId = packageId;
                        entry.packageName = iconPack; // Use iconPack for SystemIcons
                        entry.activityName = "";
                        entry.iconPath = iconPath1;
                        entry.drawableName = drawableName;

                        entries.add(entry);
                        systemIconsAdded++;
                        Log.d("ThemeApply", "Added system icon: " + iconPack + " (original: " + componentName + ") -> " + drawableName);

                        // The new-folder icon also becomes the folder theme and is saved as
                        // "theme_folder_name".
                        if (iconPack.contains("computer.desktop.newfolder")) {
                            // Set theme for folder items
                            LauncherUtils2.setThemeForItems(packageId, drawableName);
                            SharedPreferences prefs = LauncherUtils.getPrefs(activityContext);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString("theme_folder_name", drawableName);

                            edit.apply();

                            Log.d("ThemeApply", "Updated folder icon: " + drawableName);
                        }
                    }
                }
            }

            Log.i("ThemeApply", "System icon processing complete: " + systemIconsAdded + " system icons added");

            try {
                // Clear old theme configuration before applying new theme
                getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().remove("local_launcher_params_json").remove("local_launcher_theme_icons").remove("local_icon_bg_path").remove("local_icon_mask_path").remove("local_front_panel_path").remove("use_foreground_icon").apply();

                Log.i("ThemeApply", "Cleared previous theme configuration");

                // Save LauncherParam JSON and theme icon list
                if (objList.size() > 1 && objList.get(1).pkgName != null && !objList.get(1).pkgName.isEmpty() && objList.get(1).pkgName.contains("icon_size_factor")) { // LauncherParam JSON

                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("local_launcher_params_json", objList.get(1).pkgName).apply();

                    Log.d("ThemeApply", "Saved LauncherParam JSON: " + objList.get(1).pkgName);
                }

                // The third item holds a brace-wrapped, comma-separated icon list. Example: "{a,
                // b,c}" becomes "a", " b", "c", which are trimmed, and only the names whose files
                // exist are saved as "a,b,c".
                if (objList.size() > 2 && objList.get(2).pkgName != null && !objList.get(2).pkgName.isEmpty() && objList.get(2).pkgName.contains(",")) { // Theme icons list

                    String[] iconNames = objList.get(2).pkgName.replace("{", "").replace("}", "").split(",");

                    // Only keep icon names that have an extracted icon file
                    StringBuilder validatedIconsBuilder = new StringBuilder();

                    int validIcons = 0;
                    int skippedIcons = 0;

                    for (String iconName : iconNames) {

                        iconName = iconName.trim();
                        if (!iconName.isEmpty()) {
                            // Check if this icon file actually exists in the extracted theme
                            File iconFile = unnamed.PackIcons.findIconFile(extractDir, iconName);

                            if (iconFile != null) {
                                // A comma is written only before the second and later valid names,
                                // so skipped names leave no empty slots.
                                if (validIcons > 0) {
                                    validatedIconsBuilder.append(",");
                                }
                                validatedIconsBuilder.append(iconName);

                                validIcons++;
                            } else {
                                skippedIcons++;
                                Log.d("ThemeApply", "Skipping non-existent icon: " + iconName);
                            }
                        }
                    }

                    String validatedIcons = validatedIconsBuilder.toString();

                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("local_launcher_theme_icons", validatedIcons).apply();

                    Log.d("ThemeApply", "Saved theme icons list: " + validIcons + " valid icons, " + skippedIcons + " skipped");

                    Log.d("ThemeApply", "Valid icons: " + validatedIcons);
                }

                // Icon background from the "blank" drawable
                File bgIconFile = unnamed.PackIcons.findIconFile(extractDir, "blank");

                if (bgIconFile != null) {
                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("local_icon_bg_path", bgIconFile.getAbsolutePath()).apply();

                    Log.d("ThemeApply", "Saved icon background path: " + bgIconFile.getAbsolutePath());
                }

                // Save foreground icon flag from theme metadata
                getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putBoolean("use_foreground_icon", themeItem.useForegroundIcon).apply();

                // Load IconMask and FrontPanel from LauncherParam JSON
                String launcherParamJson = getSharedPreferences("theme_prefs", MODE_PRIVATE).getString("local_launcher_params_json", null);
                if (launcherParamJson != null && !launcherParamJson.isEmpty()) {
                    try {
                        unnamed.JsonParser2 gson = new unnamed.JsonParser2((byte) 2);
                        LauncherParam params = gson.fromJson(launcherParamJson, new unnamed.TypeToken<>(LauncherParam.class));
                        if (params != null) {
                            // The mask and front-panel paths are saved only when the named
                            // drawable resolves to a file in the extracted folder.
                            if (params.icon_mask != null && !params.icon_mask.isEmpty()) {
                                File iconMaskFile = unnamed.PackIcons.findIconFile(extractDir, params.icon_mask);
                                if (iconMaskFile != null) {
                                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("local_icon_mask_path", iconMaskFile.getAbsolutePath()).apply();
                                    Log.d("ThemeApply", "Saved icon mask path: " + iconMaskFile.getAbsolutePath());
                                }
                            }
                            if (params.front_panel != null && !params.front_panel.isEmpty()) {
                                File frontPanelFile = unnamed.PackIcons.findIconFile(extractDir, params.front_panel);
                                if (frontPanelFile != null) {
                                    getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("local_front_panel_path", frontPanelFile.getAbsolutePath()).apply();
                                    Log.d("ThemeApply", "Saved front panel path: " + frontPanelFile.getAbsolutePath());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ThemeApply", "Error parsing LauncherParam JSON", e);
                    }
                }

            } catch (Exception e) {
                Log.e("ThemeApply", "Error parsing icon background and mask", e);
            }

            // Rows are inserted only when some icon resolved; otherwise the table is left as
            // cleared above.
            if (!entries.isEmpty()) {
                dao2.insertAll(entries);
                Log.i("ThemeApply", "Inserted " + entries.size() + " total entries into database");
            }

            // Clear external theme package name to ensure mutual exclusivity
            android.preference.PreferenceManager.getDefaultSharedPreferences(this.activityContext)
                    .edit()
                    .putString("PACKAGE_NAME", null)
                    .apply();

            Log.i("ThemeApply", "Cleared external theme to ensure mutual exclusivity");

            // Save the applied package and theme IDs for local themes
            getSharedPreferences("theme_prefs", MODE_PRIVATE).edit().putString("applied_local_icon_pack_id", packageId).putString("applied_local_theme_id", themeItem.id).apply();
            LauncherUtil.saveAppliedItem(this, "Theme", themeItem);

            // The activity state is reset and then applied again with this context.
            ActivityStateUtils.reset();
            ActivityStateUtils.apply(this.activityContext);

            // Uses the wallpaper file stored beside the zip; if it is missing, the theme still
            // applies without it.
            applyWallpaper(zipFile);

            List<String> typesRequiringMask = new ArrayList<>();
            typesRequiringMask.add("SystemIcon");
            typesRequiringMask.add("LockedAppFolderIcon");
            typesRequiringMask.add("AppAdIcon");
            // These three item types have masking switched on in the view-item repository.
            FileExplorerApp.getInstance().getViewItemRepository().updateMask((ArrayList) typesRequiringMask);

            Log.i("ThemeApply", "Set useMask=true for icons without themed versions");

            // Download and store widget images from the theme
            if (themeItem.widgets != null && !themeItem.widgets.isEmpty()) {
                applyWidgets(themeItem.widgets, zipFile.getParentFile());
            }

            // Apply taskbar and start menu colors
            SharedPreferences pref2 = TileUtils.getSharedPrefs(getApplicationContext());
            SharedPreferences.Editor edit2 = pref2.edit();
            edit2.putString("taskbar_color", themeItem.themeColor);
            edit2.putString("startmenu_color", (themeItem.menuColor != null && !themeItem.menuColor.isEmpty()) ? themeItem.menuColor : "#CCEDEDED");

            edit2.putInt("color_pos", -1);
            edit2.apply();

            // Apply Text Color (Time Color)
            LauncherUtils.setTimeColor(activityContext, themeItem.textColor);

            // Apply Button/Menu Text Color
            if (themeItem.textColor != null && !themeItem.textColor.isEmpty()) {
                LauncherUtils.setStartMenuTextColor(activityContext, themeItem.textColor);
            }

            // Apply Button Color (Action Center)
            LauncherUtils.setActionCenterButtonColor(activityContext, themeItem.buttonColor);

            // Apply Widget Colors
            LauncherUtils.setWidgetTextColor(activityContext, themeItem.widgetTextColor);
            LauncherUtils.setWidgetBg1(activityContext, themeItem.widgetBg1);
            LauncherUtils.setWidgetBg2(activityContext, themeItem.widgetBg2);
            LauncherUtils.setWidgetEmpty(activityContext, themeItem.widgetEmpty);
            LauncherUtils.setWidgetFill(activityContext, themeItem.widgetFill);

            // Apply Outer Widget Background
            if (themeItem.widgetBackground != null && !themeItem.widgetBackground.isEmpty()) {
                SharedPreferences widgetPrefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
                SharedPreferences.Editor widgetEdit = widgetPrefs.edit();

                // widget_bg.png is written beside the zip, and its path is stored under
                // "widget_back_path" in theme_prefs once widgetEdit is applied.
                downloadWidgetImage(themeItem.widgetBackground, zipFile.getParentFile(), "widget_bg.png", widgetEdit, "widget_back_path");

                widgetEdit.apply();

                // Reset the cached widget background state
                synchronized (CryptoMode.class) {
                    CryptoMode.cachedValue = null;
                    CryptoMode.cacheTime = 0;
                    CryptoMode.cachedKey = null;
                }

                CryptoMode.reloadCache(activityContext);

            } else {

                // If no widget background is defined in theme, ensure it's cleared (for clearing old data)
                LauncherUtils.clearWidgetBack(activityContext);
                // Reset the cached widget background state
                synchronized (CryptoMode.class) {
                    CryptoMode.cachedValue = null;
                    CryptoMode.cacheTime = 0;
                    CryptoMode.cachedKey = null;
                }
            }

            Intent colorIntent = new Intent(MainActivity.THEME_CHANGED_ACTION);
            // setPackage limits the broadcast to this app's own receivers.
            colorIntent.setPackage(getPackageName());
            sendBroadcast(colorIntent);

            runOnUiThread(new unnamed.DetailRunnable(this, (byte) 6));

        } catch (Exception ex) {
            unnamed.ErrorLog.log("ThemeDetailActivity", ex);
            runOnUiThread(new unnamed.LaunchTask(this, ex, (byte) 9));
        }
    }

    /**
     * Resets the clock and date preferences, then downloads images for each clock widget into
     * themeDir/widgets/<id> and records their local paths. The keys are removed first, so a failed
     * or missing image leaves no path from an older theme.
     */
    public final void applyWidgets(List<ThemeWidget> widgets, File themeDir) {
        SharedPreferences prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Clear old widget data
        editor.remove("local_clock_bg");
        editor.remove("local_clock_hour");
        editor.remove("local_clock_minute");
        editor.remove("local_clock_second");
        editor.remove("show_date");

        for (ThemeWidget tw : widgets) {
            // Entries with no widget payload are skipped.
            if (tw.widget == null) {
                continue;
            }

            com.calroro.w10launcher.model.WidgetInfo widget = tw.widget;
            // A widget without an id gets a time-based folder name, so each apply creates a new
            // folder for it.
            String widgetId = widget.id != null ? widget.id : "widget_" + System.currentTimeMillis();
            File widgetStorageDir = new File(themeDir, "widgets/" + widgetId);

            if (!widgetStorageDir.exists()) {
                widgetStorageDir.mkdirs();
            }

            // Only clock widgets, matched case-insensitively as "Analog Clock" or "Clock", are
            // processed; other types are ignored.
            if (widget.type != null && ("Analog Clock".equalsIgnoreCase(widget.type) || "Clock".equalsIgnoreCase(widget.type))) {
                // Auto-download and save paths
                downloadWidgetImage(widget.backgroundImage, widgetStorageDir, "clock_bg.png", editor, "local_clock_bg");
                downloadWidgetImage(widget.hourHandImage, widgetStorageDir, "clock_hour.png", editor, "local_clock_hour");
                downloadWidgetImage(widget.minuteHandImage, widgetStorageDir, "clock_minute.png", editor, "local_clock_minute");
                downloadWidgetImage(widget.secondHandImage, widgetStorageDir, "clock_second.png", editor, "local_clock_second");

                // Explicitly set the date visibility
                editor.putBoolean("show_date", widget.showDate).commit();
            }
        }

        // Writes the removals and every path that downloadWidgetImage queued on this editor.
        editor.apply();
        Log.d("ThemeApply", "Widget images processed and saved.");
    }

    /**
     * Streams the URL into appfilter.xml in themeFile's folder, not into a file named after the
     * pack, and replaces any earlier copy. Errors are thrown to the caller; getInputStream throws
     * IOException on HTTP error statuses, so an error page is not saved.
     */
    public static void downloadAppFilter(File themeFile, String url) throws IOException {
        File parentDir = themeFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        File appFilterFile = new File(parentDir, "appfilter.xml");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both connect and read time out after 15 seconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(appFilterFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Streams the URL into the "<name>_wallpaper.jpg" file next to the zip, the same name
     * applyWallpaper looks for, with 15-second timeouts. Failures are thrown to the caller.
     */
    public static void downloadWallpaper(File themeFile, String url) throws IOException {
        File parentDir = themeFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
        String wallpaperName = themeFile.getName().replace(".zip", "_wallpaper.jpg");
        File wallpaperFile = new File(parentDir, wallpaperName);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(wallpaperFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Downloads one image into parentDir/fileName and queues its path under prefKey on the
     * caller's editor, which the caller must apply. Network or file errors are only logged, so the
     * key keeps whatever value the caller set beforehand.
     */
    public static void downloadWidgetImage(String url, File parentDir, String fileName, android.content.SharedPreferences.Editor editor, String prefKey) {

        // A null or empty URL does nothing, so a theme that omits an image leaves its key
        // untouched.
        if (url == null || url.isEmpty()) {
            return;
        }

        File localFile = new File(parentDir, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);

            try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(localFile)) {

                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }

                // The path is queued only after the whole body has been copied without an
                // exception.
                editor.putString(prefKey, localFile.getAbsolutePath());
                Log.d("ThemeApply", "Saved widget image: " + localFile.getAbsolutePath());

            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            Log.e("ThemeApply", "Error downloading widget image: " + url, e);
        }
    }

    /**
     * Rebuilds the button's rounded fill. The 28 dp radius is converted to pixels; at density 2.75
     * that gives 77 px.
     */
    public final void setRoundedButtonBackground() {
        GradientDrawable shape = new GradientDrawable();
        float cornerPx = 28f * getResources().getDisplayMetrics().density;

        shape.setCornerRadius(cornerPx);

        int buttonColor = Color.parseColor("#0084FF");
        shape.setColor(buttonColor);

        applyButton.setBackground(shape);
    }

    /**
     * Returns the possibly updated theme JSON and its list position to the caller with RESULT_OK.
     * It only sets the result and does not finish the activity, and it does nothing when the
     * position or theme is missing.
     */
    public final void finishWithResult() {
        if (itemPosition != -1 && themeItem != null) {
            Intent resultIntent = new Intent();
            unnamed.JsonParser2 gson2 = new unnamed.JsonParser2((byte) 2);
            resultIntent.putExtra("updated_theme_json", gson2.toJson(themeItem));
            resultIntent.putExtra("updated_position", itemPosition);
            resultIntent.putExtra("isWallpaperApplied", true);
            setResult(RESULT_OK, resultIntent);
        }
    }

    /**
     * Offers a free unlock for the paid theme named in the message. UnlockClickListener receives
     * the target file and the viaCheckin flag, which startThemeDownload passes as false. Cancel
     * has no listener, so it only dismisses the dialog.
     */
    public final void showUnlockDialog(File themeFile, boolean viaCheckin) {
        DialogBuilder builder = new DialogBuilder(new ThemedContext(this, R.style.AlertDialogCustom), 0);
        String title = activityContext.getString(R.string.unlock_premium_theme);
        AlertParams params = builder.params;
        params.title = title;
        params.message = activityContext.getString(R.string.free_theme_unlock_x, themeItem.name);

        builder.setPositiveButton(activityContext.getString(R.string.unlock_for_free), new unnamed.UnlockClickListener(this, viaCheckin, themeFile));
        builder.setNegativeButton(activityContext.getString(R.string.cancel), null);
        builder.show();
    }

}
