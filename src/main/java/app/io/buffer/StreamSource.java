package app.io.buffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * A Source over an InputStream.
 */
public final class StreamSource implements Source {
    public final InputStream in;
    private final Timeout timeout = new Timeout();

    public StreamSource(InputStream in) {
        this.in = in;
    }

    /**
     * Reads up to byteCount bytes (at most one segment's worth) into sink; -1 at the end.
     */
    @Override
    public long read(Buffer sink, long byteCount) {
        byte[] bytes = new byte[(int) Math.min(byteCount, Segment.SIZE)];
        int n;
        try {
            n = this.in.read(bytes, 0, bytes.length);
        } catch (IOException e) {
            throw BufferUtil.sneakyThrow(e);
        }
        if (n == -1) {
            return -1L;
        }
        sink.write(bytes, 0, n);
        return n;
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }
}
