package unnamed;

/**
 * The metadata of one emoji sequence. glyphState caches whether the font draws it (low two bits:
 * 0 not checked, 1 no glyph, 2 has a glyph).
 */
public final class EmojiGlyphInfo {
    public final MetadataTable table;
    public int glyphState;

    public EmojiGlyphInfo(MetadataTable table) {
        this.table = table;
    }

    public MetadataTable getTable() {
        return table;
    }

    /** True when the emoji is shown as emoji by default (field 6 of its table). */
    public boolean isDefaultEmoji() {
        int offset = table.fieldOffset(6);
        return offset != 0 && table.buffer.get(offset + table.position) != 0;
    }
}
