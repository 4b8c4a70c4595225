package unnamed;

import com.android.volley.Response;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import org.json.JSONObject;

/**
 * Takes the full details of the shown wallpaper from the API: its size and download count go into
 * the screen's item and its stats line. The item is the answer's "data" object, or the answer
 * itself when it has none.
 */
public final class WallpaperDetailResponseListener implements Response.Listener<JSONObject> {
    public final WallpaperDetailActivity activity;

    public WallpaperDetailResponseListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                data = response;
            }
            WallpaperItem details = new JsonParser2((byte) 2).fromJson(data.toString(), new TypeToken<>(WallpaperItem.class));
            WallpaperItem item = activity.wallpaperItem;
            if (details == null || item == null) {
                return;
            }
            if (details.fileSize > 0) {
                item.fileSize = details.fileSize;
            }
            if (details.downloadCount > 0) {
                item.downloadCount = details.downloadCount;
            }
            activity.metaView.setText(activity.getString(R.string.stats_format,
                    LauncherUtil.formatFileSize(item.fileSize), String.valueOf(item.downloadCount)));
        } catch (Exception e) {
            ErrorLog.logException("WallpaperDetailActivity", e);
        }
    }
}
