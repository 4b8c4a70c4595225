package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * The category chips of the wallpapers screen in one row; the chip at selectedPosition is drawn
 * selected, and a tap on a chip goes to listener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final Context context;
    public final List<String> categories;
    public final Listener listener;
    /** The selected chip, or -1 for none. */
    public int selectedPosition = -1;

    public CategoryAdapter(Context context, List<String> categories, Listener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_wallpaper_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        TextView chip = (TextView) holder.itemView.findViewById(R.id.tv_category);
        chip.setText(categories.get(position));
        chip.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                listener.onCategoryClick(current);
            }
        });
    }

    /** Redraws the chip at position; positions outside the list are ignored (-1: none selected). */
    public void refreshPosition(int position) {
        if (position >= 0 && position < categories.size()) {
            notifyItemChanged(position);
        }
    }

    /** Hears taps on the chips. */
    public interface Listener {
        void onCategoryClick(int position);
    }
}
