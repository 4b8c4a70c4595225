/*
 * Holds the image, progress bar and download button views of one list row; the constructor leaves
 * all three fields null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class ImageViewHolder extends RecyclerViewHolder {
    public ImageView downloadButton;
    public ProgressBar progress;
    public ImageView image;

    public ImageViewHolder(View view) {
        super(view);
    }
}
