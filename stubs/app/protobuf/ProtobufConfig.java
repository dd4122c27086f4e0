package app.protobuf;

/** Stands in for the Firebase encoders' protobuf field annotation value: the field's tag number. */
public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }
}
