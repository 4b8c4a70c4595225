package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by code point, and the metadata of the sequence that ends
 * here (null when none does).
 */
public final class EmojiNode {
    public final SparseArray children = new SparseArray();
    public EmojiGlyphInfo metadata;
}
