package app.io.buffer;

/**
 * Bytes in a list of segments. Reads take from head; writes append to the last segment.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public byte readByte() {
        Segment s = this.head;
        byte b = s.data[s.pos++];
        this.size--;
        if (s.pos == s.limit) {
            this.head = s.next;
        }
        return b;
    }

    /**
     * Reads up to byteCount bytes from the head segment; -1 when the buffer is empty.
     */
    public int read(byte[] sink, int offset, int byteCount) {
        BufferUtil.checkOffsetAndCount(sink.length, offset, byteCount);
        Segment s = this.head;
        if (s == null) {
            return -1;
        }
        int n = Math.min(byteCount, s.limit - s.pos);
        System.arraycopy(s.data, s.pos, sink, offset, n);
        s.pos += n;
        this.size -= n;
        if (s.pos == s.limit) {
            this.head = s.next;
        }
        return n;
    }

    public void write(byte[] source, int offset, int byteCount) {
        BufferUtil.checkOffsetAndCount(source.length, offset, byteCount);
        while (byteCount > 0) {
            Segment tail = writableSegment();
            int n = Math.min(byteCount, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            byteCount -= n;
            this.size += n;
        }
    }

    // The last segment, or a new one appended when it is full.
    private Segment writableSegment() {
        if (this.head == null) {
            return this.head = new Segment();
        }
        Segment s = this.head;
        while (s.next != null) {
            s = s.next;
        }
        if (s.limit == Segment.SIZE) {
            s = s.next = new Segment();
        }
        return s;
    }
}
