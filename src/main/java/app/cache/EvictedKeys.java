package app.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A slot's evicted keys in the order they came, at most capacity of them; the oldest go first.
 */
public final class EvictedKeys {
    private final int capacity;
    private final LinkedHashSet<String> keys = new LinkedHashSet<>();

    public EvictedKeys(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Records key as evicted. Returns whether the map changed: false when the key was already
     * there.
     */
    public boolean add(String key) {
        if (!this.keys.add(key)) {
            return false;
        }
        if (this.keys.size() > this.capacity) {
            Iterator<String> oldest = this.keys.iterator();
            oldest.next();
            oldest.remove();
        }
        return true;
    }

    public List<String> keys() {
        return new ArrayList<>(this.keys);
    }
}
