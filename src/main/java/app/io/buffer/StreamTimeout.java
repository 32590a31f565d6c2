package app.io.buffer;

import java.io.IOException;
import java.net.Socket;

/**
 * Times out a socket's streams by closing the socket, which fails a blocked read or write.
 */
public final class StreamTimeout extends AsyncTimeout {
    public final Socket socket;

    public StreamTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    protected void timedOut() {
        try {
            this.socket.close();
        } catch (IOException ignored) {
            // the socket is being dropped anyway
        }
    }
}
