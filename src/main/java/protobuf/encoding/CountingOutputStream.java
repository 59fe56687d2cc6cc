/*
 * Output stream that discards every byte it is given and only adds up how many were written, so a
 * caller can measure the encoded size before writing for real.
 */
package protobuf.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        // Rejects ranges that do not fit the array, including an offset plus length that overflows
        // int to a negative sum.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
