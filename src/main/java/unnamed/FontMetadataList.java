package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of the emoji font's flatbuffer metadata, read in place: the metadata list at the root
 * and each of its items. buffer is little-endian; tablePos is where the table starts in it.
 */
public final class FontMetadataList {
    public final ByteBuffer buffer;
    public final int tablePos;
    private final int vtableStart;
    private final int vtableSize;

    public FontMetadataList(ByteBuffer buffer, int tablePos) {
        this.buffer = buffer;
        this.tablePos = tablePos;
        this.vtableStart = tablePos - buffer.getInt(tablePos);
        this.vtableSize = buffer.getShort(vtableStart);
    }

    /**
     * The offset of a field from tablePos, found through the vtable slot at vtableOffset; 0 when
     * the table does not have the field.
     */
    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
