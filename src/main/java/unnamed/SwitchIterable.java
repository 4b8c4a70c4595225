/*
 * Adapts an Iterable, an Iterator or a CharSequence to a Kotlin Sequence, choosing how to iterate
 * the source by kind.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class SwitchIterable implements Sequence {
    // Selects how the source is iterated: 0 Iterable, 1 Iterator, otherwise CharSequence.
    public final byte kind;
    public final Object source;

    public SwitchIterable(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                // Returns the same iterator on every call, so with kind 1 the sequence can be
                // walked only once. Any later walk continues from where the last one stopped.
                return (Iterator) this.source;
            default:
                return StringsKt.iterator((CharSequence) this.source);
        }
    }
}
