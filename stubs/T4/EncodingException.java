package T4;

/** Stands in for the Firebase encoders' encoding failure (the shape ProtobufWriter was shrunk against). */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
