package E2;

// Stand-in for the AdMob ad request (built from the app's request builder). The ads SDK below v25
// isn't served; nothing is ever loaded for a request.

public class d_2 {
    public final Object builder;

    public d_2(Object builder) {
        this.builder = builder;
    }
}
