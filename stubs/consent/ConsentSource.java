package consent;

// Stand-in for the UMP consent SDK's provider of one of its objects.

public interface ConsentSource {
    Object get();
}
