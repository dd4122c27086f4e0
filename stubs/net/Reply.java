package net;

/** Stands in for the HTTP client's response (library internal): the body the call got. */
public class Reply {
    public Object body;

    public Reply(Object body) {
        this.body = body;
    }
}
