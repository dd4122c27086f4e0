package app.protobuf;

/**
 * Stands in for the Firebase encoders' value context of the protobuf writer: the field and flags a value encoder
 * writes under, reset by the writer before each use.
 */
public final class ValueEncoderContext {
    public final ProtobufWriter writer;
    public boolean nested;
    public boolean skipDefault;
    public Object field;

    public ValueEncoderContext(ProtobufWriter writer) {
        this.writer = writer;
    }
}
