package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes protobuf wire data; writer is the field writer linked to this stream. */
public final class ProtoOutputStream {
    public final OutputStream out;
    public Object writer;

    public ProtoOutputStream(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeUInt32((fieldNumber << 3) | wireType);
    }

    public void writeUInt32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
