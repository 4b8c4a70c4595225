/*
 * Shows one wallpaper full screen and lets the user apply, share or leave it, with an optional
 * interstitial ad shown on the way out. The wallpaper comes from intent extras, either as one
 * serialized JSON item or as separate fields, and onCreate picks one renderer for it: layered
 * parallax, video, 3D model or a plain cropped image. The static wallpaperChanged flag is cleared
 * on a fresh start and set by reportWallpaperApplied, and finish reads it to return the updated
 * item to the caller. wallpaperApplied is kept in the saved state so that a recreated screen
 * replays the success animation. fetchWallpaperDetails queues a request on the app-wide request
 * queue, choosing the endpoint and id key from the stock and type flags.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import org.json.JSONObject;

import unnamed.JsonParser2;
import unnamed.LoadedInterstitial;
import unnamed.LaunchTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DetailClickListener;
import unnamed.DetailRunnable;
import unnamed.WallpaperDetailRequest;
import unnamed.WallpaperDetailResponseListener;
import unnamed.PreviewBitmapCallback;
import unnamed.SharedHelper;
import unnamed.ErrorLog;
import unnamed.ActivityThemer;
import com.bumptech.glide.RequestBuilder;
import unnamed.LauncherUtil;
import unnamed.AdCallbackTask;
import unnamed.Callback;
import unnamed.WindowInsetsHelper;
import unnamed.AdLoadCallback;
import unnamed.ImageCacheStrategy;
import unnamed.SilentErrorListener;
import unnamed.Preconditions;
import unnamed.LauncherUtils;
import unnamed.ShareClickListener;
import unnamed.TypeToken;
import unnamed.BaseActivity;
import unnamed.WindowAttributesHelper;
import unnamed.ConsentForm;
import unnamed.ResourceWrapper;

public class WallpaperDetailActivity extends BaseActivity {
    public static final SharedHelper sharedHelper = new SharedHelper();

    public static final String TAG = MainActivity.TAG;
    public ImageView previewView;
    public ParallaxView parallaxView;
    public VideoWallpaperView videoView;
    public ThreeDWallpaperView threeDView;
    public TextView titleView;
    public TextView metaView;
    public TextView fixedOptionView;
    public TextView scrollOptionView;
    public Button applyButton;
    public ImageView shareButton;
    public ProgressBar loadingBar;
    public View applyOverlay;
    public ProgressBar applyProgress;
    public ImageView applyDoneIcon;
    public TextView applyStatus;
    /**
     * True once showAppliedAnimation has run; it is written to the saved state so the success
     * overlay comes back after recreation.
     */
    public boolean wallpaperApplied;
    public boolean showAds = true;

    /**
     * Real display size in pixels, filled in onCreate; used as the Glide override size and as the
     * target size of centerCropBitmap.
     */
    public int screenWidth;
    public int screenHeight;

    public String imageUrl;
    public String wallpaperTitle;
    public String wallpaperId;
    public String itemJson;
    public boolean isParallax;
    public boolean isVideo;
    public boolean isThreeD;
    public com.calroro.w10launcher.model.WallpaperItem wallpaperItem;
    /**
     * Static, so it is shared by every instance and survives recreation; onCreate clears it only
     * on a fresh launch, and finish reads it to decide whether to return a result.
     */
    public static boolean wallpaperChanged = false;
    /**
     * Stays null unless an ad is assigned; finishWithAd checks for null and otherwise finishes
     * without an ad.
     */
    public LoadedInterstitial interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh launch clears the flag, so a wallpaper applied before a rotation still
        // produces a result when the recreated screen finishes.
        if (savedInstanceState == null) {
            wallpaperChanged = false;
        }
        ActivityThemer.apply(this);
        // Window features must be requested before setContentView, so the title removal and
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_detail);
        // Android R and later get the ALWAYS cutout mode; P and Q get SHORT_EDGES; older versions
        // keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowAttributesHelper.setDisplayCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowAttributesHelper.setDisplayCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }

        previewView = findViewById(R.id.iv_wallpaper_preview);
        parallaxView = findViewById(R.id.parallax_view);
        videoView = findViewById(R.id.video_wallpaper_view);
        threeDView = findViewById(R.id.threed_wallpaper_view);
        titleView = findViewById(R.id.tv_wallpaper_title);
        metaView = findViewById(R.id.tv_wallpaper_meta);
        applyButton = findViewById(R.id.btn_apply);
        shareButton = findViewById(R.id.iv_share);
        loadingBar = findViewById(R.id.progressBarDetail);
        applyOverlay = findViewById(R.id.fl_apply_overlay);
        applyProgress = findViewById(R.id.pb_apply);
        applyDoneIcon = findViewById(R.id.iv_apply_done);
        applyStatus = findViewById(R.id.tv_apply_status);

        ImageView back = findViewById(R.id.iv_back_detail);
        View topInsetsRoot = findViewById(R.id.fl_top_insets);
        WindowInsetsHelper.applyInsets(topInsetsRoot, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        View bottomInsetsRoot = findViewById(R.id.fl_bottom_insets);
        WindowInsetsHelper.applyInsets(bottomInsetsRoot, ViewGroup.LayoutParams.WRAP_CONTENT, false, true);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics counts the system bar areas, so these are the full physical screen
        // dimensions rather than the app window size.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        fixedOptionView = findViewById(R.id.tv_option_fixed);
        scrollOptionView = findViewById(R.id.tv_option_scrollable);

        fixedOptionView.setOnClickListener(new DetailClickListener(this, (byte) 0));
        scrollOptionView.setOnClickListener(new DetailClickListener(this, (byte) 1));

        // A JSON item takes priority; when it is present, the url, title and wallpaper_id extras
        // are ignored.
        itemJson = getIntent().getStringExtra("item_json");
        isParallax = getIntent().getBooleanExtra("is_parallax", false);
        isVideo = getIntent().getBooleanExtra("is_video", false);
        isThreeD = getIntent().getBooleanExtra("is_3d", false);

        if (itemJson != null) {
            try {
                // If parsing throws, wallpaperItem and imageUrl stay null, so none of the preview
                // branches below run and finish returns no result.
                JsonParser2 deserializer = new JsonParser2((byte) 2);
                wallpaperItem = deserializer.fromJson(itemJson,
                        new TypeToken<>(com.calroro.w10launcher.model.WallpaperItem.class));
                imageUrl = wallpaperItem.imageUrl;
                wallpaperTitle = wallpaperItem.title;
                wallpaperId = wallpaperItem.id;
                metaView.setText(
                        getString(R.string.stats_format, LauncherUtil.formatFileSize(wallpaperItem.fileSize),
                                String.valueOf(wallpaperItem.downloadCount)));
            } catch (Exception e) {
                ErrorLog.logException("WallpaperDetailActivity", e);
            }
        } else {
            imageUrl = getIntent().getStringExtra("url");
            wallpaperTitle = getIntent().getStringExtra("title");
            wallpaperId = getIntent().getStringExtra("wallpaper_id");

            // Build a minimal WallpaperItem from the individual extras
            wallpaperItem = new com.calroro.w10launcher.model.WallpaperItem();
            wallpaperItem.id = wallpaperId;
            wallpaperItem.title = wallpaperTitle;
            wallpaperItem.imageUrl = imageUrl;
            wallpaperItem.backFactor = getIntent().getFloatExtra("back_factor", -0.5f);
            wallpaperItem.middleFactor = getIntent().getFloatExtra("middle_factor", 0.5f);
            wallpaperItem.topFactor = getIntent().getFloatExtra("top_factor", 1.1f);
            wallpaperItem.backgroundUrl = getIntent().getStringExtra("background_url");
            wallpaperItem.cameraDistance = getIntent().getFloatExtra("camera_distance", 0f);
            wallpaperItem.maxYawOffset = getIntent().getIntExtra("max_yaw_offset", 15);
            wallpaperItem.maxPitchOffset = getIntent().getIntExtra("max_pitch_offset", 15);

        }

        if (wallpaperTitle != null) {
            titleView.setText(wallpaperTitle);
        }

        // The branches are tried in order (parallax, video, 3D, static image) and the first match
        // wins; only the static-image branch leaves the wallpaper toggle row visible.
        if (isParallax && wallpaperItem != null && wallpaperItem.backUrl != null) {
            previewView.setVisibility(View.GONE);
            parallaxView.setVisibility(View.VISIBLE);
            if (videoView != null)
                videoView.setVisibility(View.GONE);
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);

            if (wallpaperItem != null) {
                // The three layers load in parallel; the bitmap slots and the single-element
                // counter are arrays so every callback can write to the same storage, and index
                // keeps the back, middle, top order.
                final Bitmap[] bitmaps = new Bitmap[3];
                final int[] loadedCount = { 0 };
                String[] urls = { wallpaperItem.backUrl, wallpaperItem.middleUrl, wallpaperItem.topUrl };
                for (int i = 0; i < 3; i++) {
                    final int index = i;
                    // Each layer is decoded at screen size, and the ALL disk strategy caches both
                    // the source and the resized result.
                    RequestBuilder<Bitmap> request = Glide.with(this)
                            .asBitmap()
                            .load(urls[i])
                            .override(screenWidth, screenHeight)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.into(new PreviewBitmapCallback(this, bitmaps, index, loadedCount));
                }
            }
        } else if (isVideo && wallpaperItem != null) {
            // The play URL falls back from videoUrl to fileUrl to imageUrl; if all three are null
            // the video view stays hidden and no preview is shown.
            String playUrl = wallpaperItem.videoUrl != null ? wallpaperItem.videoUrl
                    : (wallpaperItem.fileUrl != null ? wallpaperItem.fileUrl : wallpaperItem.imageUrl);
            previewView.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null && playUrl != null) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoUrl(playUrl);
            }
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (isThreeD && wallpaperItem != null && wallpaperItem.modelUrl != null) {
            previewView.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null)
                videoView.setVisibility(View.GONE);
            if (threeDView != null) {
                threeDView.setVisibility(View.VISIBLE);
                // Every 3D setting comes from the item; with extras-only input, the yaw and pitch
                // limits default to 15 from the branch above.
                threeDView.setModel(wallpaperItem.modelUrl, wallpaperItem.backgroundUrl,
                        wallpaperItem.cameraDistance, wallpaperItem.useAsBackground, wallpaperItem.maxYawOffset,
                        wallpaperItem.maxPitchOffset, wallpaperItem.cameraAzimuth, wallpaperItem.cameraPolar);
                Log.d("3DWallpaper", "Applying offsets in detail: " + wallpaperItem.maxYawOffset + ", "
                        + wallpaperItem.maxPitchOffset);
            }
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (imageUrl != null) {
            // centerCrop fills the preview without distortion and trims whichever dimension
            // overflows the screen ratio.
            Glide.with(this)
                    .load(imageUrl)
                    .override(screenWidth, screenHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(previewView);
            previewView.setOnClickListener(new DetailClickListener(this, (byte) 4));
            parallaxView.setVisibility(View.GONE);
            if (videoView != null)
                videoView.setVisibility(View.GONE);
            if (threeDView != null)
                threeDView.setVisibility(View.GONE);
        }

        back.setOnClickListener(new DetailClickListener(this, (byte) 2));

        applyButton.setOnClickListener(new DetailClickListener(this, (byte) 3));

        ImageView shareView = findViewById(R.id.iv_share);
        shareView.setOnClickListener(new ShareClickListener(this, shareView, (byte) 7));

        // An interstitial is requested only when the user is not on the pro version, canShowAds
        // allows it and ads are enabled app-wide; AdLoadCallback receives the load result.
        if (!MainActivity.isProVersion && LauncherUtils.canShowAds(this) && FileExplorerApp.adsEnabled) {
            String adUnitId = getString(R.string.admob_interstitial);
            ConsentForm adRequest = new ConsentForm((byte) 1);
            Callback.load(this, adUnitId, new ResourceWrapper(adRequest),
                    new AdLoadCallback(this, (byte) 3));
        }

        // Replaying the animation also sets wallpaperApplied again, so the flag carries through
        // further recreations.
        if (savedInstanceState != null && savedInstanceState.getBoolean("wallpaperApplied")) {
            showAppliedAnimation();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putBoolean("wallpaperApplied", wallpaperApplied);
    }

    @Override
    public final void finish() {
        // Without an applied change or an item id, no result is set, so the caller gets the
        // default cancelled result.
        if (wallpaperChanged && wallpaperItem != null && wallpaperItem.id != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("updated_item_json", new JsonParser2((byte) 2).toJson(wallpaperItem));
            resultIntent.putExtra("wallpaper_id", wallpaperItem.id);
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    /**
     * Crops the centre region that matches the screen's aspect ratio and scales it to screen size.
     * Example: screen 1080x2400 and bitmap 2000x2000 give scaleX 0.54, scaleY 1.2, scale 1.2, a
     * crop of 900x2000 at x offset 550, and a matrix scale of 1.2 on both axes, producing
     * 1080x2400. The bitmap must have non-zero dimensions and the screen size must already be set.
     */
    public final Bitmap centerCropBitmap(Bitmap original) {
        float scaleX = (float) screenWidth / original.getWidth();
        float scaleY = (float) screenHeight / original.getHeight();
        float scale = Math.max(scaleX, scaleY);

        // Clamping to the source size keeps the crop rectangle inside the bitmap when rounding
        // pushes it over by a pixel.
        int scaledWidth = Math.min(original.getWidth(), Math.round(screenWidth / scale));
        int scaledHeight = Math.min(original.getHeight(), Math.round(screenHeight / scale));

        int xOffset = (original.getWidth() - scaledWidth) / 2;
        int yOffset = (original.getHeight() - scaledHeight) / 2;

        Matrix matrix = new Matrix();
        matrix.setScale((float) screenWidth / scaledWidth, (float) screenHeight / scaledHeight);

        return Bitmap.createBitmap(original, xOffset, yOffset, scaledWidth, scaledHeight, matrix, true);
    }

    public final void fetchWallpaperDetails() {
        // Without an id there is nothing to look up, so no request is made.
        if (wallpaperId == null || wallpaperId.isEmpty())
            return;

        boolean isStock = getIntent().getBooleanExtra("is_stock", false);
        String url;

        // Stock items use a per-type endpoint with parallax checked first, so a parallax item that
        // is also flagged as video goes to the parallax endpoint; every non-stock item shares one
        // endpoint.
        if (isStock) {
            if (isParallax)
                url = "https://api.wallpaper-service.example/parallax-wallpapers-api";
            else if (isVideo)
                url = "https://api.wallpaper-service.example/video-wallpapers-api";
            else if (isThreeD)
                url = "https://api.wallpaper-service.example/threed-wallpapers-api";
            else
                url = "https://api.wallpaper-service.example/stock-wallpapers-api";
        } else {
            url = "https://api.wallpaper-service.example/wallpaper-download";
        }

        try {
            JSONObject params = new JSONObject();
            // Stock endpoints take the id under "id", the other endpoint takes it under
            // "wallpaper_id".
            if (isStock) {
                params.put("id", wallpaperId);
            } else {
                params.put("wallpaper_id", wallpaperId);
            }

            WallpaperDetailRequest request = new WallpaperDetailRequest(this,
                    url, params,
                    new WallpaperDetailResponseListener(this), new SilentErrorListener((byte) 4));
            // The response goes to WallpaperDetailResponseListener and any error goes to
            // SilentErrorListener.
            FileExplorerApp.getInstance().getRequestQueue().add(request);
        } catch (Exception e) {
            ErrorLog.logException("WallpaperDetailActivity", e);
        }
    }

    public final void reportWallpaperApplied() {
        // Setting the static flag is what makes finish return the updated item to the caller.
        wallpaperChanged = true;
        LauncherUtil.saveAppliedItem(this, "Wallpapers", wallpaperItem);
    }

    // Shows the loaded interstitial before finishing when ads are allowed, otherwise finishes right away
    public final void finishWithAd() {
        if (interstitialAd != null && !MainActivity.isProVersion && LauncherUtils.canShowAds(this)) {
            // The content callback is attached before the ad can be shown, so it is in place for
            // the display.
            interstitialAd.setContentCallback(new AdCallbackTask(this, (byte) 5));
            LoadedInterstitial ad = interstitialAd;
            // The ad is shown here only when runDeferred returns false.
            if (!ImageCacheStrategy.runDeferred(this, new LaunchTask(this, ad, (byte) 18),
                    new DetailRunnable(this, (byte) 0))) {
                ad.show(this);
            }
        } else {
            finish();
        }
    }

    public final void showAppliedAnimation() {
        // The flag is set before the overlay check, so it is saved even when the screen finishes
        // straight away.
        wallpaperApplied = true;
        if (applyOverlay == null) {
            finishWithAd();
            return;
        }
        applyProgress.setVisibility(View.GONE);
        applyStatus.setText(R.string.wallpaper_set_successfully);
        // The tick grows from 40% to full size over 250 ms, and the overshoot makes it briefly
        // pass full size before settling.
        applyDoneIcon.setScaleX(0.4f);
        applyDoneIcon.setScaleY(0.4f);
        applyDoneIcon.setVisibility(View.VISIBLE);
        applyDoneIcon.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(250)
                .setInterpolator(new OvershootInterpolator())
                .start();
        // The 900 ms delay leaves the finished tick on screen for a while after its 250 ms
        // animation ends.
        applyOverlay.postDelayed(new DetailRunnable(this, (byte) 1), 900);
    }
}
