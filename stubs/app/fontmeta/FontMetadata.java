package app.fontmeta;

import java.nio.ByteBuffer;

/**
 * Stands in for emoji2's flatbuffer metadata table: the buffer it reads from, the table's position
 * in it, and where its vtable starts and how long it is.
 */
public final class FontMetadata {

    public ByteBuffer byteBuffer;
    public int bufferPosition;
    public int vtableStart;
    public short vtableSize;
}
