package app.io.buffer;

/**
 * A piece of a Buffer: bytes pos..limit of data are readable. Segments form a plain list from the
 * buffer's head; next is null on the last one.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public Segment next;
}
