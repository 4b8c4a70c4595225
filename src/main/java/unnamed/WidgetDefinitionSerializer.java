/*
 * Reads and writes WidgetDefinitionData as a structured object of 18 named elements. The static
 * block builds the descriptor once, and its element order fixes the indices that childSerializers,
 * deserialize and serialize all rely on. Adding or moving an element therefore means changing all
 * four places together. deserialize accepts elements in any order and records in a bit mask which
 * ones appeared. serialize always writes widgetId and skips any other element equal to its
 * default, unless the encoder asks for defaults.
 */
package unnamed;

public final class WidgetDefinitionSerializer implements GeneratedSerializer {
    /**
     * The descriptor built below refers to this instance. Because static initializers run in
     * textual order, declaring it above the static block guarantees it exists first.
     */
    public static final WidgetDefinitionSerializer INSTANCE = new WidgetDefinitionSerializer();
    private static final SerialDescriptor2 descriptor;

    static {
        // 18 matches the number of addElement calls below.
        GeneratedClassDescriptor classDescriptor = new GeneratedClassDescriptor("com.game.studio.launcherwidgets.data.model.WidgetDefinition", INSTANCE, 18);
        // widgetId is the only element added with false; all others are added with true. This
        // lines up with serialize writing only widgetId unconditionally.
        classDescriptor.addElement("widgetId", false);
        classDescriptor.addElement("name", true);
        classDescriptor.addElement("type", true);
        classDescriptor.addElement("category", true);
        classDescriptor.addElement("width", true);
        classDescriptor.addElement("height", true);
        classDescriptor.addElement("properties", true);
        classDescriptor.addElement("style", true);
        classDescriptor.addElement("layout", true);
        classDescriptor.addElement("previewUrl", true);
        classDescriptor.addElement("isPremium", true);
        classDescriptor.addElement("isFeatured", true);
        classDescriptor.addElement("isResizable", true);
        classDescriptor.addElement("isDebug", true);
        classDescriptor.addElement("sortOrder", true);
        classDescriptor.addElement("version", true);
        classDescriptor.addElement("updatedAt", true);
        classDescriptor.addElement("createdAt", true);
        descriptor = classDescriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public final Serializer[] childSerializers() {
        // layout is the only element whose serializer accepts null, matching the nullable decode
        // and encode calls for index 8.
        Serializer wrapIfNotSafe = IconUtils.nullable(WidgetLayoutSerializer.INSTANCE);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Position i in this array is the serializer for element index i: strings at 0–3, 9, 16
        // and 17, ints at 4, 5, 14 and 15, booleans at 10–13, and the map, style and nullable
        // layout at 6–8.
        return new Serializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, PropertiesMapSerializer.INSTANCE, WidgetStyleSerializer.INSTANCE, wrapIfNotSafe, stringSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, intSerializer, intSerializer, stringSerializer, stringSerializer};
    }

    @Override // unnamed.GeneratedSerializer
    public final Object deserialize(Decoder2 decoder2) {
        SerialDescriptor2 serialDescriptor2 = descriptor;
        CompositeDecoder v = decoder2.beginStructure(serialDescriptor2);
        // Keeps the loop running until the decoder reports -1, the end of the structure.
        boolean z5 = true;
        WidgetLayoutData layout = null;
        String widgetId = null;
        String name = null;
        String type = null;
        String category = null;
        PropertiesMap properties = null;
        WidgetStyleData style = null;
        String previewUrl = null;
        String updatedAt = null;
        String createdAt = null;
        // Bit i of mask is set when element i is decoded. For example, input holding only widgetId
        // and width gives 1 | 16 = 17. A repeated element sets the same bit again, and for
        // strings, ints and booleans the last value wins.
        int mask = 0;
        int width = 0;
        int height = 0;
        boolean isPremium = false;
        boolean isFeatured = false;
        boolean isResizable = false;
        boolean isDebug = false;
        int sortOrder = 0;
        int version = 0;
        while (z5) {
            int h = v.decodeElementIndex(serialDescriptor2);
            switch (h) {
                case -1:
                    z5 = false;
                    break;
                case 0:
                    widgetId = v.decodeStringElement(serialDescriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    name = v.decodeStringElement(serialDescriptor2, 1);
                    mask |= 2;
                    break;
                case 2:
                    type = v.decodeStringElement(serialDescriptor2, 2);
                    mask |= 4;
                    break;
                case 3:
                    category = v.decodeStringElement(serialDescriptor2, 3);
                    mask |= 8;
                    break;
                case 4:
                    width = v.decodeIntElement(serialDescriptor2, 4);
                    mask |= 16;
                    break;
                case 5:
                    height = v.decodeIntElement(serialDescriptor2, 5);
                    mask |= 32;
                    break;
                case 6:
                    // The value decoded so far is passed in as the previous value, so a repeated
                    // properties element receives the earlier result.
                    properties = (PropertiesMap) v.decodeSerializableElement(serialDescriptor2, 6, PropertiesMapSerializer.INSTANCE, properties);
                    mask |= 64;
                    break;
                case 7:
                    style = (WidgetStyleData) v.decodeSerializableElement(serialDescriptor2, 7, WidgetStyleSerializer.INSTANCE, style);
                    mask |= 128;
                    break;
                case 8:
                    layout = (WidgetLayoutData) v.decodeNullableSerializableElement(serialDescriptor2, 8, WidgetLayoutSerializer.INSTANCE, layout);
                    mask |= 256;
                    break;
                case 9:
                    previewUrl = v.decodeStringElement(serialDescriptor2, 9);
                    mask |= 512;
                    break;
                case 10:
                    isPremium = v.decodeBooleanElement(serialDescriptor2, 10);
                    mask |= 1024;
                    break;
                case 11:
                    isFeatured = v.decodeBooleanElement(serialDescriptor2, 11);
                    mask |= 2048;
                    break;
                case 12:
                    isResizable = v.decodeBooleanElement(serialDescriptor2, 12);
                    mask |= 4096;
                    break;
                case 13:
                    isDebug = v.decodeBooleanElement(serialDescriptor2, 13);
                    mask |= 8192;
                    break;
                case 14:
                    sortOrder = v.decodeIntElement(serialDescriptor2, 14);
                    mask |= 16384;
                    break;
                case 15:
                    version = v.decodeIntElement(serialDescriptor2, 15);
                    mask |= 32768;
                    break;
                case 16:
                    updatedAt = v.decodeStringElement(serialDescriptor2, 16);
                    mask |= 65536;
                    break;
                case 17:
                    createdAt = v.decodeStringElement(serialDescriptor2, 17);
                    mask |= 131072;
                    break;
                // An index outside 0–17 is reported through SerializationErrors.unknownField; if
                // that call returns, deserialize returns null without ending the structure.
                default:
                    SerializationErrors.unknownField(h);
                    return null;
            }
        }
        v.endStructure(serialDescriptor2);
        // Elements never seen keep the local initial values here (null, 0 or false). The mask is
        // passed alongside so the constructor receives which elements were actually read.
        return new WidgetDefinitionData(mask, widgetId, name, type, category, width, height, properties, style, layout, previewUrl, isPremium, isFeatured, isResizable, isDebug, sortOrder, version, updatedAt, createdAt);
    }

    @Override // unnamed.GeneratedSerializer
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.GeneratedSerializer
    public final void serialize(Encoder2 encoder2, Object obj) {
        WidgetDefinitionData widgetDefinitionData = (WidgetDefinitionData) obj;
        String widgetId = widgetDefinitionData.widgetId;
        SerialDescriptor2 serialDescriptor2 = descriptor;
        Encoder2 y = encoder2.beginStructure(serialDescriptor2);
        // widgetId has no default check and is written every time.
        y.encodeStringElement(serialDescriptor2, 0, widgetId);
        // name defaults to widgetId, so a name equal to the id is omitted. For example, widgetId
        // "clock" with name "clock" writes only element 0 of these two.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.name, widgetId)) {
            y.encodeStringElement(serialDescriptor2, 1, widgetDefinitionData.name);
        }
        // type is skipped when equal to the empty string; the same default applies below to
        // category, previewUrl, updatedAt and createdAt.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.type, "")) {
            y.encodeStringElement(serialDescriptor2, 2, widgetDefinitionData.type);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.category, "")) {
            y.encodeStringElement(serialDescriptor2, 3, widgetDefinitionData.category);
        }
        // Defaults are width 2 and height 1, so a 2-by-3 widget writes height 3 but not width.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.width != 2) {
            y.encodeIntElement(4, widgetDefinitionData.width, serialDescriptor2);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.height != 1) {
            y.encodeIntElement(5, widgetDefinitionData.height, serialDescriptor2);
        }
        // Compared against a fresh PropertiesMap built from the empty map, so an empty property
        // set is skipped.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.properties, new PropertiesMap(EmptyMaps.EMPTY))) {
            y.encodeSerializableElement(serialDescriptor2, 6, PropertiesMapSerializer.INSTANCE, widgetDefinitionData.properties);
        }
        // Same rule as the other elements with the test inverted: the style is always written when
        // defaults are requested, and otherwise only when it differs from
        // WidgetStyleData.DEFAULT_STYLE.
        if (!y.shouldEncodeElementDefault(serialDescriptor2)) {
            WidgetStyleData.Companion.getClass();
            if (!ObjectUtils.areEqual(widgetDefinitionData.style, WidgetStyleData.DEFAULT_STYLE)) {
                y.encodeSerializableElement(serialDescriptor2, 7, WidgetStyleSerializer.INSTANCE, widgetDefinitionData.style);
            }
        } else {
            y.encodeSerializableElement(serialDescriptor2, 7, WidgetStyleSerializer.INSTANCE, widgetDefinitionData.style);
        }
        // layout defaults to null; when defaults are requested, a null layout is still written
        // explicitly through the nullable encoder.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.layout != null) {
            y.encodeNullableSerializableElement(serialDescriptor2, 8, WidgetLayoutSerializer.INSTANCE, widgetDefinitionData.layout);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.previewUrl, "")) {
            y.encodeStringElement(serialDescriptor2, 9, widgetDefinitionData.previewUrl);
        }
        // isPremium, isFeatured and isDebug default to false and are written only when true.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.isPremium) {
            y.encodeBooleanElement(serialDescriptor2, 10, widgetDefinitionData.isPremium);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.isFeatured) {
            y.encodeBooleanElement(serialDescriptor2, 11, widgetDefinitionData.isFeatured);
        }
        // isResizable is the one boolean whose default is true, so it is written only when false.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !widgetDefinitionData.isResizable) {
            y.encodeBooleanElement(serialDescriptor2, 12, widgetDefinitionData.isResizable);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.isDebug) {
            y.encodeBooleanElement(serialDescriptor2, 13, widgetDefinitionData.isDebug);
        }
        // sortOrder defaults to 0, and version below defaults to 1.
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.sortOrder != 0) {
            y.encodeIntElement(14, widgetDefinitionData.sortOrder, serialDescriptor2);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || widgetDefinitionData.version != 1) {
            y.encodeIntElement(15, widgetDefinitionData.version, serialDescriptor2);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.updatedAt, "")) {
            y.encodeStringElement(serialDescriptor2, 16, widgetDefinitionData.updatedAt);
        }
        if (y.shouldEncodeElementDefault(serialDescriptor2) || !ObjectUtils.areEqual(widgetDefinitionData.createdAt, "")) {
            y.encodeStringElement(serialDescriptor2, 17, widgetDefinitionData.createdAt);
        }
        y.endStructure(serialDescriptor2);
    }
}
