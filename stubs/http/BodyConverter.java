package http;

/** Stands in for the REST client's body converter. */
public interface BodyConverter {
    Object convert(Object value);
}
