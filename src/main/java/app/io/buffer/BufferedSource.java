/*
 * Declares a readable source backed by its own Buffer, with reads of fixed-width numbers, UTF-8
 * text and lines, plus peek, require, skip and exhaustion checks.
 */
package app.io.buffer;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {

    Buffer buffer();

    byte readByte();

    short readShort();

    int readInt();

    String readUtf8(long byteCount);

    long remainingBytes();

    ByteString peek(long byteCount);

    void require(long byteCount) throws EOFException;

    void skip(long byteCount);

    String readUtf8Line();

    boolean exhausted();
}
