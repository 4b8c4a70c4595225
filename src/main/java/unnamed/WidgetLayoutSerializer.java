/*
 * Encodes and decodes a WidgetLayout with five optional elements: schemaVersion, canvas, elements,
 * capabilities and tickPolicy. Writing skips each element that equals its default unless the
 * encoder asks for defaults. The defaults are 1, a freshly built Canvas, the empty list for both
 * lists, and the empty string. Reading collects whichever elements are present, marks each in a
 * bit mask, and hands the mask and values to the WidgetLayout constructor.
 */
package unnamed;

import java.util.List;

public final class WidgetLayoutSerializer implements GeneratedSerializer {
    public static final WidgetLayoutSerializer INSTANCE = new WidgetLayoutSerializer();
    private static final SerialDescriptor2 descriptor;

    @Override
    public final void serialize(CompositeEncoder encoder, Object value) {
        WidgetLayout layout = (WidgetLayout) value;
        String tickPolicy = layout.tickPolicy;
        List capabilities = layout.capabilities;
        List elements = layout.elements;
        Canvas canvas = layout.canvas;
        int schemaVersion = layout.schemaVersion;
        SerialDescriptor2 descriptor = WidgetLayoutSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Slots 2 and 3 of the model's serializer table are lazily produced list serializers,
        // resolved with getValue().
        DesignSerializer[] serializers = WidgetLayout.childSerializers;
        if (output.shouldEncodeElementDefault(descriptor) || schemaVersion != 1) {
            output.encodeIntElement(0, schemaVersion, descriptor);
        }

        // A new Canvas is built on each call only to compare against, so the check depends on
        // Canvas equality; an equal canvas is omitted.
        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(
                canvas,
                new Canvas()
        )) {
            output.encodeSerializableElement(descriptor, 1, CanvasSerializer.instance, canvas);
        }

        // One EmptyItems reference serves as the default for both list elements.
        boolean encodeDefaults = output.shouldEncodeElementDefault(descriptor);
        EmptyItems emptyList = EmptyItems.INSTANCE;
        if (encodeDefaults || !ObjectUtils.areEqual(elements, emptyList)) {
            output.encodeSerializableElement(descriptor, 2, (Serializer) serializers[2].getValue(), elements);
        }

        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(capabilities, emptyList)) {
            output.encodeSerializableElement(descriptor, 3, (Serializer) serializers[3].getValue(), capabilities);
        }

        // An empty tickPolicy is the default and is omitted.
        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(
                tickPolicy,
                ""
        )) {
            output.encodeStringElement(descriptor, 4, tickPolicy);
        }

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 descriptor = WidgetLayoutSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        DesignSerializer[] serializers = WidgetLayout.childSerializers;
        boolean reading = true;
        // Bit i marks element i as read; input holding only elements and tickPolicy gives 4 | 16 =
        // 20.
        int seenMask = 0;
        // Starts at 0 rather than the serialized default 1; when bit 0 is clear, this 0 is what
        // reaches the constructor.
        int schemaVersion = 0;
        Canvas canvas = null;
        List elements = null;
        List capabilities = null;
        String tickPolicy = null;

        while (reading) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    schemaVersion = input.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    // The current canvas, null on first read, is passed as the previous value, so
                    // a repeated element is decoded with it at hand.
                    canvas = (Canvas)
                            input.decodeSerializableElement(
                                    descriptor,
                                    1,
                                    CanvasSerializer.instance,
                                    canvas
                            );
                    seenMask |= 2;
                    break;
                case 2:
                    elements = (List) input.decodeSerializableElement(
                            descriptor,
                            2,
                            (Serializer) serializers[2].getValue(),
                            elements
                    );
                    seenMask |= 4;
                    break;
                case 3:
                    capabilities = (List) input.decodeSerializableElement(
                            descriptor,
                            3,
                            (Serializer) serializers[3].getValue(),
                            capabilities
                    );
                    seenMask |= 8;
                    break;
                case 4:
                    tickPolicy = input.decodeStringElement(descriptor, 4);
                    seenMask |= 16;
                    break;
                default:
                    // An index outside 0..4 goes to throwUnknownField; the null return is reached
                    // only if that call returns.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(descriptor);
        return new WidgetLayout(seenMask, schemaVersion, canvas, elements, capabilities, tickPolicy);
    }

    @Override
    public final Serializer[] childSerializers() {
        DesignSerializer[] serializers = WidgetLayout.childSerializers;
        IntSerializer intSerializer = IntSerializer.instance;
        Serializer serializer = CanvasSerializer.instance;
        DesignSerializer serializer1 = serializers[2];
        DesignSerializer serializer2 = serializers[3];
        StringSerializer stringSerializer = StringSerializer.instance;
        // Order follows element indices 0 to 4 and must match the descriptor below.
        return new Serializer[]{intSerializer, serializer, (Serializer) serializer1.getValue(), (Serializer) serializer2.getValue(), stringSerializer};
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }

    public WidgetLayoutSerializer() {
    }

    static {
        PluginClassDescriptor classDescriptor = new PluginClassDescriptor(
                "com.game.studio.launcherwidgets.data.model.WidgetLayout",
                INSTANCE,
                5
        );
        // All five elements are added with true, consistent with serialize omitting any of them
        // when it is at its default.
        classDescriptor.addElement("schemaVersion", true);
        classDescriptor.addElement("canvas", true);
        classDescriptor.addElement("elements", true);
        classDescriptor.addElement("capabilities", true);
        classDescriptor.addElement("tickPolicy", true);
        descriptor = classDescriptor;
    }
}
