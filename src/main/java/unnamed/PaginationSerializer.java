/*
 * Converts Pagination objects to and from a structured format through a five-element descriptor
 * built once in the static initializer. serialize writes each field by index and skips values
 * equal to their defaults unless the encoder asks for defaults. deserialize reads indices in any
 * order until it gets -1, recording in a bit mask which ones arrived, and passes that mask to the
 * Pagination constructor. childSerializers lists the element serializers in index order.
 */
package unnamed;

public final class PaginationSerializer implements GeneratedSerializer {

    public static final PaginationSerializer INSTANCE;
    private static final SerialDescriptor2 descriptor;

    static {
        PaginationSerializer serializer = new PaginationSerializer();
        INSTANCE = serializer;

        // The order of the addElement calls fixes the indices 0 to 4 used by serialize,
        // deserialize and childSerializers.
        GeneratedDescriptor serialClass = new GeneratedDescriptor("com.game.studio.launcherwidgets.data.model.Pagination", serializer, 5);
        serialClass.addElement("page", true);
        serialClass.addElement("pageSize", true);
        serialClass.addElement("totalItems", true);
        serialClass.addElement("totalPages", true);
        serialClass.addElement("hasMore", true);
        descriptor = serialClass;
    }

    @Override
    public final void serialize(CompositeEncoder encoder, Object value) {
        Pagination pagination = (Pagination) value;
        // The checks below treat page 1, zero for the other ints and false for hasMore as the
        // defaults; for page 1, pageSize 20 and everything else at its default, only element 1 is
        // written.
        int page = pagination.page;
        int pageSize = pagination.pageSize;
        int totalItems = pagination.totalItems;
        int totalPages = pagination.totalPages;
        boolean hasMore = pagination.hasMore;

        SerialDescriptor2 desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // values equal to their defaults are only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(desc) || page != 1) {
            output.encodeIntElement(0, page, desc);
        }

        if (output.shouldEncodeElementDefault(desc) || pageSize != 0) {
            output.encodeIntElement(1, pageSize, desc);
        }

        if (output.shouldEncodeElementDefault(desc) || totalItems != 0) {
            output.encodeIntElement(2, totalItems, desc);
        }

        if (output.shouldEncodeElementDefault(desc) || totalPages != 0) {
            output.encodeIntElement(3, totalPages, desc);
        }

        if (output.shouldEncodeElementDefault(desc) || hasMore) {
            // Unlike encodeIntElement, this call takes the descriptor first and the value last.
            output.encodeBooleanElement(desc, 4, hasMore);
        }

        output.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder2 decoder) {
        SerialDescriptor2 input = PaginationSerializer.descriptor;
        CompositeDecoder output = decoder.beginStructure(input);
        // Every local starts at zero or false, even page, so the seen mask is what records which
        // values were actually read; input holding only pageSize and hasMore gives seen 2 | 16 =
        // 18.
        boolean flag = true;
        int seen = 0;
        int page = 0;
        int pageSize = 0;
        int totalItems = 0;
        int totalPages = 0;
        boolean hasMore = false;

        while (flag) {
            int bit = output.decodeElementIndex(input);
            switch (bit) {
                case -1:
                    flag = false;
                    break;
                case 0:
                    page = output.decodeIntElement(input, 0);
                    seen |= 1;
                    break;
                case 1:
                    pageSize = output.decodeIntElement(input, 1);
                    seen |= 2;
                    break;
                case 2:
                    totalItems = output.decodeIntElement(input, 2);
                    seen |= 4;
                    break;
                case 3:
                    totalPages = output.decodeIntElement(input, 3);
                    seen |= 8;
                    break;
                case 4:
                    hasMore = output.decodeBooleanElement(input, 4);
                    seen |= 16;
                    break;
                default:
                    // Any index outside -1 to 4 is passed to throwUnknownIndex.
                    SerializationErrors.throwUnknownIndex(bit);
                    return null;
            }
        }

        output.endStructure(input);
        return new Pagination(seen, page, pageSize, totalItems, totalPages, hasMore);
    }

    @Override
    public final Serializer[] childSerializers() {
        // The single IntSerializer instance serves elements 0 to 3, and BooleanSerializer serves
        // element 4.
        Serializer serializer = IntSerializer.INSTANCE;
        return new Serializer[] { serializer, serializer, serializer, serializer, BooleanSerializer.INSTANCE };
    }

    @Override
    public final SerialDescriptor2 getDescriptor() {
        return PaginationSerializer.descriptor;
    }
}
