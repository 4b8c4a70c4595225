/*
 * Keeps a message's default instance, info string and object table, and decodes an int of flags
 * from the front of the info string.
 */
package unnamed;

public final class RawMessageInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(LiteMessage message, String info, Object[] objects) {
        super();
        this.defaultInstance = message;
        this.info = info;
        this.objects = objects;
        // An empty info string throws StringIndexOutOfBoundsException here.
        int charAt = info.charAt(0);
        if(charAt < 0xD800) {
            this.flags = charAt;
        }
        else {
            // flags wider than one char are spread over 13-bit chunks
            charAt &= 0x1FFF;
            int next = 1;
            int shift;
            for(shift = 13; true; shift += 13) {
                int nextIndex = next + 1;
                next = info.charAt(next);
                if(next < 0xD800) {
                    break;
                }

                charAt |= (next & 0x1FFF) << shift;
                next = nextIndex;
            }

            // The first char below 0xD800 supplies the top bits: for chars 0xD801 then 0x0002,
            // flags is 0x1801 | 0x0002 << 13 = 0x5801.
            this.flags = charAt | next << shift;
        }
    }

    /**
     * Bit 1 set gives 1; otherwise bit 4 chooses 3 over 2.
     */
    public final int getSyntaxType() {
        if((this.flags & 1) != 0) {
            return 1;
        }

        return ((this.flags & 4) == 4 ? 3 : 2);
    }
}
