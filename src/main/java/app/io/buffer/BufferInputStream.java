/*
 * Exposes a Buffer as an InputStream by handing each read to the buffer.
 */
package app.io.buffer;

import java.io.InputStream;

public final class BufferInputStream extends InputStream {

    public BufferInputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    public final Buffer buffer;

    @Override
    public int read() {
        // Masks the signed byte to 0..255, so byte -1 reads as 255 and the value -1 is left to
        // mean an empty buffer.
        int value = this.buffer.size > (long) 0 ? buffer.readByte() & 255 : -1;
        return value;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) {
        int count;
        count = this.buffer.read(sink, offset, byteCount);
        return count;
    }

    @Override
    public int available() {
        // Clamps the long size to the int range.
        return (int)Math.min(buffer.size, (long)Integer.MAX_VALUE);
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return this.buffer + ".inputStream()";
    }
}
