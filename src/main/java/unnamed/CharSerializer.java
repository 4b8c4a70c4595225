/*
 * Singleton serializer for a single char. serialize unboxes a Character into encodeChar,
 * deserialize boxes the decoded char, and both share one descriptor of primitive kind CHAR.
 */
package unnamed;

public final class CharSerializer implements Serializer {
    public static final CharSerializer INSTANCE = new CharSerializer();

    public static final SerialDescriptor descriptor = new SerialDescriptor("kotlin.Char", PrimitiveKind.CHAR);

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(CompositeEncoder encoder, Object obj) {
        encoder.encodeChar(((Character) obj).charValue());
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        return Character.valueOf(decoder.decodeChar());
    }
}
