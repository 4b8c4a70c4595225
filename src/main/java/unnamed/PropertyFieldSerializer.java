/*
 * Encodes and decodes a PropertyField with seven elements: key, type, label, default, options,
 * required and showIf. Writing always emits key, and emits each other element only when the
 * encoder wants defaults or the value differs from its default. Reading loops over whatever
 * element indices the input provides, records each in a bit mask, and passes the mask and the
 * collected values to the PropertyField constructor. childSerializers and the static descriptor
 * must list elements in the same order as these indices.
 */
package unnamed;

import java.util.List;

public final class PropertyFieldSerializer implements GeneratedSerializer {
    public static final PropertyFieldSerializer INSTANCE = new PropertyFieldSerializer();
    private static final SerialDescriptor2 descriptor;

    @Override
    public final void serialize(CompositeEncoder encoder, Object value) {
        PropertyField field = (PropertyField) value;
        SerialDescriptor2 descriptor = PropertyFieldSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Slot 4 of the model's serializer table holds a lazily produced serializer for the
        // options list; getValue() resolves it.
        DesignSerializer[] serializers = PropertyField.childSerializers;
        String key = field.key;
        ShowIfCondition showIf = field.showIf;
        boolean required = field.required;
        List options = field.options;
        DefaultValue defaultValue = field.defaultValue;
        String label = field.label;
        String type = field.type;
        output.encodeStringElement(descriptor, 0, key);
        // Each optional element follows this pattern: skip it when it equals its default unless
        // shouldEncodeElementDefault asks for it; the type default is "text".
        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(type, "text")) {
            output.encodeStringElement(descriptor, 1, type);
        }

        // the label defaults to the key
        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(label, key)) {
            output.encodeStringElement(descriptor, 2, label);
        }

        if (output.shouldEncodeElementDefault(descriptor) || defaultValue != null) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    DefaultValueSerializer.instance,
                    defaultValue
            );
        }

        // Options equal to the shared EmptyItems instance are left out.
        if (output.shouldEncodeElementDefault(descriptor) || !ObjectUtils.areEqual(
                options,
                EmptyItems.INSTANCE
        )) {
            output.encodeSerializableElement(descriptor, 4, (Serializer) serializers[4].getValue(), options);
        }

        // Required is written only when true, since false is its default.
        if (output.shouldEncodeElementDefault(descriptor) || required) {
            output.encodeBooleanElement(descriptor, 5, required);
        }

        if (output.shouldEncodeElementDefault(descriptor) || showIf != null) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    ShowIfConditionSerializer.instance,
                    showIf
            );
        }

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 descriptor = PropertyFieldSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        DesignSerializer[] serializers = PropertyField.childSerializers;
        boolean reading = true;
        // Bit i is set when element i is read; input holding only key and required yields 1 | 32 =
        // 33.
        int seenMask = 0;
        boolean required = false;
        String key = null;
        String type = null;
        String label = null;
        DefaultValue defaultValue = null;
        List options = null;
        ShowIfCondition showIf = null;

        while (reading) {
            // -1 signals that the structure has no more elements.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    key = input.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    type = input.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    label = input.decodeStringElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    // The value decoded so far, null at first, is passed in as the previous value
                    // for a repeated element.
                    defaultValue = (DefaultValue) input.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            DefaultValueSerializer.instance,
                            defaultValue
                    );
                    seenMask |= 8;
                    break;
                case 4:
                    options = (List) input.decodeSerializableElement(
                            descriptor,
                            4,
                            (Serializer) serializers[4].getValue(),
                            options
                    );
                    seenMask |= 16;
                    break;
                case 5:
                    required = input.decodeBooleanElement(descriptor, 5);
                    seenMask |= 32;
                    break;
                case 6:
                    showIf = (ShowIfCondition) input.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            ShowIfConditionSerializer.instance,
                            showIf
                    );
                    seenMask |= 64;
                    break;
                default:
                    // An index outside 0..6 goes to throwUnknownField; the null return is reached
                    // only if that call returns.
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(descriptor);
        // Fields whose mask bit is clear arrive here as their null or false starting values.
        return new PropertyField(seenMask, key, type, label, defaultValue, options, required, showIf);
    }

    @Override
    public final Serializer[] childSerializers() {
        DesignSerializer[] serializers = PropertyField.childSerializers;
        StringSerializer stringSerializer = StringSerializer.instance;
        Serializer serializer = IconUtils.nullable(DefaultValueSerializer.instance);
        DesignSerializer serializer1 = serializers[4];
        Serializer serializer2 = IconUtils.nullable(ShowIfConditionSerializer.instance);
        // Order must follow element indices 0 to 6; the two nullable slots are wrapped with
        // IconUtils.nullable.
        return new Serializer[]{stringSerializer, stringSerializer, stringSerializer, serializer, (Serializer) serializer1.getValue(), BooleanSerializer.instance, serializer2};
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }

    static {
        PluginClassDescriptor classDescriptor = new PluginClassDescriptor(
                "com.game.studio.launcherwidgets.data.model.PropertyField",
                INSTANCE,
                7
        );

        // Every element except key is added with true, consistent with serialize, which writes key
        // unconditionally.
        classDescriptor.addElement("key", false);
        classDescriptor.addElement("type", true);
        classDescriptor.addElement("label", true);
        classDescriptor.addElement("default", true);
        classDescriptor.addElement("options", true);
        classDescriptor.addElement("required", true);
        classDescriptor.addElement("showIf", true);
        descriptor = classDescriptor;
    }
}
