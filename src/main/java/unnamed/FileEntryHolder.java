package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.protheme.launcher.winx2.launcher.R;

/** One row (details view) or tile (large icons view) of the file list. */
public final class FileEntryHolder extends RecyclerViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final TextView details;

    public FileEntryHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_file_icon);
        name = (TextView) itemView.findViewById(R.id.tv_file_name);
        details = (TextView) itemView.findViewById(R.id.tv_file_details);
    }
}
