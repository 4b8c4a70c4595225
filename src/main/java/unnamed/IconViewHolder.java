/*
 * Keeps the icon and label views of one list row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

public final class IconViewHolder extends RecyclerViewHolder {
    public final ImageView ivIcon;
    public final TextView tvLabel;

    public IconViewHolder(View view) {
        super(view);
        // Both views are looked up once, when the holder is built, so binding a row does not
        // search the view tree again.
        this.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        this.tvLabel = (TextView) view.findViewById(R.id.tvLabel);
    }
}
