package app.io;

import java.io.IOException;

/**
 * Stand-in for the image header parser's byte reader (Glide internal, shrunk name): bytes, a
 * big-endian 16-bit value, a block and a skip, read from a stream.
 */
public interface StreamReader {
    short readByte() throws IOException;

    int readUnsignedShort() throws IOException;

    int readFully(int count, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
