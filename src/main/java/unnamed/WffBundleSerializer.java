/*
 * Reads and writes WffBundle through a serialization framework, using one descriptor with six
 * elements in a fixed order: width, height, xml, resources, strings and premadeCount. The
 * descriptor indexes, the cases in deserialize and the order of childSerializers must all match.
 * deserialize records which elements it read in a bit mask and hands the mask to the WffBundle
 * constructor. serialize leaves out elements equal to their defaults, except xml, which is always
 * written.
 */
package unnamed;

import java.util.Map;

public final class WffBundleSerializer implements GeneratedSerializer {
    public static final WffBundleSerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;

    static {
        INSTANCE = new WffBundleSerializer();
        final PluginDescriptor pluginDescriptor = new PluginDescriptor("com.launcher.watchfacekit.api.WffBundle", (GeneratedSerializer) WffBundleSerializer.INSTANCE, 6);
        pluginDescriptor.addElement("width", true);
        pluginDescriptor.addElement("height", true);
        // The boolean passed with each name is false only for xml, the one element that serialize
        // writes every time.
        pluginDescriptor.addElement("xml", false);
        pluginDescriptor.addElement("resources", true);
        pluginDescriptor.addElement("strings", true);
        pluginDescriptor.addElement("premadeCount", true);
        descriptor = (SerialDescriptor2) pluginDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder2 decoder2) {
        final SerialDescriptor2 descriptor = WffBundleSerializer.descriptor;
        final CompositeDecoder2 decoder = decoder2.beginStructure(descriptor);
        final DesignSerializer[] childSerializers = WffBundle.childSerializers;
        String xml = null;
        Map strings = null;
        Map resources = null;
        // One bit per element index: width sets 0x1, height 0x2, xml 0x4, resources 0x8, strings
        // 0x10 and premadeCount 0x20. For example, input holding only width and xml gives a mask
        // of 0x5.
        int mask = 0;
        int premadeCount = 0;
        int width = 0;
        int height = 0;
        boolean b = true;
        while (b) {
            // The decoder returns element indexes in whatever order the input holds, and -1 means
            // the structure is finished.
            final int h = decoder.decodeElementIndex(descriptor);
            switch (h) {
                default: {
                    // An index outside -1 to 5 is reported as an unknown field; null is returned
                    // only if that call returns.
                    SerializationErrors.throwUnknownField(h);
                    return null;
                }
                case -1: {
                    b = false;
                    continue;
                }
                case 0: {
                    width = decoder.decodeIntElement(descriptor, 0);
                    mask |= 0x1;
                    continue;
                }
                case 1: {
                    height = decoder.decodeIntElement(descriptor, 1);
                    mask |= 0x2;
                    continue;
                }
                case 2: {
                    xml = decoder.decodeStringElement(descriptor, 2);
                    mask |= 0x4;
                    continue;
                }
                case 3: {
                    // The map read so far is passed in as the old value, so the decoder receives
                    // it if the element appears more than once.
                    resources = (Map) decoder.decodeSerializableElement(descriptor, 3, (Serializer) childSerializers[3].getValue(), (Object) resources);
                    mask |= 0x8;
                    continue;
                }
                case 4: {
                    strings = (Map) decoder.decodeSerializableElement(descriptor, 4, (Serializer) childSerializers[4].getValue(), (Object) strings);
                    mask |= 0x10;
                    continue;
                }
                case 5: {
                    premadeCount = decoder.decodeIntElement(descriptor, 5);
                    mask |= 0x20;
                    continue;
                }
            }
        }
        // Ends the structure before the object is built, which keeps the decoder's nesting
        // balanced.
        decoder.endStructure(descriptor);
        return new WffBundle(mask, width, height, xml, resources, strings, premadeCount);
    }

    @Override
    public final Serializer[] childSerializers() {
        final DesignSerializer[] childSerializers = WffBundle.childSerializers;
        // Serializers are listed by element index, so positions 0, 1 and 5 are ints, 2 is the xml
        // string, and 3 and 4 take the map serializers from WffBundle.
        return (Serializer[]) new Serializer[] { (Serializer) IntSerializer.INSTANCE, (Serializer) IntSerializer.INSTANCE, (Serializer) StringSerializer.INSTANCE, ((Serializer) childSerializers[3].getValue()), ((Serializer) childSerializers[4].getValue()), (Serializer) IntSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return WffBundleSerializer.descriptor;
    }

    @Override
    public final void serialize(final Encoder2 encoder, final Object o) {
        final WffBundle wffBundle = (WffBundle) o;
        final SerialDescriptor2 descriptor2 = WffBundleSerializer.descriptor;
        final Encoder2 output = encoder.beginStructure(descriptor2);
        final DesignSerializer[] childSerializers = WffBundle.childSerializers;
        // Width and height are skipped when they equal 450, and premadeCount is skipped when it is
        // 0, unless the encoder asks for defaults to be written.
        if (output.shouldEncodeElementDefault(descriptor2) || wffBundle.width != 450) {
            output.encodeIntElement(0, wffBundle.width, descriptor2);
        }
        if (output.shouldEncodeElementDefault(descriptor2) || wffBundle.height != 450) {
            output.encodeIntElement(1, wffBundle.height, descriptor2);
        }
        output.encodeStringElement(descriptor2, 2, wffBundle.xml);
        // Maps are compared to EmptyMap.INSTANCE with ObjectUtils.areEqual, so an empty resources
        // or strings map is left out unless the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor2) || !ObjectUtils.areEqual(wffBundle.resources, EmptyMap.INSTANCE)) {
            output.encodeSerializableElement(descriptor2, 3, (Serializer) childSerializers[3].getValue(), (Object) wffBundle.resources);
        }
        if (output.shouldEncodeElementDefault(descriptor2) || !ObjectUtils.areEqual(wffBundle.strings, EmptyMap.INSTANCE)) {
            output.encodeSerializableElement(descriptor2, 4, (Serializer) childSerializers[4].getValue(), (Object) wffBundle.strings);
        }
        if (output.shouldEncodeElementDefault(descriptor2) || wffBundle.premadeCount != 0) {
            output.encodeIntElement(5, wffBundle.premadeCount, descriptor2);
        }
        output.endStructure(descriptor2);
    }
}
