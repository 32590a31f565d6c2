package app.io.buffer;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A Timeout kept by a watchdog thread: enter starts the countdown, exit stops it. When the
 * countdown runs out first, the watchdog calls timedOut.
 */
public class AsyncTimeout extends Timeout {
    // One daemon thread runs every countdown.
    private static final ScheduledExecutorService WATCHDOG = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "Watchdog");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledFuture<?> countdown;

    public final void enter() {
        long timeoutNanos = timeoutNanos();
        if (timeoutNanos != 0L) {
            this.countdown = WATCHDOG.schedule(this::timedOut, timeoutNanos, TimeUnit.NANOSECONDS);
        }
    }

    /**
     * Stops the countdown. If it had run out and throwOnTimeout is true, throws the timeout
     * exception (unchecked).
     */
    public final void exit(boolean throwOnTimeout) {
        // cancel fails only when the watchdog already started timedOut
        boolean timedOut = this.countdown != null && !this.countdown.cancel(false);
        this.countdown = null;
        if (timedOut && throwOnTimeout) {
            throw BufferUtil.sneakyThrow(timeoutException(null));
        }
    }

    /**
     * Called on the watchdog thread when the countdown runs out.
     */
    protected void timedOut() {
    }

    public IOException timeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        e.initCause(cause);
        return e;
    }
}
