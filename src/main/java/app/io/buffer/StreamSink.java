/*
 * Drains a Buffer into an OutputStream, taking bytes from the head segment onward. Any IOException
 * from the stream is rethrown unchecked through BufferUtil.sneakyThrow. timeout() hands out a
 * Timeout that these writes do not read.
 */
package app.io.buffer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A Sink over an OutputStream. Not final, so a caller can watch the writes it is handed.
 */
public class StreamSink implements Sink {
    public final OutputStream out;
    private final Timeout timeout = new Timeout();

    public StreamSink(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // This makes byteCount at most source.size, so head stays non-null for as long as the loop
        // runs.
        BufferUtil.checkOffsetAndCount(source.size, 0L, byteCount);
        try {
            while (byteCount > 0) {
                Segment s = source.head;
                // The cast is safe because n is bounded by one segment's readable bytes, at most
                // Segment.SIZE. For example, with 10000 requested and 8192 readable in head, the
                // first pass writes 8192 and the next writes 1808.
                int n = (int) Math.min(byteCount, s.limit - s.pos);
                this.out.write(s.data, s.pos, n);
                s.pos += n;
                byteCount -= n;
                source.size -= n;
                // An emptied head is unlinked, so the next pass reads from the following segment.
                if (s.pos == s.limit) {
                    source.head = s.next;
                }
            }
        } catch (IOException e) {
            throw BufferUtil.sneakyThrow(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (IOException e) {
            throw BufferUtil.sneakyThrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() {
        try {
            this.out.close();
        } catch (IOException e) {
            throw BufferUtil.sneakyThrow(e);
        }
    }
}
