package T4;

import java.io.IOException;

/** Stands in for the Firebase encoders' object encoding context, with the field writers ProtobufWriter keeps. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
