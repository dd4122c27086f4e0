package app.serialization;

import com.google.firebase.encoders.proto.ProtobufEncoder;

/* Stands in for the event-transport's generated encoder registry: the served protobuf encoder. */
public final class Encoders {
    public static final ProtobufEncoder encoder = ProtobufEncoder.builder().build();

    private Encoders() {
    }
}
