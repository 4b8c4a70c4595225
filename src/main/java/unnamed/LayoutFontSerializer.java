/*
 * Converts Font values to and from seven descriptor elements in a fixed index order: family, size,
 * weight, style, letterSpacing, lineHeight and url. Writing omits any element still equal to its
 * default unless the encoder asks for defaults. Reading accepts elements in whatever order the
 * decoder yields them and records which ones were seen in a bitmask that is passed to the Font
 * constructor. INSTANCE and the descriptor are built together in the static initializer.
 */
package unnamed;

public final class LayoutFontSerializer implements ModelSerializer {
    public static final LayoutFontSerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;

    /**
     * Array positions must line up with the descriptor's element indexes; only url, at index 6,
     * accepts null.
     */
    @Override
    public ValueSerializer[] childSerializers() {
        TextSerializer text = TextSerializer.INSTANCE;
        ValueSerializer nullableText = SerializerUtils.nullable(text);
        ValueSerializer[] serializers = new ValueSerializer[7];
        serializers[0] = text;
        FloatValueSerializer decimal = FloatValueSerializer.INSTANCE;
        serializers[1] = decimal;
        serializers[2] = text;
        serializers[3] = text;
        serializers[4] = decimal;
        serializers[5] = decimal;
        serializers[6] = nullableText;
        return serializers;
    }

    @Override
    public Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 desc = descriptor;
        InputDecoder local = decoder.begin(desc);
        boolean reading = true;
        String family = null;
        float size = 0.0F;
        String weight = null;
        String style = null;
        float letterSpacing = 0.0F;
        float lineHeight = 0.0F;
        String url = null;
        // Bit n is set when element n was read, so a payload holding only family and url gives 1 |
        // 64 = 65; fields that are never read keep the zero or null placeholders above.
        int flags = 0;

        while (reading) {
            int index = local.nextIndex(desc);
            switch (index) {
                // The decoder returns -1 when no elements remain, which ends the loop; an element
                // seen twice is simply overwritten.
                case -1:
                    reading = false;
                    break;
                case 0:
                    family = local.readString(desc, 0);
                    flags |= 1;
                    break;
                case 1:
                    size = local.readFloat(desc, 1);
                    flags |= 2;
                    break;
                case 2:
                    weight = local.readString(desc, 2);
                    flags |= 4;
                    break;
                case 3:
                    style = local.readString(desc, 3);
                    flags |= 8;
                    break;
                case 4:
                    letterSpacing = local.readFloat(desc, 4);
                    flags |= 16;
                    break;
                case 5:
                    lineHeight = local.readFloat(desc, 5);
                    flags |= 32;
                    break;
                case 6:
                    // The current url is passed as the previous value of the nullable read.
                    url = (String) local.readNullable(desc, 6, TextSerializer.INSTANCE, url);
                    flags |= 64;
                    break;
                default:
                    // Any other index is reported to SerializationErrors.unknownIndex, and the
                    // method then returns null without calling end.
                    SerializationErrors.unknownIndex(index);
                    return null;
            }
        }

        local.end(desc);
        return new Font(flags, family, size, weight, style, letterSpacing, lineHeight, url);
    }

    @Override
    public void serialize(OutputEncoder encoder, Object value) {
        Font self = (Font) value;
        SerialDescriptor2 desc = descriptor;
        OutputEncoder output = encoder.begin(desc);
        // Each element is written only when encodeDefaults is true or the value differs from its
        // default, so a size of 16.0 is left out and 14.0 is written; Float.compare makes -0.0
        // count as different from 0.0 and NaN count as equal to NaN.
        if (output.encodeDefaults(desc) || !ObjectUtils.areEqual(self.family, "default")) {
            output.writeString(desc, 0, self.family);
        }

        if (output.encodeDefaults(desc) || Float.compare(self.size, 16.0F) != 0) {
            output.writeFloat(desc, 1, self.size);
        }

        if (output.encodeDefaults(desc) || !ObjectUtils.areEqual(self.weight, "normal")) {
            output.writeString(desc, 2, self.weight);
        }

        if (output.encodeDefaults(desc) || !ObjectUtils.areEqual(self.style, "normal")) {
            output.writeString(desc, 3, self.style);
        }

        if (output.encodeDefaults(desc) || Float.compare(self.letterSpacing, 0.0F) != 0) {
            output.writeFloat(desc, 4, self.letterSpacing);
        }

        if (output.encodeDefaults(desc) || Float.compare(self.lineHeight, 1.2F) != 0) {
            output.writeFloat(desc, 5, self.lineHeight);
        }

        if (output.encodeDefaults(desc) || self.url != null) {
            output.writeNullable(desc, 6, TextSerializer.INSTANCE, self.url);
        }

        output.end(desc);
    }

    @Override
    public SerialDescriptor2 getDescriptor() {
        return descriptor;
    }

    private LayoutFontSerializer() {
    }

    static {
        INSTANCE = new LayoutFontSerializer();
        // INSTANCE must already exist here because the builder receives it; elements are added in
        // index order so their positions match serialize and deserialize.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("com.game.studio.launcherwidgets.data.model.LayoutFont", INSTANCE, 7);
        builder.addElement("family", true);
        builder.addElement("size", true);
        builder.addElement("weight", true);
        builder.addElement("style", true);
        builder.addElement("letterSpacing", true);
        builder.addElement("lineHeight", true);
        builder.addElement("url", true);
        descriptor = builder;
    }
}
