package unnamed;

import java.nio.ByteBuffer;

/**
 * The emoji at index in the metadata list of an emoji font (kind 9 ViewItemRepository: the list in
 * first).
 */
public final class EmojiEntry {
    public final ViewItemRepository repository;
    public final int index;

    public EmojiEntry(ViewItemRepository repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    /** The item table of this emoji: list field 6 is a vector of offsets to the items. */
    public FontMetadataList metadataItem() {
        FontMetadataList list = (FontMetadataList) repository.first;
        ByteBuffer buffer = list.buffer;
        int offset = list.fieldOffset(6);
        int element = vectorStart(list, offset) + index * 4;
        return new FontMetadataList(buffer, element + buffer.getInt(element));
    }

    /** The code point at position i of this emoji's sequence (item field 16); 0 without one. */
    public int getCodepointAt(int i) {
        FontMetadataList item = metadataItem();
        int offset = item.fieldOffset(16);
        return offset != 0 ? item.buffer.getInt(vectorStart(item, offset) + i * 4) : 0;
    }

    /** Where the elements of the vector field at offset start, after its length. */
    private static int vectorStart(FontMetadataList table, int offset) {
        int position = offset + table.tablePos;
        return position + table.buffer.getInt(position) + 4;
    }
}
