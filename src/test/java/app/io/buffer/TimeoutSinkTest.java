/*
 * Checks that TimeoutSink passes a large write to its delegate in pieces of at most 64 KiB. All
 * bytes must arrive in order, and the source must be drained.
 */
package app.io.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class TimeoutSinkTest {

    @Test
    public void writesWholeSegmentChunksOfAtMost64KiB() {
        // 100000 bytes split as 65536 + 34464, so two delegate writes are expected.
        byte[] bytes = new byte[100000];
        // A fixed seed gives the same data on every run.
        new Random(1).nextBytes(bytes);
        Buffer source = new Buffer();
        source.write(bytes, 0, bytes.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Long> counts = new ArrayList<>();
        StreamSink delegate = new StreamSink(out) {
            @Override
            public void write(Buffer buffer, long byteCount) {
                counts.add(byteCount);
                super.write(buffer, byteCount);
            }
        };

        // The socket is never connected; here the timeout only wraps the writes.
        new TimeoutSink(new StreamTimeout(new Socket()), delegate).write(source, bytes.length);

        assertEquals(Arrays.asList(65536L, 34464L), counts);
        assertArrayEquals(bytes, out.toByteArray());
        assertEquals(0L, source.size);
    }
}
