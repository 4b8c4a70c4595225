package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.ThemeItem;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;

/**
 * Themes in a grid, the ones that the user applied or a store page's; the one applied now (by
 * theme id, or by its icon pack id) is marked. A tap goes to listener.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final BaseActivity context;
    public final List items;
    public String appliedIconPackId;
    public String appliedThemeId;
    public OnThemeClick listener;

    public ThemeListAdapter(BaseActivity context, List items, String appliedIconPackId, String appliedThemeId) {
        this.context = context;
        this.items = items;
        this.appliedIconPackId = appliedIconPackId;
        this.appliedThemeId = appliedThemeId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_applied_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ThemeItem item = (ThemeItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_theme_name)).setText(item.name);
        boolean applied = appliedThemeId != null ? appliedThemeId.equals(item.id)
                : item.iconPack != null && appliedIconPackId != null && appliedIconPackId.equals(item.iconPack.id);
        row.findViewById(R.id.tv_theme_applied).setVisibility(applied ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onThemeClick((ThemeItem) items.get(current), current);
            }
        });
    }

    /** Hears the tap on a theme row. */
    public interface OnThemeClick {
        void onThemeClick(ThemeItem item, int position);
    }

    /** Redraws every row, for example after the applied ids changed. */
    public void refresh() {
        notifyDataSetChanged();
    }
}
