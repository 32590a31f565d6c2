package app.cache;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The flush task evict submits: writes the slot's keys to the store if the slot is still marked.
 * kind 0 is the only kind evict uses.
 */
public final class FlushTask implements Callable<Void> {
    public final int kind;
    public final CacheStore.CacheSlot slot;

    public FlushTask(int kind, CacheStore.CacheSlot slot) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public Void call() throws IOException {
        // A later change schedules a new task from here on.
        this.slot.pendingTask.set(null);
        List<String> keys;
        synchronized (this.slot) {
            if (!this.slot.entries.isMarked()) {
                return null;
            }
            this.slot.entries.set(this.slot.entries.getReference(), false);
            keys = this.slot.entries.getReference().keys();
        }
        this.slot.cacheStore().store.writeKeys(this.slot.large, keys);
        return null;
    }
}
