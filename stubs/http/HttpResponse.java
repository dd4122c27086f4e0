package http;

/** Stands in for the REST client's response: the raw response, its code and the decoded body. */
public class HttpResponse {
    public final Raw raw;
    public final int code;
    public final Object body;

    public HttpResponse(int code, Object body) {
        this.raw = new Raw(code);
        this.code = code;
        this.body = body;
    }

    public static final class Raw {
        public final int code;

        public Raw(int code) {
            this.code = code;
        }

        public boolean isSuccessful() {
            return code >= 200 && code < 300;
        }
    }
}
