/*
 * Declares a sink with its own Buffer whose write methods return the sink itself, so calls can be
 * chained before emit or flush.
 */
package app.io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink write(byte[] byteStringSource);

    BufferedSink writeShort(int s);
    BufferedSink writeInt(int i);

    BufferedSink writeByte(int b);

    BufferedSink writeDecimalLong(long v);
    BufferedSink writeUtf8(String string);

    BufferedSink emit();
    @Override
    void flush();

}
