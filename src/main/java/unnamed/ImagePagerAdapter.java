/*
 * A ViewPager drives this adapter. It asks getCount for the number of pages, calls instantiateItem
 * to build a page when it comes near the screen, and calls destroyItem to drop it. Each page's key
 * object is its ImageView, so isViewFromObject only has to compare identities. The images list is
 * read on each call, so its size and order decide what the pager shows.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.model.ImageItem;

import java.util.List;

/**
 * The image viewer's pages: one image each, fitted to the screen, loaded from a file path or a
 * content:// or file:// URI.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<ImageItem> images;

    public ImagePagerAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so reference equality is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = images.get(position).path;
        Object source = path.startsWith("content://") || path.startsWith("file://") ? Uri.parse(path) : path;
        // The load finishes asynchronously after the view is returned, and Glide.with(activity)
        // ties it to the activity's lifecycle.
        Glide.with(activity).load(source).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem added.
        container.removeView((View) object);
    }
}
