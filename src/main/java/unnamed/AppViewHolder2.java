package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Row of the choose-action app list: the app's icon and name, set by the adapter. */
public final class AppViewHolder2 extends RecyclerViewHolder {
    public TextView appName;
    public ImageView icon;

    public AppViewHolder2(View itemView) {
        super(itemView);
    }
}
