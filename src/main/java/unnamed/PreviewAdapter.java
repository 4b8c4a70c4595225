package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.ThemeItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme detail screen's preview pager: one page per preview image found in previewFolder
 * (the theme's unpacked preview icons), in name order. Empty until a folder is set.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ThemeItem themeItem;
    public final byte kind;
    public File previewFolder;
    public final List<File> previews = new ArrayList<>();

    public PreviewAdapter(Activity activity, ThemeItem themeItem, byte kind) {
        this.activity = activity;
        this.themeItem = themeItem;
        this.kind = kind;
    }

    /** Lists the images of previewFolder and its subfolders again and redraws the pages. */
    public void refreshPreviews() {
        previews.clear();
        if (previewFolder != null) {
            collect(previewFolder);
        }
        previews.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        notifyDataSetChanged();
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                previews.add(file);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // ViewPager2 requires pages that fill the pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(previews.get(position).getAbsolutePath()));
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }
}
