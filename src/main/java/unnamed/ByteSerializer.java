/*
 * Serializes byte values. serialize narrows the incoming Number to a byte and writes it through
 * the encoder, and deserialize reads a byte and boxes it; both sides share one descriptor named
 * kotlin.Byte.
 */
package unnamed;

public final class ByteSerializer implements Serializer {
    public static final ByteSerializer INSTANCE;
    public static final PrimitiveTypeDescriptor descriptor;

    static {
        INSTANCE = new ByteSerializer();
        descriptor = new PrimitiveTypeDescriptor("kotlin.Byte", ValueKind.BYTE);
    }

    public ByteSerializer() {
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted and narrowed, so values outside -128..127 wrap: 300 becomes 44.
        encoder.encodeByte(((Number) obj).byteValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
