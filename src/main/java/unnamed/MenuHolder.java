package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start menu's sectioned list: each section (a StartMenuSectionAdapter) shows a header row
 * and then its items. Each section gets two view types, its header and its item.
 */
public final class MenuHolder extends RecyclerView.Adapter<RecyclerViewHolder> {
    public final LinkedHashMap<String, StartMenuSectionAdapter> sections = new LinkedHashMap<>();
    /** The header view type of each section, by tag. */
    public final HashMap<String, Integer> sectionHeaders = new HashMap<>();
    /** The tag of each section, by its header view type. */
    public final HashMap<Integer, String> sectionPositions = new HashMap<>();
    /** The number of view types given out so far. */
    public int itemCount;

    public void addSection(String tag, StartMenuSectionAdapter section) {
        sections.put(tag, section);
        sectionHeaders.put(tag, itemCount);
        sectionPositions.put(itemCount, tag);
        itemCount += 2;
    }

    /** Whether the row at position is a section's header. */
    public boolean isHeader(int position) {
        for (StartMenuSectionAdapter section : sections.values()) {
            int count = section.getItemCount();
            if (position < count) {
                return position == 0;
            }
            position -= count;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StartMenuSectionAdapter section : sections.values()) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Map.Entry<String, StartMenuSectionAdapter> entry : sections.entrySet()) {
            int count = entry.getValue().getItemCount();
            if (position < count) {
                int header = sectionHeaders.get(entry.getKey());
                return position == 0 ? header : header + 1;
            }
            position -= count;
        }
        return -1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StartMenuSectionAdapter section = sections.get(sectionPositions.get(viewType - viewType % 2));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == 0) {
            return new AppHeaderHolder(inflater.inflate(section.headerLayoutRes, parent, false));
        }
        return new AppItemHolder(inflater.inflate(section.itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        for (StartMenuSectionAdapter section : sections.values()) {
            int count = section.getItemCount();
            if (position < count) {
                if (position == 0) {
                    section.bindHeader(holder);
                } else {
                    section.bindItem(holder, position - 1);
                }
                return;
            }
            position -= count;
        }
    }
}
