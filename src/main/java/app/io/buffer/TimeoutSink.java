/*
 * Wraps a Sink so each delegate write, flush and close runs between enter and exit on an
 * AsyncTimeout. Any IOException is passed through timeoutException before it is rethrown. Large
 * writes go out as several chunks, and each chunk is timed on its own.
 */
package app.io.buffer;

import java.io.IOException;

public final class TimeoutSink implements Sink {
    public final AsyncTimeout timeout;
    public final Sink delegate;

    public TimeoutSink(StreamTimeout timeout, StreamSink delegate) {
        this.timeout = timeout;
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // Checks byteCount against source.size, from offset 0, before anything is written.
        BufferUtil.checkOffsetAndCount(source.size, 0L, byteCount);
        while (true) {
            long toWrite = 0;
            if (byteCount <= 0) {
                return;
            }
            // Collect whole segments, up to 64 KiB, for one timed write.
            Segment s = source.head;
            // With 8192-byte segments and a byteCount of 100000, eight segments give 65536 and end
            // the loop. A single segment can carry the total past 0x10000, and the next pass
            // starts again at source.head.
            while (toWrite < 0x10000) {
                toWrite += s.limit - s.pos;
                if (toWrite >= byteCount) {
                    // The last chunk is cut to exactly the bytes still owed.
                    toWrite = byteCount;
                    break;
                }
                s = s.next;
            }

            boolean throwOnTimeout = false;
            this.timeout.enter();
            try {
                this.delegate.write(source, toWrite);
                byteCount -= toWrite;
                // This is set only after the delegate returns, so exit gets false whenever the
                // write failed.
                throwOnTimeout = true;
            } catch (Exception e) {
                if (e instanceof IOException) {
                    // sneakyThrow lets write rethrow the checked result without a throws clause;
                    // other exceptions pass through unchanged.
                    throw sneakyThrow(this.timeout.timeoutException((IOException) e));
                }
                throw e;
            } finally {
                this.timeout.exit(throwOnTimeout);
            }
        }
    }

    @Override
    public void flush() {
        boolean throwOnTimeout = false;
        this.timeout.enter();
        try {
            this.delegate.flush();
            throwOnTimeout = true;
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw sneakyThrow(this.timeout.timeoutException((IOException) e));
            }
            throw e;
        } finally {
            this.timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() {
        boolean throwOnTimeout = false;
        this.timeout.enter();
        try {
            this.delegate.close();
            throwOnTimeout = true;
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw sneakyThrow(this.timeout.timeoutException((IOException) e));
            }
            throw e;
        } finally {
            this.timeout.exit(throwOnTimeout);
        }
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + this.delegate + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
