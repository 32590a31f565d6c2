/*
 * Wraps a Source so each read and close runs between enter and exit on an AsyncTimeout, passing
 * any IOException through timeoutException.
 */
package app.io.buffer;

import java.io.IOException;

public final class TimeoutSource implements Source {
    public final AsyncTimeout timeout;
    public final Source delegate;

    public TimeoutSource(StreamTimeout timeout, StreamSource source) {
        this.timeout = timeout;
        this.delegate = source;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        long result;
        boolean throwOnTimeout = false;
        this.timeout.enter();
        try {
            result = this.delegate.read(sink, byteCount);
            // This is reached only when the delegate read returns, so a failed read leaves false
            // for exit.
            throwOnTimeout = true;
            return result;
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
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        boolean throwOnTimeout = false;
        this.timeout.enter();
        try {
            try {
                this.delegate.close();
                throwOnTimeout = true;
            } catch (IOException e) {
                // close declares IOException, so the converted exception is thrown directly
                // instead of through sneakyThrow, and only IOExceptions are caught here.
                throw this.timeout.timeoutException(e);
            }
        } finally {
            this.timeout.exit(throwOnTimeout);
        }
    }

    public String toString() {
        return "AsyncTimeout.source(" + this.delegate + ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the Throwable as-is through an erased cast; the return type only lets read say
        // throw.
        throw (T) thrown;
    }
}
