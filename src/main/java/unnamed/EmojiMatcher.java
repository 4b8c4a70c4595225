package unnamed;

/**
 * Walks the emoji trie one code point at a time. state 1: not in a sequence; 2: inside one.
 */
public final class EmojiMatcher {
    public final EmojiNode root;
    public EmojiNode currentNode;
    public EmojiNode flushNode;
    public int state = 1;
    public int matchedCount;
    public int lastCodePoint;

    public EmojiMatcher(EmojiNode root) {
        this.root = root;
        this.currentNode = root;
    }

    public void reset() {
        state = 1;
        currentNode = root;
        matchedCount = 0;
    }

    /** True when the sequence shows as emoji by default or was followed by the emoji selector. */
    public boolean isEmojiPresentation() {
        return currentNode.metadata.isDefaultEmoji() || lastCodePoint == 65039;
    }
}
