/*
 * A Writer that collects characters and sends each completed line to Log.d under the
 * FragmentManager tag.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class n63 extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        // Empty lines are skipped, and clearing the buffer afterwards lets the same builder be
        // reused.
        if (this.buffer.length() > 0) {
            Log.d("FragmentManager", this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override // java.io.Closeable, java.io.Writer, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    @Override // java.io.Writer
    public final void write(char[] cArr, int i, int i2) {
        // A newline ends the current line and is never buffered; for example, writing ab, a
        // newline and cd logs ab and keeps cd until flush or close.
        for (int i3 = 0; i3 < i2; i3++) {
            char c = cArr[i + i3];
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
