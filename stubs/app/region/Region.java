package app.region;

import com.google.protobuf.f_2;

/* Stands in for a generated protobuf message of a Firebase library: its encoded size and its writer. */
public abstract class Region {
    /** The encoded size in bytes. */
    public abstract int e();

    /** Writes the message to output. */
    public abstract void g(f_2 output) throws java.io.IOException;
}
