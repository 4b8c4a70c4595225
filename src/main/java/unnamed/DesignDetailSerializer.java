/*
 * Converts DesignDetail to and from a structured encoding as sixteen indexed elements, using one
 * descriptor built once at class load. serialize always writes id (0) and wff (11). It writes
 * every other element only when it differs from its default or when the encoder asks for defaults.
 * deserialize accepts elements in any order, sets bit n of a mask for each element n it reads, and
 * hands the values and the mask to the DesignDetail constructor. All three methods index list
 * serializers through DesignDetail.childSerializers.
 */
package unnamed;

import java.util.List;

public final class DesignDetailSerializer implements ModelSerializer {
    /**
     * The descriptor is built with a reference to this instance, so both are created together in
     * the static block.
     */
    public static final DesignDetailSerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;
    static {
        DesignDetailSerializer generatedSerializer = new DesignDetailSerializer();
        INSTANCE = generatedSerializer;
        // The order of the addElement calls fixes each element's index, and serialize, deserialize
        // and childSerializers all use those indexes; reordering breaks all three. id and wff are
        // added with false, and they are the two elements serialize writes every time.
        GeneratedDescriptor f = new GeneratedDescriptor("com.launcher.watchfacekit.api.DesignDetail", generatedSerializer, 16);
        f.addElement("id", false);
        f.addElement("name", true);
        f.addElement("description", true);
        f.addElement("family", true);
        f.addElement("isPremium", true);
        f.addElement("version", true);
        f.addElement("updatedAt", true);
        f.addElement("previewUrl", true);
        f.addElement("themes", true);
        f.addElement("apiVersion", true);
        f.addElement("generatorVersion", true);
        f.addElement("wff", false);
        f.addElement("dataSources", true);
        f.addElement("complications", true);
        f.addElement("needsSeconds", true);
        f.addElement("smoothMotion", true);
        descriptor = f;
    }
    @Override
    public final void serialize(StructureEncoder encoder, Object obj) {
        DesignDetail dtl = (DesignDetail)obj;
        // Throws NullPointerException at once on a null value, before any structure is opened.
        dtl.getClass();
        boolean z = dtl.smoothMotion;
        boolean y = dtl.needsSeconds;
        List ll = dtl.complications;
        List ll2 = dtl.dataSources;
        int i = dtl.generatorVersion;
        SerialDescriptor2 _sd = descriptor;
        // Everything is written to the returned encoder, which must be closed by endStructure once
        // the last element has been written.
        StructureEncoder out = encoder.beginStructure(_sd);
        DesignSerializer[] serializer = DesignDetail.childSerializers;
        String str = dtl.id;
        int apiVer = dtl.apiVersion;
        List ll3 = dtl.themes;
        String str2 = dtl.previewUrl;
        String str3 = dtl.updatedAt;
        int ver = dtl.version;
        boolean premium = dtl.isPremium;
        String str4 = dtl.family;
        String descr = dtl.description;
        String name = dtl.name;
        out.encodeStringElement(_sd, 0, str);
        // Same pattern for each optional element: skip it when it equals its default unless the
        // encoder wants defaults. The defaults are "" for strings, false for booleans, 1 for
        // version and apiVersion, 0 for generatorVersion and EmptyItems.INSTANCE for lists. For
        // example, an empty name is not written.
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(name, "")) {
            out.encodeStringElement(_sd, 1, name);
        }
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(descr, "")) {
            out.encodeStringElement(_sd, 2, descr);
        }
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(str4, "")) {
            out.encodeStringElement(_sd, 3, str4);
        }
        if(out.shouldEncodeDefault(_sd) || premium) {
            out.encodeBooleanElement(_sd, 4, premium);
        }
        if(out.shouldEncodeDefault(_sd) || ver != 1) {
            // encodeIntElement takes the index and value before the descriptor, unlike the string
            // and boolean calls.
            out.encodeIntElement(5, ver, _sd);
        }
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(str3, "")) {
            out.encodeStringElement(_sd, 6, str3);
        }
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(str2, "")) {
            out.encodeStringElement(_sd, 7, str2);
        }
        boolean encodeDefaults = out.shouldEncodeDefault(_sd);
        // The three list elements are each compared with this one shared EmptyItems instance
        // through ObjectUtils.areEqual.
        EmptyItems ll4 = EmptyItems.INSTANCE;
        if(encodeDefaults || !ObjectUtils.areEqual(ll3, ll4)) {
            // The element serializer comes from DesignDetail.childSerializers at the same index as
            // the element, here 8.
            out.encodeSerializableElement(_sd, 8, (ValueSerializer)serializer[8].getValue(), ll3);
        }
        if(out.shouldEncodeDefault(_sd) || apiVer != 1) {
            out.encodeIntElement(9, apiVer, _sd);
        }
        if(out.shouldEncodeDefault(_sd) || i != 0) {
            out.encodeIntElement(10, i, _sd);
        }
        // wff has no default check and is always written with WffBundleSerializer.
        out.encodeSerializableElement(_sd, 11, WffBundleSerializer.INSTANCE, dtl.wff);
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(ll2, ll4)) {
            out.encodeSerializableElement(_sd, 12, (ValueSerializer)serializer[12].getValue(), ll2);
        }
        if(out.shouldEncodeDefault(_sd) || !ObjectUtils.areEqual(ll, ll4)) {
            out.encodeSerializableElement(_sd, 13, (ValueSerializer)serializer[13].getValue(), ll);
        }
        if(out.shouldEncodeDefault(_sd) || y) {
            out.encodeBooleanElement(_sd, 14, y);
        }
        if(out.shouldEncodeDefault(_sd) || z) {
            out.encodeBooleanElement(_sd, 15, z);
        }
        out.endStructure(_sd);
    }
    @Override
    public final Object deserialize(Decoder2 decoder2) {
        SerialDescriptor2 der = descriptor;
        StructureDecoder input = decoder2.beginStructure(der);
        DesignSerializer[] serializer = DesignDetail.childSerializers;
        List complications = null;
        List dataSources = null;
        WffBundle bundle = null;
        // The loop keeps reading until decodeElementIndex returns -1.
        boolean reading = true;
        List themes = null;
        // Bit n is set when element n is read. For example, input holding only id and wff gives 1
        // | 2048 = 2049.
        int mask = 0;
        String id = null;
        String name = null;
        String description = null;
        String family = null;
        boolean isPremium = false;
        int version = 0;
        String updatedAt = null;
        String previewUrl = null;
        int apiVersion = 0;
        int generatorVersion = 0;
        boolean needsSeconds = false;
        boolean smoothMotion = false;
        while(reading) {
            // Elements may arrive in any order. Only -1 and 0 to 15 are handled.
            int index = input.decodeElementIndex(der);
            switch(index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    id = input.decodeStringElement(der, 0);
                    mask |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(der, 1);
                    mask |= 2;
                    break;
                case 2:
                    description = input.decodeStringElement(der, 2);
                    mask |= 4;
                    break;
                case 3:
                    family = input.decodeStringElement(der, 3);
                    mask |= 8;
                    break;
                case 4:
                    isPremium = input.decodeBooleanElement(der, 4);
                    mask |= 16;
                    break;
                case 5:
                    version = input.decodeIntElement(der, 5);
                    mask |= 32;
                    break;
                case 6:
                    updatedAt = input.decodeStringElement(der, 6);
                    mask |= 64;
                    break;
                case 7:
                    previewUrl = input.decodeStringElement(der, 7);
                    mask |= 128;
                    break;
                case 8:
                    // The value read so far is passed back in, so a repeated themes element is
                    // decoded with the earlier value as its starting point.
                    themes = (List)input.decodeSerializableElement(der, 8, (ValueSerializer)serializer[8].getValue(), themes);
                    mask |= 256;
                    break;
                case 9:
                    apiVersion = input.decodeIntElement(der, 9);
                    mask |= 512;
                    break;
                case 10:
                    generatorVersion = input.decodeIntElement(der, 10);
                    mask |= 1024;
                    break;
                case 11:
                    bundle = (WffBundle)input.decodeSerializableElement(der, 11, WffBundleSerializer.INSTANCE, bundle);
                    mask |= 2048;
                    break;
                case 12:
                    dataSources = (List)input.decodeSerializableElement(der, 12, (ValueSerializer)serializer[12].getValue(), dataSources);
                    mask |= 4096;
                    break;
                case 13:
                    complications = (List)input.decodeSerializableElement(der, 13, (ValueSerializer)serializer[13].getValue(), complications);
                    mask |= 8192;
                    break;
                case 14:
                    needsSeconds = input.decodeBooleanElement(der, 14);
                    mask |= 16384;
                    break;
                case 15:
                    smoothMotion = input.decodeBooleanElement(der, 15);
                    mask |= 32768;
                    break;
                default:
                    // Any index outside -1..15 goes to throwUnknownIndex; the null return runs
                    // only if that call returns.
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        // The structure is closed before the object is built, so decoding is finished when the
        // constructor runs.
        input.endStructure(der);
        // Elements that were absent stay null, false or 0 here. The mask is what tells the
        // constructor which ones were actually read.
        return new DesignDetail(mask, id, name, description, family, isPremium, version, updatedAt, previewUrl, themes, apiVersion, generatorVersion, bundle, dataSources, complications, needsSeconds, smoothMotion);
    }
    @Override  
    public final ValueSerializer[] childSerializers() {
        DesignSerializer[] serializer = DesignDetail.childSerializers;
        StringValueSerializer string = StringValueSerializer.INSTANCE;
        ValueSerializer c0 = (ValueSerializer)serializer[8].getValue();
        IntValueSerializer intSerializer = IntValueSerializer.INSTANCE;
        return new ValueSerializer[]{string, string, string, string, BooleanValueSerializer.INSTANCE, intSerializer, string, string, c0, intSerializer, intSerializer, WffBundleSerializer.INSTANCE, (ValueSerializer)serializer[12].getValue(), (ValueSerializer)serializer[13].getValue(), BooleanValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE};
    }
    @Override  
    public final SerialDescriptor2 getDescriptor() {
        return descriptor;
    }
}
