/*
 * Records evicted cache keys and schedules a background flush of them. Each CacheStore owns two
 * CacheSlot objects, a small one and a large one, plus a KeyFileStore built from the config file
 * and an executor supplied by the caller. evict adds a key to the large slot's EvictedKeys under
 * that slot's lock and sets the slot's mark when the add reports true. It then installs a
 * FlushTask in the slot's pendingTask with compare-and-set, and only the caller whose install
 * succeeds submits the task to the executor.
 */
package app.cache;

import app.cache.EvictedKeys;
import app.cache.KeyFileStore;
import app.cache.FlushTask;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheStore {

    public final CacheSlot smallSlot = new CacheSlot(false);
    public final CacheSlot largeSlot = new CacheSlot(true);
    public final KeyFileStore store;
    public final ExecutorService executor;
    public final String cacheName;

    public final AtomicMarkableReference<String> pendingKey = new AtomicMarkableReference<>(null, false);

    public CacheStore(final String cacheName, final File cacheConfig, final ExecutorService executor) {
        this.cacheName = cacheName;
        this.store = new KeyFileStore(cacheConfig);
        this.executor = executor;
    }

    public final class CacheSlot {
        public final AtomicMarkableReference<EvictedKeys> entries;
        public final AtomicReference<Callable<Void>> pendingTask = new AtomicReference<>(null);
        public final boolean large;

        public CacheSlot(boolean large) {
            this.large = large;
            // The large slot starts with an EvictedKeys of 8*1024 = 8192 and the small one with
            // 1024, and each slot's mark starts false.
            final EvictedKeys init = new EvictedKeys(large?8*1024:1024);
            this.entries = new AtomicMarkableReference<>(init, false);
        }

        public CacheStore cacheStore() {
            return CacheStore.this;
        }
    }

    public final void evict(final String key) {
        {
            boolean pendingFlush = false;
            synchronized (largeSlot) { //makes check+mark atomic
                if (largeSlot.entries.getReference().add(key)) {
                    largeSlot.entries.set(largeSlot.entries.getReference(), true);
                    pendingFlush = true;
                }
            }
            if(pendingFlush)

            {
                FlushTask flushTask = new FlushTask(0, largeSlot);
                boolean newTaskAdded = false;
                AtomicReference<Callable<Void>> pendingTask = largeSlot.pendingTask;
                // only the caller that installs the task submits it
                do {
                    // The CAS fails when another task is already installed, and the loop then
                    // exits because pendingTask is non-null, so this caller submits nothing. It
                    // retries only if the field went back to null between the CAS and the check.
                    if (pendingTask.compareAndSet(null, flushTask))
                        newTaskAdded = true;
                } while (!newTaskAdded && pendingTask.get() == null);
                if (newTaskAdded)
                    executor.submit(flushTask);
            }
        }
    }
}
