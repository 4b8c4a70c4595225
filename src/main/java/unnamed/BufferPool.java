/*
 * Lends byte arrays: getBuf removes and returns a pooled one or allocates; returnBuf keeps up to
 * 16.
 */
package unnamed;

import java.util.ArrayList;

/** Reuses byte buffers for reading response bodies. */
public final class BufferPool {
    public final byte kind;
    private final ArrayList<byte[]> buffers = new ArrayList<>();

    public BufferPool(byte kind) {
        this.kind = kind;
    }

    public synchronized byte[] getBuf(int length) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            // First fit: a request for 100 bytes can get a 4096-byte array if that one is pooled
            // first.
            if (buf.length >= length) {
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[length];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf != null && buffers.size() < 16) {
            buffers.add(buf);
        }
    }
}
