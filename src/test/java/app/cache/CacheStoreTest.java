/*
 * Checks that repeated evictions on a CacheStore result in a single queued flush task. It also
 * checks that, once that task runs, the evicted keys are written to a "keys" file in the store's
 * directory, one per line, in first-eviction order and with the repeated key written once.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void evictSchedulesOneFlushThatWritesTheKeys() throws Exception {
        // One worker thread and an unbounded queue, so the queue size counts exactly the tasks
        // waiting behind the blocking task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        CountDownLatch gate = new CountDownLatch(1);
        executor.submit(() -> { gate.await(); return null; }); // holds the only thread, so flushes wait in the queue
        File dir = tmp.getRoot();
        CacheStore store = new CacheStore("test", dir, executor);

        store.evict("a");
        store.evict("a");
        store.evict("b");

        // Three evictions, but only one task is waiting: the later evictions must not queue a
        // second flush while one is pending.
        assertEquals(1, executor.getQueue().size());
        gate.countDown();
        executor.shutdown();
        // awaitTermination must return true before anything is read, so the flush has finished
        // when the mark and the file are checked.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertFalse(store.largeSlot.entries.isMarked());
        assertEquals(Arrays.asList("a", "b"), Files.readAllLines(new File(dir, "keys").toPath()));
    }
}
