package unnamed;

import android.app.Activity;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The file explorer pane's list: one row per entry in details view, one tile per entry in large
 * icons view. A click opens the entry (or toggles it in selection mode); a long click starts
 * selection mode with that entry.
 */
public final class FileListAdapter extends ProgressDialogHelper {
    private static final int TYPE_DETAILS = 0;
    private static final int TYPE_TILE = 1;

    public final FileListFragment fragment;
    public final Activity activity;
    /** The entries shown, the full listing or the search result. */
    public List items;
    /** The full listing that a search filters. */
    public List fullItems;
    /** True while rows are being selected: a click toggles a row instead of opening it. */
    public boolean selectionMode;
    public boolean allSelected;

    public FileListAdapter(FileListFragment fragment, Activity activity, ArrayList entries) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = entries;
        this.fullItems = new ArrayList<>(entries);
    }

    /** Redraws every row, for a new listing or a selection change of many rows. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Redraws the row at position. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return fragment.listViewMode ? TYPE_DETAILS : TYPE_TILE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DETAILS ? R.layout.wfm_file_row : R.layout.wfm_file_tile;
        return new FileEntryHolder(activity.getLayoutInflater().inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        final FileEntryHolder holder = (FileEntryHolder) viewHolder;
        FileListEntry entry = (FileListEntry) items.get(position);
        holder.name.setText(entry.getName());
        holder.icon.setImageResource(entry.isDirectory() ? R.drawable.folder_icon : R.drawable.document);
        // Entries the app cannot read are dimmed.
        holder.icon.setAlpha(entry.isProtected() ? 0.5f : 1f);
        if (holder.details != null) {
            StringBuilder details = new StringBuilder();
            if (entry.getLastModified() != null && entry.getLastModified().getTime() > 0L) {
                details.append(DateFormat.getDateFormat(activity).format(entry.getLastModified()))
                        .append(' ')
                        .append(DateFormat.getTimeFormat(activity).format(entry.getLastModified()));
            }
            if (!entry.isDirectory()) {
                if (details.length() > 0) {
                    details.append("   ");
                }
                details.append(Formatter.formatShortFileSize(activity, entry.getSize()));
            }
            holder.details.setText(details);
        }
        holder.itemView.setActivated(entry.isSelected());
        holder.itemView.setOnClickListener(new ClickActionHandler(this, holder, entry, (byte) 0));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getItemPosition();
                if (pos == -1) {
                    return false;
                }
                selectionMode = true;
                fragment.toggleItemSelection(pos);
                fragment.updateSelectionBars();
                return true;
            }
        });
    }
}
