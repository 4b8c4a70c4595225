/*
 * Shows one wallpaper full-screen and lets the user set, download or share it. onCreate reads the
 * "image_name" extra and fetchFullResolutionImage loads it with Glide at screen size. The result
 * is kept as a private copy in imageBitmap, and the three action buttons appear only once it
 * arrives. Each action reads imageBitmap: download runs WallpaperSaver on a worker thread, share
 * writes a JPEG and offers it through a FileProvider chooser, and set confirms through
 * SetWallpaperDialog before saving Wallpaper.jpg and recording its path. EasyPermissions routes
 * storage permission results back into onPermissionsGranted, which restarts the download.
 */
package com.calroro.w10launcher.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.protheme.launcher.winx2.launcher.R;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.dialogs.SetWallpaperDialog;
import unnamed.LauncherUtil;
import unnamed.LauncherUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FullScreenViewActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "FullScreenViewActivity";
    /**
     * Request code passed when asking for storage permission; onPermissionsGranted acts only on
     * results carrying this value.
     */
    private static final int RC_STORAGE_PERM = 33;

    private String selectedPhoto;
    private ImageView iv_preview;
    /**
     * Null until Glide delivers the image; set, download and share all read this field rather than
     * reloading.
     */
    private Bitmap imageBitmap;
    private Activity mContext;
    private LinearLayout llSetWallpaper, llDownloadWallpaper, llshare;
    private ProgressBar pbLoader;
    private WallpaperSaver utils;
    /**
     * The "Applying Wallpaper" spinner built in onCreate, shown by showProgressDialog and closed
     * by dismissProgressDialog once a wallpaper has been saved.
     */
    private ProgressDialog pd_progressDialog;

    private void dismissProgressDialog() {

        try {
            // Dismissal is skipped when the dialog is not showing or the activity is finishing;
            // any exception is printed, not thrown.
            if (pd_progressDialog != null && pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void fetchFullResolutionImage(String selectedPhoto) {
        String imageUrl = "https://wallpapers.example/images/" + selectedPhoto;

        // The false result is used as the target width and the true result as the target height.
        int overrideWidth = LauncherUtil.getScreenDimension(mContext, false);
        int overrideHeight = LauncherUtil.getScreenDimension(mContext, true);

        // All actions are hidden while loading, so none can run before imageBitmap is set.
        pbLoader.setVisibility(View.VISIBLE);
        llSetWallpaper.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);
        llshare.setVisibility(View.GONE);

        // With override plus centerCrop, the bitmap fills the target size and the overflow is
        // cropped from the middle. For example, a 2000x1000 image on a 1080x2400 screen is scaled
        // by max(1080/2000, 2400/1000) = 2.4 to 4800x2400, then the centre 1080x2400 is kept.
        Glide.with(FullScreenViewActivity.this).asBitmap().load(imageUrl).override(overrideWidth, overrideHeight).centerCrop().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The false argument makes the copy immutable, and it is independent of the bitmap
                // Glide may reuse after the target is cleared.
                imageBitmap = bitmap.copy(bitmap.getConfig(), false);
                iv_preview.setImageBitmap(imageBitmap);

                pbLoader.setVisibility(View.GONE);
                llSetWallpaper.setVisibility(View.VISIBLE);
                llDownloadWallpaper.setVisibility(View.VISIBLE);
                llshare.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Only the spinner is hidden here; the action buttons stay gone, so nothing can
                // act on a missing image.
                pbLoader.setVisibility(View.GONE);
                super.onLoadFailed(errorDrawable);
            }

            // Nothing is released here; imageBitmap and the preview hold their own copy of the
            // last delivered bitmap, not Glide's pooled one.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Always writes to files/unsent/Shared.jpg, so each call replaces the previous image. A
     * write error is logged and null is returned.
     */
    private File getOutPutMediaFile(Bitmap bitmap) {
        File folder = new File(getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
        folder.mkdirs();
        File sdImageMainDirectory = new File(folder, "Shared.jpg");
        if (sdImageMainDirectory.exists()) {
            sdImageMainDirectory.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(sdImageMainDirectory)) {
            // Writes JPEG at quality 100; if compress reports failure, null is returned and
            // shareWallpaper turns that into a toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                return null;
            }
            fileOutputStream.flush();
        } catch (Exception error) {
            error.printStackTrace();
            return null;
        }
        return sdImageMainDirectory;
    }

    public void downloadWallpaper() {

        // The dialog cannot be cancelled, so it stays up until the save thread finishes.
        final ProgressDialog progress = new ProgressDialog(this, R.style.AlertDialogCustom);

        progress.setTitle("Downloading Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progress.show();


        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, with selectedPhoto passed as the image name and the
                // already loaded bitmap as content.
                utils.saveImageToSDCard(selectedPhoto, imageBitmap, FullScreenViewActivity.this);
                // The dialog is a view and must be dismissed on the UI thread, so the dismissal is
                // posted back after the save.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (progress.isShowing() && !isFinishing()) {
                                progress.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.llDownloadWallpaper) {
            // Permission is requested only below API 31 when storage permission is missing; on API
            // 31 and above the download starts directly. After a request, onPermissionsGranted
            // resumes the download.
            if (!EasyPermissions.hasPermissions(this, MainActivity.storagePermissions) && Build.VERSION.SDK_INT < 31) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_save), RC_STORAGE_PERM, MainActivity.storagePermissions);
            } else {
                downloadWallpaper();
            }
        } else if (id == R.id.llSetWallpaper) {
            // onOk saves to Wallpaper.jpg; sharing writes a separate file, so it does not
            // replace the set wallpaper.
            new SetWallpaperDialog(mContext, imageBitmap, new s.ConfirmListener() {
                @Override
                public void onOk() {
                    File folder = new File(getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The file is written into the same "unsent" folder used for sharing, but
                    // under Wallpaper.jpg, so a later share does not overwrite it.
                    File f = LauncherUtil.saveBitmapToFile(imageBitmap, folder, "Wallpaper.jpg");
                    Intent intent = new Intent();
                    intent.putExtra("wallpaper_path", f.getAbsolutePath());
                    // The launcher reads the wallpaper from this stored absolute path.
                    LauncherUtils.setWallpaperPath(mContext, f.getAbsolutePath());
                    // Closes the "Applying Wallpaper" dialog if it is showing.
                    dismissProgressDialog();
                }
            }).showDialog();

        } else if (id == R.id.llShare) {
            shareWallpaper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_full_screen_view);
        mContext = this;

        pd_progressDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setTitle("Applying Wallpaper");
        pd_progressDialog.setMessage("Please Wait...");
        pd_progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog

        Window window = getWindow();

        // On API 35 and above the window is laid out edge to edge. The listener clears the content
        // background and returns the insets unconsumed, so no padding is added for the system
        // bars.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            final View content = findViewById(android.R.id.content);
            content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    v.setBackgroundColor(Color.TRANSPARENT);

                    return insets;
                }
            });
        } else {
            // Before API 35, FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars.
            // The steps that follow make the status bar transparent so the image shows behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                window.setStatusBarColor(Color.TRANSPARENT);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // Asks for content to be laid out behind the status bar, using stable insets, without
            // hiding the bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        iv_preview = findViewById(R.id.iv_preview);
        llSetWallpaper = findViewById(R.id.llSetWallpaper);
        llDownloadWallpaper = findViewById(R.id.llDownloadWallpaper);
        llshare = findViewById(R.id.llShare);
        pbLoader = findViewById(R.id.pbLoader);

        utils = new WallpaperSaver(this);

        llSetWallpaper.setOnClickListener(this);
        llDownloadWallpaper.setOnClickListener(this);
        llshare.setOnClickListener(this);

        // An alpha of 70 out of 255 makes each button background about 27% opaque over the image.
        llSetWallpaper.getBackground().setAlpha(70);
        llDownloadWallpaper.getBackground().setAlpha(70);
        llshare.getBackground().setAlpha(70);

        selectedPhoto = getIntent().getStringExtra("image_name");
        // Without the extra, nothing is loaded and only a toast is shown.
        if (selectedPhoto != null) {
            fetchFullResolutionImage(selectedPhoto);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When any permission was denied with "don't ask again", only the system settings screen
        // can grant it, so a settings dialog is opened; otherwise a toast is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.AlertDialogCustom).build().show();
        } else {
            Toast.makeText(mContext, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_STORAGE_PERM) {
            // The granted list can be a subset of the requested permissions, so all storage
            // permissions are checked again before downloading.
            if (EasyPermissions.hasPermissions(mContext, MainActivity.storagePermissions)) {
                downloadWallpaper();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void shareWallpaper() {
        // Takes the bitmap on the UI thread before the worker starts, so the thread writes the
        // image shown at tap time.
        final Bitmap bitmap = imageBitmap;

        final ProgressDialog progress = new ProgressDialog(this, R.style.AlertDialogCustom);
        progress.setTitle("Sharing Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        progress.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // File writing and JPEG compression run on the worker thread to keep the UI
                // responsive.
                File mFile = getOutPutMediaFile(bitmap);

                // A null file gives a null uri, which the UI step reports as a failure. Otherwise
                // the authority is the package name plus ".fileprovider".
                Uri uri = mFile == null ? null : FileProvider.getUriForFile(FullScreenViewActivity.this, getPackageName() + ".fileprovider", mFile);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (uri == null) {
                                Toast.makeText(FullScreenViewActivity.this, "Failed to share image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // Lets the receiving app read the content URI, which points into this
                            // app's private files.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setType("image/jpeg");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "Select"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(FullScreenViewActivity.this, "Failed to share image", Toast.LENGTH_SHORT).show();
                        } finally {
                            // The finally block runs on every path, including the early return for
                            // a null uri, so the dialog never stays up.
                            if (progress != null && progress.isShowing() && !isFinishing()) {
                                progress.dismiss();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void showProgressDialog() {
        try {
            // Shows the shared dialog only if it is not already showing and the activity is not
            // finishing.
            if (pd_progressDialog != null && !pd_progressDialog.isShowing() && !isFinishing()) {
                pd_progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
