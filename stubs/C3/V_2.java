package C3;

// Stand-in for the UMP consent SDK's consent information as the app reads it: a() is "can ads be
// requested". consent.ConsentSettings implements it.

public interface V_2 {
    boolean a();
}
