package unnamed;

import java.util.Iterator;

public final class SwitchIterable implements SequenceSource {
    // Selects how the source is iterated: 0 Iterable, 1 Iterator, otherwise CharSequence.
    public final byte kind;
    public final Object source;

    public SwitchIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override // unnamed.SequenceSource
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                // Returns the same Iterator on every call, so the source can be traversed only
                // once overall.
                return (Iterator) this.source;
            default:
                // Any kind other than 0 or 1 treats source as a CharSequence.
                return new CharSequenceIterator((CharSequence) this.source);
        }
    }
}
