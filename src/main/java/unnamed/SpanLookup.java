package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The span of each start menu row: a section header takes the whole row, an item one column. The
 * owner is the sections' TaggedPair (kind 0) or the MainActivity (kind 1).
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object owner;
    public final byte kind;

    public SpanLookup(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        if (kind == 1) {
            return ((MainActivity) owner).sectionedAdapter.isHeader(position) ? 2 : 1;
        }
        MultiTypeHolder holder = (MultiTypeHolder) ((TaggedPair) owner).secondary;
        MainActivity host = (MainActivity) ((MultiTaskRunnable) ((MenuCallback) holder.data).payload).host;
        return host.sectionedAdapter.isHeader(position) ? 2 : 1;
    }
}
