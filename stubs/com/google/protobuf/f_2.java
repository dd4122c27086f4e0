package com.google.protobuf;

/*
 * Stands in for protobuf's array-backed output stream (a shrunk library internal): the buffer a
 * message is written into, its size, and f, the number of bytes written so far.
 */
public final class f_2 {
    public final byte[] buffer;
    public final int limit;
    public int f;

    public f_2(int limit, byte[] buffer) {
        this.limit = limit;
        this.buffer = buffer;
    }

}
