package V4;

import java.io.IOException;
import java.util.Map;

import T4.EncodingException;
import T4.ObjectEncoder;
import T4.ObjectEncoderContext;
import app.protobuf.ProtobufWriter;

/**
 * Stands in for the Firebase encoders' built-in object encoders, by kind. Kind 1: a map entry, as its key (field 1)
 * and value (field 2). Any other kind is the fallback for a class with no encoder, which refuses.
 */
public final class NoopEncoder implements ObjectEncoder {
    public final int kind;

    public NoopEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) value;
            context.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
            context.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        throw new EncodingException("No encoder for " + value.getClass().getName());
    }
}
