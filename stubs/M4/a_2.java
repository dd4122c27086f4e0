package M4;

// Stand-in for the UMP consent SDK's form error: a is the error code, b the message.

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
