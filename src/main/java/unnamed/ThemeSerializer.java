/*
 * Serializes and deserializes Theme as a structure of 17 indexed elements. The static initializer
 * builds the descriptor once and names each element in index order. write, read and
 * childSerializers all rely on that same order, so changing an index in one place means changing
 * it in all four. write always emits themeId and omits every other element that still equals its
 * default, unless the encoder asks for defaults. read collects whichever indices the decoder
 * offers, records them in a bitmask, and passes the mask with the values to the Theme constructor.
 */
package unnamed;

import java.util.List;

public final class ThemeSerializer implements ModelSerializer {
    public static final ThemeSerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;

    static {
        // INSTANCE is set before the descriptor is built because the descriptor constructor
        // receives it. Swapping the two statements would hand it null.
        INSTANCE = new ThemeSerializer();

        // 17 is the element count and must equal the number of addElement calls below.
        final PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor(
                "com.game.studio.launcherwidgets.data.model.Theme",
                INSTANCE, 17);
        // themeId is the one element added with false, and the other sixteen are added with true.
        pluginGeneratedSerialDescriptor.addElement("themeId", false);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("category", true);
        pluginGeneratedSerialDescriptor.addElement("description", true);
        pluginGeneratedSerialDescriptor.addElement("rows", true);
        pluginGeneratedSerialDescriptor.addElement("columns", true);
        pluginGeneratedSerialDescriptor.addElement("backgroundColor", true);
        pluginGeneratedSerialDescriptor.addElement("wallpaperUrl", true);
        pluginGeneratedSerialDescriptor.addElement("thumbnailUrl", true);
        pluginGeneratedSerialDescriptor.addElement("items", true);
        pluginGeneratedSerialDescriptor.addElement("widgets", true);
        pluginGeneratedSerialDescriptor.addElement("widgetCount", true);
        pluginGeneratedSerialDescriptor.addElement("isPremium", true);
        pluginGeneratedSerialDescriptor.addElement("isFeatured", true);
        pluginGeneratedSerialDescriptor.addElement("sortOrder", true);
        pluginGeneratedSerialDescriptor.addElement("version", true);
        pluginGeneratedSerialDescriptor.addElement("updatedAt", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void write(StructureEncoder encoder, Object value) {
        Theme data = (Theme) value;
        String updatedAt = data.updatedAt;
        int version = data.version;
        int sortOrder = data.sortOrder;
        boolean isFeatured = data.isFeatured;
        boolean isPremium = data.isPremium;
        int widgetCount = data.widgetCount;
        SerialDescriptor2 serialDesc = descriptor;
        // beginStructure here is paired with endStructure at the end, and each element is written
        // by index against serialDesc.
        StructureEncoder output = encoder.beginStructure(serialDesc);
        // Only elements 9 and 10 take their serializers from Theme.childSerializers, fetched
        // through getValue at each use.
        DesignSerializer[] kSerializers = Theme.childSerializers;
        String themeId = data.themeId;
        List widgets = data.widgets;
        List items = data.items;
        String thumbnailUrl = data.thumbnailUrl;
        String wallpaperUrl = data.wallpaperUrl;
        String backgroundColor = data.backgroundColor;
        int columns = data.columns;
        int rows = data.rows;
        String description = data.description;
        String category = data.category;
        String name = data.name;

        // themeId has no default check and is written on every call.
        output.writeString(serialDesc, 0, themeId);
        // Fields still holding their default value are skipped unless the format asks for defaults.
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(name, themeId)) {
            output.writeString(serialDesc, 1, name);
        }
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(category, "")) {
            output.writeString(serialDesc, 2, category);
        }
        // Nullable strings have null as their default and go through writeNullable with the string
        // codec, so a null is still encodable when defaults are forced.
        if (output.shouldWriteDefault(serialDesc) || description != null) {
            output.writeNullable(serialDesc, 3, StringCodec.INSTANCE, description);
        }
        // rows defaults to 6 and columns to 4, so a 6 by 4 grid writes neither unless defaults are
        // forced.
        if (output.shouldWriteDefault(serialDesc) || rows != 6) {
            output.writeInt(4, rows, serialDesc);
        }
        if (output.shouldWriteDefault(serialDesc) || columns != 4) {
            output.writeInt(5, columns, serialDesc);
        }
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(backgroundColor, "#0B0B10")) {
            output.writeString(serialDesc, 6, backgroundColor);
        }
        if (output.shouldWriteDefault(serialDesc) || wallpaperUrl != null) {
            output.writeNullable(serialDesc, 7, StringCodec.INSTANCE, wallpaperUrl);
        }
        if (output.shouldWriteDefault(serialDesc) || thumbnailUrl != null) {
            output.writeNullable(serialDesc, 8, StringCodec.INSTANCE, thumbnailUrl);
        }
        // Lists are skipped when ObjectUtils.areEqual reports them equal to
        // EmptyListHolder.INSTANCE.
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(items, EmptyListHolder.INSTANCE)) {
            output.writeSerializable(serialDesc, 9, (Serializer) kSerializers[9].getValue(), items);
        }
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(widgets, EmptyListHolder.INSTANCE)) {
            output.writeSerializable(serialDesc, 10, (Serializer) kSerializers[10].getValue(), widgets);
        }
        if (output.shouldWriteDefault(serialDesc) || widgetCount != 0) {
            output.writeInt(11, widgetCount, serialDesc);
        }
        // Booleans default to false, so they appear in the output only when true or when defaults
        // are forced.
        if (output.shouldWriteDefault(serialDesc) || isPremium) {
            output.writeBoolean(serialDesc, 12, isPremium);
        }
        if (output.shouldWriteDefault(serialDesc) || isFeatured) {
            output.writeBoolean(serialDesc, 13, isFeatured);
        }
        if (output.shouldWriteDefault(serialDesc) || sortOrder != 0) {
            output.writeInt(14, sortOrder, serialDesc);
        }
        // The default for version is 1, unlike the other ints, whose default is 0.
        if (output.shouldWriteDefault(serialDesc) || version != 1) {
            output.writeInt(15, version, serialDesc);
        }
        if (output.shouldWriteDefault(serialDesc) || !ObjectUtils.areEqual(updatedAt, "")) {
            output.writeString(serialDesc, 16, updatedAt);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final Object read(Decoder2 decoder) {
        SerialDescriptor2 serialDesc = descriptor;
        StructureDecoder compositeDecoder = decoder.beginStructure(serialDesc);
        DesignSerializer[] kSerializers = Theme.childSerializers;
        // Locals start at null, zero or false, not at the element defaults that write uses. An
        // element missing from the input reaches Theme with this zero value and a clear mask bit,
        // for example version 0 rather than 1.
        List widgets = null;
        List items = null;
        String thumbnailUrl = null;
        boolean reading = true;
        String wallpaperUrl = null;
        // Bit i is set once element i has been read.
        int mask = 0;
        String themeId = null;
        String name = null;
        String category = null;
        String description = null;
        int rows = 0;
        int columns = 0;
        String backgroundColor = null;
        int widgetCount = 0;
        boolean isPremium = false;
        boolean isFeatured = false;
        int sortOrder = 0;
        int version = 0;
        String updatedAt = null;

        while (reading) {
            // nextIndex returns the next element index in whatever order the input holds, or -1
            // once the structure is exhausted.
            int index = compositeDecoder.nextIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    themeId = compositeDecoder.readString(serialDesc, 0);
                    // For example, input holding only themeId and rows leaves mask at 1 | 16 = 17.
                    mask |= 1;
                    break;
                case 1:
                    name = compositeDecoder.readString(serialDesc, 1);
                    mask |= 2;
                    break;
                case 2:
                    category = compositeDecoder.readString(serialDesc, 2);
                    mask |= 4;
                    break;
                case 3:
                    // For nullable and serializable reads, the value read so far is passed in as
                    // the previous value.
                    description = (String) compositeDecoder.readNullable(serialDesc, 3, StringCodec.INSTANCE, description);
                    mask |= 8;
                    break;
                case 4:
                    rows = compositeDecoder.readInt(serialDesc, 4);
                    mask |= 16;
                    break;
                case 5:
                    columns = compositeDecoder.readInt(serialDesc, 5);
                    mask |= 32;
                    break;
                case 6:
                    backgroundColor = compositeDecoder.readString(serialDesc, 6);
                    mask |= 64;
                    break;
                case 7:
                    wallpaperUrl = (String) compositeDecoder.readNullable(serialDesc, 7, StringCodec.INSTANCE, wallpaperUrl);
                    mask |= 128;
                    break;
                case 8:
                    thumbnailUrl = (String) compositeDecoder.readNullable(serialDesc, 8, StringCodec.INSTANCE, thumbnailUrl);
                    mask |= 256;
                    break;
                case 9:
                    items = (List) compositeDecoder.readSerializable(serialDesc, 9, (Serializer) kSerializers[9].getValue(), items);
                    mask |= 512;
                    break;
                case 10:
                    widgets = (List) compositeDecoder.readSerializable(serialDesc, 10, (Serializer) kSerializers[10].getValue(), widgets);
                    mask |= 1024;
                    break;
                case 11:
                    widgetCount = compositeDecoder.readInt(serialDesc, 11);
                    mask |= 2048;
                    break;
                case 12:
                    isPremium = compositeDecoder.readBoolean(serialDesc, 12);
                    mask |= 4096;
                    break;
                case 13:
                    isFeatured = compositeDecoder.readBoolean(serialDesc, 13);
                    mask |= 8192;
                    break;
                case 14:
                    sortOrder = compositeDecoder.readInt(serialDesc, 14);
                    mask |= 16384;
                    break;
                case 15:
                    version = compositeDecoder.readInt(serialDesc, 15);
                    mask |= 32768;
                    break;
                case 16:
                    updatedAt = compositeDecoder.readString(serialDesc, 16);
                    mask |= 0x10000;
                    break;
                default:
                    // An index outside 0 to 16 goes to SerializationErrors.throwUnknownIndex, and
                    // the null return is reached only if that call returns.
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }

        // endStructure runs after the loop ends on -1 and before the Theme is built.
        compositeDecoder.endStructure(serialDesc);
        return new Theme(mask, themeId, name, category, description, rows, columns, backgroundColor, wallpaperUrl, thumbnailUrl, items, widgets, widgetCount, isPremium, isFeatured, sortOrder, version, updatedAt);
    }

    @Override
    public final Serializer[] childSerializers() {
        DesignSerializer[] kSerializers = Theme.childSerializers;
        // Entries are in element index order. Elements 3, 7 and 8 are wrapped by
        // IconUtils.nullable to match their nullable writes, and 9 and 10 reuse the list
        // serializers from Theme.childSerializers.
        Serializer[] kSerializers2 = {StringCodec.INSTANCE, StringCodec.INSTANCE, StringCodec.INSTANCE, IconUtils.nullable(StringCodec.INSTANCE), IntCodec.INSTANCE, IntCodec.INSTANCE, StringCodec.INSTANCE, IconUtils.nullable(StringCodec.INSTANCE), IconUtils.nullable(StringCodec.INSTANCE), (Serializer) kSerializers[9].getValue(),
            (Serializer) kSerializers[10].getValue(), IntCodec.INSTANCE, BooleanCodec.INSTANCE, BooleanCodec.INSTANCE, IntCodec.INSTANCE, IntCodec.INSTANCE, StringCodec.INSTANCE};
        return kSerializers2;
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        // Returns the single descriptor built in the static initializer, shared by every call.
        return descriptor;
    }
}
