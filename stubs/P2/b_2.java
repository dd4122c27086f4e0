package P2;

// Stand-in for the AdMob full-screen ad load callback: b is "failed to load" (the stand-ins always
// call it with no-fill), d is "loaded" (never called by the stand-ins).

public abstract class b_2 {
    public void b(E2.i_2 error) {
    }

    public void d(Object ad) {
    }
}
