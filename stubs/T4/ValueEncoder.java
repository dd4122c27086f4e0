package T4;

import java.io.IOException;

/** Stands in for the Firebase encoders' single-value encoder: writes one value through the writer's value context. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
