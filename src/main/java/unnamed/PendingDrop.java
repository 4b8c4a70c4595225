package unnamed;

import java.util.LinkedHashMap;

/**
 * Where a moved desktop item would land (target, a TileRect) and the icons that landing pushes
 * to other cells (moves, item to its new TileRect). Kind 6 is a widget's drop plan.
 */
public final class PendingDrop {
    public final byte kind;
    public final Object target;
    public final Object moves;

    public PendingDrop(byte kind, TileRect target, LinkedHashMap moves, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.moves = moves;
    }
}
