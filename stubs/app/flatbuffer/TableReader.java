package app.flatbuffer;

import java.nio.ByteBuffer;

/** Stands in for a FlatBuffers table (the emoji2 metadata item; library internal): buffer and table position. */
public class TableReader {
    public ByteBuffer buffer;
    public int position;

    public TableReader(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Where the field at vtableOffset sits, from the table position; 0 when the table lacks it. */
    public int offsetOf(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
