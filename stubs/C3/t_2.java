package C3;

/** Stands in for the HTTP client's parsed status line: protocol, status code and reason text. */
public final class t_2 {
    public final f7.v_2 protocol;
    public final int code;
    public final String message;

    public t_2(f7.v_2 protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }
}
