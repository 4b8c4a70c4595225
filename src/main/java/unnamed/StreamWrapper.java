/*
 * Adapts a RandomAccessFile (type 0) or a FileOutputStream (type 1) to OutputStream, and the type
 * byte fixed by the constructor picks which object each call casts to. Type 1 forwards every call
 * directly. For type 0, array writes go through OutputStream's default byte-by-byte path into
 * write(int), and flush does nothing.
 */
package unnamed;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class StreamWrapper extends OutputStream {
    /**
     * Fixed by the constructor and must match the class of stream, since every method casts on it.
     */
    public final byte type;
    public final Closeable stream;

    public StreamWrapper(RandomAccessFile randomAccessFile) {
        this.type = (byte) 0;
        this.stream = randomAccessFile;
    }

    private void release() {
    }

    @Override // java.io.OutputStream, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.type) {
            case 0:
                ((RandomAccessFile) this.stream).close();
                return;
            default:
                ((FileOutputStream) this.stream).close();
                return;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        switch (this.type) {
            default:
                super.flush();
                return;
            case 1:
                ((FileOutputStream) this.stream).flush();
                return;
        }
    }

    public StreamWrapper(FileOutputStream fileOutputStream) {
        this.stream = fileOutputStream;
        this.type = (byte) 1;
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr) throws IOException {
        switch (this.type) {
            default:
                // For type 0, OutputStream's default path calls write(int) once per byte, which
                // reaches RandomAccessFile.write.
                super.write(bArr);
                return;
            case 1:
                // Throws NullPointerException for a null array before anything is forwarded.
                bArr.getClass();
                ((FileOutputStream) this.stream).write(bArr);
                return;
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) throws IOException {
        switch (this.type) {
            default:
                super.write(bArr, i, i2);
                return;
            case 1:
                bArr.getClass();
                ((FileOutputStream) this.stream).write(bArr, i, i2);
                return;
        }
    }

    @Override // java.io.OutputStream
    public final void write(final int n) throws IOException {
        switch (this.type) {
            case 1:
                ((FileOutputStream) this.stream).write(n);
                return;
            default:
                ((RandomAccessFile) this.stream).write(n);
        }
    }
}
