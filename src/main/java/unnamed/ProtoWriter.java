/*
 * Declares a closeable writer that emits field-numbered 64-bit integers, byte arrays, nulls,
 * strings and doubles, plus a flush.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {

    void writeInt64(int field, long value);

    void writeBytes(int field, byte[] value);

    void writeNull(int field);

    void flush();

    void writeString(int field, String value);

    void writeDouble(int field, double value);
}
