package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the shortcuts list: the app's icon and name and the list of its shortcuts. */
public final class ShortcutViewHolder extends RecyclerViewHolder {
    public TextView appName;
    public ImageView icon;
    public RecyclerView shortcuts;

    public ShortcutViewHolder(View itemView) {
        super(itemView);
    }
}
