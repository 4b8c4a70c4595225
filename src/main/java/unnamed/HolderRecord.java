package unnamed;

import androidx.core.util.Pools;

/**
 * What a layout pass recorded about one view holder: flags (bit 4 pre-layout, bit 8 post-layout)
 * and the info of each step. Records are pooled.
 */
public final class HolderRecord {
    public static final Pools.SimplePool<HolderRecord> POOL = new Pools.SimplePool<>(20);

    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static HolderRecord obtain() {
        HolderRecord record = POOL.acquire();
        return record != null ? record : new HolderRecord();
    }
}
