package T4;

import java.io.IOException;

/** Stands in for the Firebase encoders' object encoder: writes a value's fields into the context. */
public interface ObjectEncoder {
    void encode(Object value, ObjectEncoderContext context) throws IOException;
}
