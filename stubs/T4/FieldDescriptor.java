package T4;

import java.util.Map;

/**
 * Stands in for the Firebase encoders' field descriptor (the shape ProtobufWriter was shrunk against): a field name and its
 * annotations by annotation type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map annotations;

    public FieldDescriptor(String name, Map annotations) {
        this.name = name;
        this.annotations = annotations;
    }
}
