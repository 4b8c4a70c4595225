package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.VolleyError;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import java.io.InputStream;

/**
 * The wallpapers screen's callbacks, by kind: 0 an image picked from the gallery, handed on to be
 * cropped; 1 the cropped image, set as the wallpaper; 2 a tap on a wallpaper, which opens it in
 * WallpaperDetailActivity; 3 a tap on a category chip; 4 a failed wallpapers page; 5 the
 * categories from the server.
 */
public final class WallpapersCallback implements ActivityResultCallback<ActivityResult>,
        WallpaperListAdapter.ItemClickListener, CategoryAdapter.Listener, ApiRequest.Listener,
        ApiRequest.ErrorListener {
    public final WallpapersActivity activity;
    public final byte kind;

    public WallpapersCallback(WallpapersActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (kind == 0) {
            Intent crop = new Intent("com.android.camera.action.CROP");
            crop.setDataAndType(uri, "image/*");
            crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            crop.putExtra("crop", "true");
            try {
                activity.cropLauncher.launch(crop);
            } catch (ActivityNotFoundException e) {
                // Without a cropping app the picked image is used as it is.
                setWallpaper(uri);
            }
        } else {
            setWallpaper(uri);
        }
    }

    /** Sets the image at uri as the home screen wallpaper off the main thread, then tells the user. */
    public void setWallpaper(Uri uri) {
        Dispatcher2.post(() -> {
            boolean applied = false;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    WallpaperManager.getInstance(activity).setStream(in);
                    applied = true;
                }
            } catch (Exception e) {
                ErrorLog.log("WallpapersActivity", e);
            }
            int message = applied ? R.string.wallpaper_applied : R.string.unable_to_set_wallpaper;
            activity.runOnUiThread(() -> ToastUtils.makeText(activity, message, 0).show());
        });
    }

    @Override
    public void onItemClick(WallpaperItem item, int position) {
        // The open tab tells the detail screen what kind of wallpaper it shows; "is_stock" sends
        // its detail request to the same API as this list.
        Intent intent = new Intent(activity, WallpaperDetailActivity.class);
        intent.putExtra("item_json", new JsonParser2((byte) 2).toJson(item));
        intent.putExtra("is_parallax", activity.parallaxMode);
        intent.putExtra("is_video", activity.videoMode);
        intent.putExtra("is_3d", activity.threeDMode);
        intent.putExtra("is_stock", true);
        activity.startActivity(intent);
    }

    @Override
    public void onCategoryClick(int position) {
        String category = activity.categories.get(position);
        if (category.equals(activity.currentCategory)) {
            return;
        }
        CategoryAdapter adapter = activity.categoryAdapter;
        int previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.refreshPosition(previousPosition);
        adapter.refreshPosition(position);
        activity.currentCategory = category;
        activity.cancelAndClear();
        activity.loadWallpapers(category, false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The page is given up: the list shows what it had and a later scroll may ask again.
        ErrorLog.log("WallpapersActivity", error);
        activity.loading = false;
        if (activity.loader != null) activity.loader.setVisibility(View.GONE);
        if (activity.wallpapersRecyclerView != null) activity.wallpapersRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(String response) {
        // Kind 5: a valid answer is kept for the next start and replaces the chips.
        try {
            CategoriesResponse categories = new JsonParser2((byte) 2)
                    .fromJson(response, new TypeToken<>(CategoriesResponse.class));
            if (categories != null && categories.success && categories.data != null) {
                SharedPreferences prefs = activity.getSharedPreferences("categories_prefs", Activity.MODE_PRIVATE);
                prefs.edit().putString("stock_categories_data", response).apply();
                activity.setCategories(categories.data.stockWallpapers);
            }
        } catch (Exception e) {
            ErrorLog.log("WallpapersActivity", e);
        }
    }
}
