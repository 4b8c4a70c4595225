package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.ImageItem;
import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActivityThemer;
import unnamed.BaseActivity;
import unnamed.DocumentInfo;
import unnamed.FileInfoDialog;
import com.bumptech.glide.RequestBuilder;
import unnamed.ImagePagerAdapter;
import unnamed.ProgressDialogHelper;
import unnamed.ToastUtils;
import unnamed.UriMetadataResolver;
import unnamed.TaskRunnable5;
import unnamed.WallpaperTarget;
import unnamed.WindowInsetsHelper;

public class ImageViewerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Images backing the pager. Every action indexes it with pager.getCurrentItem() after checking
     * it is not empty.
     */
    public final ArrayList<ImageItem> imageList = new ArrayList<>();
    public ViewPager pager;
    public TextView nameView;
    /**
     * Built in onCreate with a wallpaper title so it is ready before the wallpaper action is used.
     */
    public ProgressDialogHelper progressDialog;
    public ImagePagerAdapter adapter;

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_set_wallpaper) {
            try {
                if (imageList == null || imageList.isEmpty()) return;
                String path = imageList.get(pager.getCurrentItem()).path;
                Object source;
                // Glide accepts both Uri and String models, so URI strings are parsed and plain
                // paths are passed as they are.
                if (path.startsWith("content://") || path.startsWith("file://")) {
                    source = Uri.parse(path);   // content or file Uri
                } else {
                    source = path;              // file system path
                }
                RequestBuilder<android.graphics.Bitmap> loadRequest = Glide.with(this).asBitmap().load(source);

                // The bitmap loads asynchronously and is delivered to WallpaperTarget. Only
                // exceptions thrown while building the request reach the catch below.
                loadRequest.into(new WallpaperTarget(this, (byte) 0));

            } catch (Exception e) {
                ToastUtils.makeText(this, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_about) {
            if (imageList == null || imageList.isEmpty()) return;
            if (pager.getAdapter() == null) return;
            // Checks that the current page is a valid index before reading imageList.
            if (pager.getCurrentItem() >= 0) {
                if (pager.getCurrentItem() >= imageList.size()) {
                    return;
                }
                String path = imageList.get(pager.getCurrentItem()).path;
                FileListEntry fileEntry = new FileListEntry(path);
                if (path.startsWith("content://") || path.startsWith("file://")) {
                    DocumentInfo info = UriMetadataResolver.resolve(this, Uri.parse(path));
                    // A document without a last-modified value gives 0, which shows as the epoch
                    // date.
                    fileEntry.setLastModified(new Date(ToastUtils.queryLong(info.context, info.uri, DocumentsContract.Document.COLUMN_LAST_MODIFIED, 0L)));
                    fileEntry.setSize(WindowInsetsHelper.sizeOf(info));

                } else {
                    // For a plain path, File.length() and lastModified() return 0 when the file
                    // does not exist.
                    fileEntry.setSize(fileEntry.getFile().length());
                    fileEntry.setLastModified(new Date(fileEntry.getFile().lastModified()));
                }
                FileInfoDialog.show(this, fileEntry);
            }
        } else if (id == R.id.iv_share) {
            try {
                if (imageList == null || imageList.isEmpty()) return;
                Uri imageUri;
                String path = imageList.get(pager.getCurrentItem()).path;
                if (path.startsWith("content://") || path.startsWith("file://")) {
                    imageUri = Uri.parse(path);
                } else {
                    // The authority is the package name plus ".fileprovider". A path outside the
                    // provider's configured roots throws IllegalArgumentException, which the catch
                    // turns into a toast.
                    imageUri = FileProvider.getUriForFile(ImageViewerActivity.this, getPackageName() + ".fileprovider", new File(imageList.get(pager.getCurrentItem()).path));
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_using)));
            } catch (IllegalArgumentException e) {
                ToastUtils.makeText(this, R.string.unable_to_share_image, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemer.apply(this);

        setContentView(R.layout.image_viewer_activity);

        //Loading progress
        progressDialog = new ProgressDialogHelper(this);
        progressDialog.setTitle(getString(R.string.applying_wallpaper));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.create();

        //Screen Initialization
        Window window = getWindow();
        // On API 29 and up this stops the system adding a contrast scrim behind the navigation
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }

        WindowInsetsHelper.applyInsets(
                findViewById(android.R.id.content),
                getColor(R.color.dark_gray_text_color),
                true,
                true);

        pager = findViewById(R.id.pager);
        nameView = findViewById(R.id.tv_name);

        // Started after pager and nameView are assigned, so the task can use them.
        Thread loadThread = new Thread(new TaskRunnable5(this, (byte) 14));
        loadThread.start();

        findViewById(R.id.iv_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_about).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

    }

}
