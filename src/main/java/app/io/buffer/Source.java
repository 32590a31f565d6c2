package app.io.buffer;

import java.io.IOException;

/**
 * Supplies bytes into a Buffer. read returns -1 at the end and throws an IOException unchecked.
 */
public interface Source {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    void close() throws IOException;
}
