/*
 * Checks that BufferInputStream reads a Buffer back as unsigned bytes. A bulk read should return
 * only the bytes that remain, and both read forms should return -1 once the buffer is drained.
 */
package app.io.buffer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BufferInputStreamTest {

    @Test
    public void readsTheBufferBack() {
        Buffer buffer = new Buffer();
        buffer.write(new byte[] {1, (byte) 200, 3, 4}, 0, 4);
        BufferInputStream in = new BufferInputStream(buffer);

        assertEquals(1, in.read());
        // (byte) 200 is stored as -56 but read back as 200.
        assertEquals(200, in.read());
        byte[] rest = new byte[4];
        // Three bytes are asked for at offset 1, but only 2 remain, so the count is 2.
        assertEquals(2, in.read(rest, 1, 3));
        assertEquals(3, rest[1]);
        assertEquals(4, rest[2]);
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(rest, 0, 4));
    }
}
