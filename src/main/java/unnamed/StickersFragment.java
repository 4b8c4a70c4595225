/*
 * Builds the stickers page by listing the plain files in the app's external "stickers" folder and
 * adding one fixed-size square image per file to the grid; an empty or unreadable folder shows the
 * no-stickers text instead.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.protheme.launcher.winx2.launcher.R;

import java.io.File;
import java.util.Arrays;

/**
 * The stickers page of the themes screen: the stickers saved in the app's "stickers" folder,
 * three to a row, newest name last.
 */
public final class StickersFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);
        GridLayout grid = view.findViewById(R.id.grid_stickers);
        Context context = inflater.getContext();
        // listFiles returns null when the folder is missing or unreadable; the filter drops
        // subfolders.
        File[] files = new File(context.getExternalFilesDir(null), "stickers").listFiles(File::isFile);
        if (files == null || files.length == 0) {
            view.findViewById(R.id.tv_no_stickers).setVisibility(View.VISIBLE);
            return view;
        }
        // File order is pathname order, so tiles appear sorted by file name.
        Arrays.sort(files);
        // A third of the screen width minus 8dp, e.g. 1080 px wide at density 3 gives 360 - 24 =
        // 336 px per side.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3 - (int) (8 * context.getResources().getDisplayMetrics().density);
        for (File file : files) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageURI(Uri.fromFile(file));
            grid.addView(image, new ViewGroup.LayoutParams(size, size));
        }
        return view;
    }
}
