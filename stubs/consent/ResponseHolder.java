package consent;

// Stand-in for the UMP consent SDK's provider of its consent-information object.

public final class ResponseHolder {
    private final Object value;

    public ResponseHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
