package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.WallpaperItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * Wallpapers in a grid, with their preview image and title; a tap opens the wallpaper in
 * WallpaperDetailActivity, or goes to clickListener when one is set. Kind 2: the wallpapers that
 * the user applied, on the profile screen, and the wallpapers grid of WallpapersActivity.
 */
public final class WallpaperListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final BaseActivity context;
    public final List items;
    public final byte kind;
    public ItemClickListener clickListener;

    public WallpaperListAdapter(BaseActivity context, List items, byte kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_applied_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        WallpaperItem item = (WallpaperItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_wallpaper_title)).setText(item.title);
        Glide.with(context).load(item.imageUrl).into((ImageView) row.findViewById(R.id.iv_wallpaper_preview));
        row.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                if (clickListener != null) {
                    clickListener.onItemClick((WallpaperItem) items.get(current), current);
                } else {
                    open((WallpaperItem) items.get(current));
                }
            }
        });
    }

    /** Opens item in the wallpaper detail screen, which shows it by its kind of wallpaper. */
    public void open(WallpaperItem item) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra("item_json", new JsonParser2((byte) 2).toJson(item));
        intent.putExtra("is_parallax", item.backUrl != null);
        intent.putExtra("is_video", item.videoUrl != null);
        intent.putExtra("is_3d", item.modelUrl != null);
        context.startActivity(intent);
    }

    /** Hears taps on the wallpapers in place of open. */
    public interface ItemClickListener {
        void onItemClick(WallpaperItem item, int position);
    }
}
