package f7;

/** Stands in for the HTTP client's protocol names (the client library is not served here). */
public enum v_2 {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1");

    public final String text;

    v_2(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
