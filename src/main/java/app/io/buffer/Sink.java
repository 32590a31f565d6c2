package app.io.buffer;

/**
 * Receives bytes from a Buffer. No method declares a checked exception; an IOException is thrown
 * unchecked.
 */
public interface Sink {
    void write(Buffer source, long byteCount);

    void flush();

    Timeout timeout();

    void close();
}
