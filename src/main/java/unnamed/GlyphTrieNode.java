package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie, keyed by code point. metadata is the emoji whose sequence ends here,
 * or null.
 */
public final class GlyphTrieNode {
    public final SparseArray<GlyphTrieNode> children;
    public EmojiEntry metadata;

    public GlyphTrieNode(int defaultChildSize) {
        this.children = new SparseArray<>(defaultChildSize);
    }

    /** Adds entry under its code points start through end, creating the nodes on the way. */
    public void put(EmojiEntry entry, int start, int end) {
        int codePoint = entry.getCodepointAt(start);
        GlyphTrieNode node = children.get(codePoint);
        if (node == null) {
            node = new GlyphTrieNode(1);
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.metadata = entry;
        }
    }
}
