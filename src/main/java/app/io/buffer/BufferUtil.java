/*
 * Range checks and an unchecked rethrow used by the buffer classes.
 */
package app.io.buffer;

public final class BufferUtil {

    private BufferUtil() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR of two longs is negative when either one is, so one test covers both signs.
        // Comparing size - offset avoids overflowing offset + byteCount. For example, size 10,
        // offset 4, byteCount 7 gives 6 < 7, which throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
