/*
 * Maps int keys to values through open addressing, with keys and values in parallel slot arrays
 * and one control byte per slot packed eight to a long. Lookups split a mixed hash into a 7-bit
 * tag, matched across a whole group of control bytes at once, and a start slot, then probe group
 * by group. equals, hashCode and toString walk the control longs and treat slots whose control
 * byte is below 128 as filled. Filling the arrays is left to subclasses.
 */
package unnamed;

public abstract class IntKeyHashMap {
    public IntKeyHashMap() {
    }

    /**
     * keys[s] and values[s] belong to slot s. Byte j, counted from the low end, of controls[i] is
     * slot i*8+j.
     */
    public int[] keys;
    public Object[] values;
    public long[] controls;
    public int size;
    /**
     * Slot indexes are wrapped with this mask, so it must be one less than a power-of-two
     * capacity.
     */
    public int mask;

    /**
     * Starts at the hashed slot and tests eight control bytes per step, confirming each tag match
     * against keys. A group that shows the end marker reports the key absent.
     */
    public final boolean containsKey(int key) {
        // Integer.hashCode returns the key itself, so the hash is the key times a constant, with
        // the low half XORed into the high half.
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        // The low 7 bits form the tag stored in a control byte, and the remaining bits pick the
        // start slot.
        int h1 = hash & 0x7f;
        int h2 = hash >>> 7;
        int index = h2 & mask;
        int probeIndex = 0;
        // Probes groups of 8 control bytes, matching the low 7 hash bits in each byte.
        while (true) {
            int offset = (index & 7) << 3;
            // Reads eight control bytes starting at any slot, joining two longs when the start is
            // not a multiple of 8. With offset 0 the mask is 0 and the second long drops out,
            // since a shift by 64 would act as a shift by 0. So controls needs one long past the
            // group that holds the last slot.
            long group = controls[(index >> 3) + 1] << (64 - offset) & -(long) offset >> 63
                    | controls[index >> 3] >>> offset;
            long h1Bytes = (long) h1 * 72340172838076673L;
            long control = group ^ h1Bytes;
            // A tag is only 7 bits, so a flagged byte is just a candidate and the key itself
            // decides.
            if ((~control & control - 72340172838076673L & -9187201950435737472L) != 0) {
                int i = index;
                int j;
                long bitSet = (~control & control - 72340172838076673L & -9187201950435737472L);
                while ((bitSet != 0)) {
                    // The lowest set bit divided by 8 gives the byte within the group. For
                    // example, bit 23 is byte 2, so slot (index + 2) & mask.
                    j = ((Long.numberOfTrailingZeros(bitSet) >> 3) + i) & mask;
                    if (keys[j] == key) {
                        return true;
                    }
                    bitSet &= bitSet - 1;
                }
            }
            // The probe stops at the first group this test flags, so a lookup ends only if the
            // table keeps at least one such byte.
            if ((group & ~(group << 6) & -9187201950435737472L) != 0) {
                return false;
            }

            // The step grows by 8 each round. With mask 31 and start 5, the probe visits 5, 13, 29
            // and then 21.
            probeIndex += 8;
            index = (index + probeIndex) & mask;
        }
    }

    /**
     * Probes exactly as containsKey does, but returns the value found. null here means either an
     * absent key or a stored null.
     */
    public final Object get(int key) {
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        int h1 = hash & 0x7f;
        int h2 = hash >>> 7;
        int index = h2 & mask;
        int probeIndex = 0;
        while (true) {
            int offset = (index & 7) << 3;
            long group = controls[(index >> 3) + 1] << (64 - offset) & -(long) offset >> 63
                    | controls[index >> 3] >>> offset;
            long h1Bytes = (long) h1 * 72340172838076673L;
            long control = group ^ h1Bytes;
            if ((~control & control - 72340172838076673L & -9187201950435737472L) != 0) {
                int i = index;
                int j;
                long bitSet = (~control & control - 72340172838076673L & -9187201950435737472L);
                while ((bitSet != 0)) {
                    j = ((Long.numberOfTrailingZeros(bitSet) >> 3) + i) & mask;
                    if (keys[j] == key) {
                        Object v = values[j];
                        return v;
                    }
                    bitSet &= bitSet - 1;
                }
            }
            if ((group & ~(group << 6) & -9187201950435737472L) != 0) {
                return null;
            }

            probeIndex += 8;
            index = (index + probeIndex) & mask;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntKeyHashMap)) {
            return false;
        }
        IntKeyHashMap o = (IntKeyHashMap) other;
        // Maps differ in size are unequal. With equal sizes, every entry here found in the other
        // with an equal value proves equality.
        if (o.size != size) {
            return false;
        }
        int[] k = keys;
        Object[] v = values;
        long[] c = controls;
        int last = c.length - 2;
        for (int i = 0; i <= last; i++) {
            long slot = c[i];
            if ((~(slot << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                long bits = slot;
                // Gives 8 for every group but the last scanned one, where it gives 7. With
                // controls.length 3, group 0 reads 8 bytes and group 1 reads 7.
                int l = 8 - (~(i - last) >>> 31);
                for (int j = 0; j < l; j++) {
                    if ((bits & 0xffL) < 128) {
                        int key = k[(i << 3) + j];
                        Object value = v[(i << 3) + j];
                        // A null value must be told apart from an absent key, so containsKey
                        // confirms the other map holds the key.
                        if (value == null) {
                            if (o.get(key) != null || !o.containsKey(key)) {
                                return false;
                            }
                        } else {
                            if (!value.equals(o.get(key))) {
                                return false;
                            }
                        }
                    }
                    bits >>= 8;
                }
                // Seven bytes means the last group was read, so the scan ends here.
                if (l != 8) {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int[] k = keys;
        Object[] v = values;
        long[] c = controls;
        int last = c.length - 2;
        int h = 0;
        for (int i = 0; i <= last; i++) {
            long slot = c[i];
            if ((~(slot << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                long bits = slot;
                int l = 8 - (~(i - last) >>> 31);
                for (int j = 0; j < l; j++) {
                    if ((bits & 0xffL) < 128) {
                        int key = k[(i << 3) + j];
                        Object value = v[(i << 3) + j];
                        // Each entry adds key hash XOR value hash, so the sum does not depend on
                        // slot order. Two equal maps therefore hash alike.
                        h += (Integer.hashCode(key) ^ (value != null ? value.hashCode() : 0));
                    }
                    bits >>= 8;
                }
                if (l != 8) {
                    return h;
                }
            }
        }
        return h;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        int[] k = keys;
        Object[] v = values;
        long[] c = controls;
        int last = c.length - 2;
        boolean firstItem = true;
        for (int i = 0; i <= last; i++) {
            long slot = c[i];
            if ((~(slot << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                long bits = slot;
                int l = 8 - (~(i - last) >>> 31);
                for (int j = 0; j < l; j++) {
                    if ((bits & 0xffL) < 128) {
                        int key = k[(i << 3) + j];
                        Object value = v[(i << 3) + j];
                        if (!firstItem) {
                            sb.append(", ");
                        }
                        firstItem = false;
                        // A value that is this map prints as "(this)", so toString does not
                        // recurse into itself.
                        sb.append(key).append("=").append(value == this ? "(this)" : value);
                    }
                    bits >>= 8;
                }
                if (l != 8) {
                    break;
                }
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
