/*
 * Serializer for a Catalog with eight elements: an int version, six lists and a long timestamp.
 * serialize writes each element when encoder2.y(descriptor) is true or the value differs from its
 * default (0, EmptyList or 0L). deserialize reads elements by index in whatever order the decoder
 * yields them, sets one bit per element in seenMask, and passes the mask to Catalog's constructor.
 * The indices 0 to 7 must agree across childSerializers, serialize, deserialize and the descriptor
 * built in the static block.
 */
package unnamed;

import java.util.List;

public final class CatalogSerializer implements GeneratedSerializer {

    /**
     * Shared instance, created in the static block before the descriptor, which receives it as its
     * owner.
     */
    public static final CatalogSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // The array order is the element order: index 0 is the int version, 1 to 6 are list
        // serializers resolved lazily from Catalog.serializers, and 7 is the long timestamp.
        KSerializer[] childSerializers = new KSerializer[]{
                IntSerializer.INSTANCE,
                (KSerializer) Catalog.serializers[1].getValue(),
                (KSerializer) Catalog.serializers[2].getValue(),
                (KSerializer) Catalog.serializers[3].getValue(),
                (KSerializer) Catalog.serializers[4].getValue(),
                (KSerializer) Catalog.serializers[5].getValue(),
                (KSerializer) Catalog.serializers[6].getValue(),
                LongSerializer.INSTANCE,
        };
        return childSerializers;
    }

    @Override
    public void serialize(id5 encoder, Object value) {
        Catalog catalog = (Catalog) value;
        long syncedAt = catalog.syncedAt;
        List themes = catalog.themes;
        List categories = catalog.categories;
        List presetCategories = catalog.presetCategories;
        List presets = catalog.presets;
        List types = catalog.types;
        List widgets = catalog.widgets;
        int catalogVersion = catalog.catalogVersion;
        SerialDescriptor serialDesc = CatalogSerializer.descriptor;
        // Every field write goes through encoder2, the object returned by encoder.a for this
        // descriptor; it is closed by x at the end of the method.
        id5 encoder2 = encoder.a(serialDesc);

        Lazy[] newSerializers = Catalog.serializers;
        // An element is skipped only when y returns false and the value equals its default. For
        // example, catalogVersion 0 with y false writes nothing at index 0.
        if (encoder2.y(serialDesc) || catalogVersion != 0) {
            encoder2.n(0, catalogVersion, serialDesc);
        }

        // Each list is checked against EmptyList.INSTANCE with sk2.h. The same skip rule applies
        // to every list from index 1 to 6.
        if (encoder2.y(serialDesc) || !sk2.h(widgets, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 1, (KSerializer) newSerializers[1].getValue(), widgets);
        }

        if (encoder2.y(serialDesc) || !sk2.h(types, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 2, (KSerializer) newSerializers[2].getValue(), types);
        }

        if (encoder2.y(serialDesc) || !sk2.h(presets, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 3, (KSerializer) newSerializers[3].getValue(), presets);
        }

        if (encoder2.y(serialDesc) || !sk2.h(presetCategories, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 4, (KSerializer) newSerializers[4].getValue(), presetCategories);
        }

        if (encoder2.y(serialDesc) || !sk2.h(categories, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 5, (KSerializer) newSerializers[5].getValue(), categories);
        }

        if (encoder2.y(serialDesc) || !sk2.h(themes, EmptyList.INSTANCE)) {
            encoder2.s(serialDesc, 6, (KSerializer) newSerializers[6].getValue(), themes);
        }

        if (encoder2.y(serialDesc) || syncedAt != 0L) {
            encoder2.p(serialDesc, 7, syncedAt);
        }
        encoder2.x(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDesc = CatalogSerializer.descriptor;
        CompositeDecoder serialCompDecoder = decoder.v(serialDesc);
        Lazy[] serializers = Catalog.serializers;
        // Bit n is set once element n has been read. For example, reading only the version and the
        // themes gives 1 | 64 = 65.
        int seenMask = 0;
        int catalogVersion = 0;
        List widgets = null;
        List types = null;
        List presets = null;
        List presetCategories = null;
        List categories = null;
        long syncedAt = 0L;
        boolean decoding = true;
        List themes = null;
        while (decoding) {
            // Index -1 ends the loop; indices 0 to 7 fill the matching local variable.
            int index = serialCompDecoder.h(serialDesc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    catalogVersion = serialCompDecoder.t(serialDesc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    widgets = (List) serialCompDecoder.s(serialDesc, 1, (KSerializer) serializers[1].getValue(), widgets);
                    seenMask |= 2;
                    break;
                case 2:
                    types = (List) serialCompDecoder.s(serialDesc, 2, (KSerializer) serializers[2].getValue(), types);
                    seenMask |= 4;
                    break;
                case 3:
                    presets = (List) serialCompDecoder.s(serialDesc, 3, (KSerializer) serializers[3].getValue(), presets);
                    seenMask |= 8;
                    break;
                case 4:
                    presetCategories = (List) serialCompDecoder.s(serialDesc, 4, (KSerializer) serializers[4].getValue(), presetCategories);
                    seenMask |= 16;
                    break;
                case 5:
                    categories = (List) serialCompDecoder.s(serialDesc, 5, (KSerializer) serializers[5].getValue(), categories);
                    seenMask |= 32;
                    break;
                case 6:
                    themes = (List) serialCompDecoder.s(serialDesc, 6, (KSerializer) serializers[6].getValue(), themes);
                    seenMask |= 64;
                    break;
                case 7:
                    syncedAt = serialCompDecoder.F(serialDesc, 7);
                    seenMask |= 128;
                    break;

                // For an index outside -1 to 7, the code calls wx4.g and returns null without
                // calling p on the decoder.
                default:
                    wx4.g(index);
                    return null;
            }
        }
        serialCompDecoder.p(serialDesc);
        // Lists that were never read are still null here; seenMask tells the constructor which
        // elements actually arrived.
        return new Catalog(seenMask, catalogVersion, widgets, types, presets, presetCategories, categories, themes, syncedAt);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return CatalogSerializer.descriptor;
    }

    static {
        INSTANCE = new CatalogSerializer();
        // Names are added in index order; the true flag marks each of the eight elements as
        // optional.
        PluginGeneratedSerialDescriptor descriptor2 = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.Catalog",
                INSTANCE, 8);
        descriptor2.addElement("catalogVersion", true);
        descriptor2.addElement("widgets", true);
        descriptor2.addElement("types", true);
        descriptor2.addElement("presets", true);
        descriptor2.addElement("presetCategories", true);
        descriptor2.addElement("categories", true);
        descriptor2.addElement("themes", true);
        descriptor2.addElement("syncedAt", true);
        descriptor = descriptor2;
    }
}
