package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the launcher's list rows, the holder type of ProgressDialogHelper's adapters.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's position in its adapter's data, or RecyclerView.NO_POSITION (-1) while the row is
     * being removed or its data changed since the last layout.
     */
    public final int getItemPosition() {
        return getAdapterPosition();
    }
}
