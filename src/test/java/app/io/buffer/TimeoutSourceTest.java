/*
 * Checks that reading from a connected loopback socket whose peer never writes fails with an
 * InterruptedIOException saying "timeout" once the 200 ms timeout set on StreamTimeout runs out.
 */
package app.io.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeoutSourceTest {

    @Test
    public void readFromSilentPeerTimesOut() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 takes any free port, and a backlog of 1 suffices for the single client. The
        // accepted peer stays silent.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket socket = new Socket(loopback, server.getLocalPort());
             Socket peer = server.accept()) {
            StreamTimeout timeout = new StreamTimeout(socket);
            timeout.timeout(200, TimeUnit.MILLISECONDS);
            TimeoutSource source = new TimeoutSource(timeout, new StreamSource(socket.getInputStream()));

            // The read asks for 10 bytes, but none ever arrive, so only the timeout can end it.
            InterruptedIOException e = assertThrows(InterruptedIOException.class, () -> source.read(new Buffer(), 10));

            assertEquals("timeout", e.getMessage());
        }
    }
}
