/*
 * Holds protobuf-style fields as parallel tag and value arrays, where each tag packs a field
 * number above three low wire-type bits. createMutable gives an instance that addField appends to,
 * growing the arrays through ensureCapacity; DEFAULT_INSTANCE is empty and rejects additions.
 * writeTo emits the fields in insertion order through the writer's CodedByteOutput, recursing into
 * nested sets. getSerializedSize computes the matching byte count and caches it in memoizedSize.
 * equals and hashCode look only at the first count entries of both arrays.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {

    public static final UnknownFieldSet DEFAULT_INSTANCE =
            new UnknownFieldSet(0, new int[0], new Object[0], false);

    /**
     * -1 means not yet computed; getSerializedSize stores its total here and returns it on later
     * calls without walking the fields again.
     */
    public int memoizedSize = -1;

    /**
     * Number of used slots in tags and values; slots at or past it are spare capacity.
     */
    public int count;

    public int[] tags;

    public Object[] values;

    /**
     * When false, addField refuses new fields through Errors2.throwUnsupported.
     */
    public boolean mutable;

    public UnknownFieldSet(final int count, final int[] tags, final Object[] values, final boolean mutable) {
        super();
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet createMutable() {
        // Starting capacity of 8 lets the first eight addField calls skip copying.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void writeTo(final FieldWriter writer) {
        final var output = (CodedByteOutput) writer.output;
        if (this.count != 0) {
            for (int i = 0; i < this.count; ++i) {
                final var tag = this.tags[i];
                final var value = this.values[i];
                // For example, tag 26 is 3 << 3 | 2, so field number 3 with wire type 2.
                final var fieldNumber = tag >>> 3;
                // Wire type selects the value's type: 0 and 1 carry a Long, 5 an Integer, 2 a
                // ByteBuffer2 and 3 a nested UnknownFieldSet.
                switch (tag & 7) {
                    case 0: {
                        output.writeUInt64(fieldNumber, (Long) value);
                        break;
                    }
                    case 1: {
                        output.writeFixed64(fieldNumber, (Long) value);
                        break;
                    }
                    case 5: {
                        output.writeFixed32(fieldNumber, (Integer) value);
                        break;
                    }
                    case 3: {
                        // A group is framed by a start tag of type 3 and an end tag of type 4 on
                        // the same field number, with the nested set written between them by the
                        // same writer.
                        output.writeTag(fieldNumber, 3);
                        ((UnknownFieldSet) value).writeTo(writer);
                        output.writeTag(fieldNumber, 4);
                        break;
                    }
                    case 2: {
                        output.writeBytes(fieldNumber, (ByteBuffer2) value);
                        break;
                    }
                    default: {
                        // Wire types 4, 6 and 7 stop the write here, after any earlier fields were
                        // already emitted.
                        NullChecks.throwUnchecked(new WireTypeException());
                        return;
                    }
                }
            }

        }
    }

    public final int getSerializedSize() {
        final var size = this.memoizedSize;
        if (size == -1) {
            var total = 0;
            for (int i = 0; i < this.count; ++i) {
                final var tag = this.tags[i];
                final var fieldNumber = tag >>> 3;
                final var wireType = tag & 7;
                int tagSize;
                int valueSize;
                if (wireType != 0) {
                    int fieldSize;
                    if (wireType == 1) {
                        ((Long) this.values[i]).getClass();
                        // Key varint plus 8 fixed bytes: field 1 has key 8, one byte, so 9 bytes
                        // in total.
                        fieldSize = CodedByteOutput.computeUInt32SizeNoTag(fieldNumber << 3) + 8;
                        total = fieldSize + total;
                        continue;
                    }
                    if (wireType == 2) {
                        final var bytes = (ByteBuffer2) this.values[i];
                        final var headerSize = CodedByteOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                        final int length = bytes.size();
                        // Key, varint length prefix, then the payload: field 2 with 300 bytes
                        // gives 1 + 2 + 300 = 303.
                        total = IntMath.sum(CodedByteOutput.computeUInt32SizeNoTag(length), length, headerSize, total);
                        continue;
                    }
                    if (wireType != 3) {
                        if (wireType != 5) {
                            throw new IllegalStateException(new WireTypeException());
                        }
                        ((Integer) this.values[i]).getClass();
                        fieldSize = CodedByteOutput.computeUInt32SizeNoTag(fieldNumber << 3) + 4;
                        total = fieldSize + total;
                        continue;
                    }
                    final var headerSize = CodedByteOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                    // Counted twice for the start and end group keys; the low three bits never
                    // change a varint's byte count, so fieldNumber << 3 sizes both keys.
                    tagSize = headerSize + headerSize;
                    valueSize = ((UnknownFieldSet) this.values[i]).getSerializedSize();
                } else {
                    final long longValue = (Long) this.values[i];
                    tagSize = CodedByteOutput.computeUInt32SizeNoTag(fieldNumber << 3);
                    valueSize = CodedByteOutput.computeUInt64SizeNoTag(longValue);
                }
                // Only varint and group fields reach this line; the other wire types add their
                // size and continue.
                total = valueSize + tagSize + total;
            }

            this.memoizedSize = total;
            return total;
        }

        return size;
    }

    public final void addField(final int tag, final Object value) {
        if (this.mutable) {
            this.ensureCapacity(this.count + 1);
            final var tags = this.tags;
            final var index = this.count;
            tags[index] = tag;
            this.values[index] = value;
            this.count = index + 1;
        } else {
            Errors2.throwUnsupported();
        }
    }

    public final void ensureCapacity(int minCapacity) {
        final var tags = this.tags;
        if (minCapacity > tags.length) {
            final var count = this.count;
            // Growth is 1.5x when that suffices: count 8 needing 9 gives 12. An empty
            // DEFAULT_INSTANCE needing 1 computes 0, keeps 1, then is raised to the floor of 8.
            var newCapacity = count / 2 + count;
            if (newCapacity >= minCapacity) {
                minCapacity = newCapacity;
            }

            newCapacity = minCapacity;
            if (minCapacity < 8) {
                newCapacity = 8;
            }

            // Arrays.copyOf keeps existing entries and fills new slots with 0 or null.
            this.tags = Arrays.copyOf(tags, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }

    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof UnknownFieldSet)) {
            return false;
        } else {
            final var that = (UnknownFieldSet) other;
            final var count = this.count;
            // Only the used prefix is compared, so spare capacity does not affect equality; tags
            // must match first, then values by equals in the same order.
            if (count == that.count) {
                final var tags = this.tags;
                final var otherTags = that.tags;

                int i;
                for (i = 0; i < count; ++i) {
                    if (tags[i] != otherTags[i]) {
                        return false;
                    }
                }

                final Object[] values = this.values;
                final Object[] otherValues = that.values;
                final var valueCount = this.count;

                for (i = 0; i < valueCount; ++i) {
                    if (!values[i].equals(otherValues[i])) {
                        return false;
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        final int count = this.count;
        // 527 is 17 * 31, so this seeds the hash with the count; the tag and value hashes below
        // cover the same used prefix that equals compares.
        final int result = count + 527;
        final var tags = this.tags;
        int valueIndex = 0;
        int valuesHash = 17;
        int tagsHash = 17;

        for (int i = 0; i < count; ++i) {
            tagsHash = tagsHash * 31 + tags[i];
        }

        final int combined = (result * 31 + tagsHash) * 31;
        final var values = this.values;
        final int valueCount = this.count;

        for (; valueIndex < valueCount; ++valueIndex) {
            valuesHash = valuesHash * 31 + values[valueIndex].hashCode();
        }

        return combined + valuesHash;
    }
}
