package app.protobuf;

/** Stands in for the Firebase encoders' protobuf field annotation (its tag is read through ProtobufConfig). */
public interface Protobuf {
}
