package consent;

// Stand-in for the UMP consent SDK's request retry policy (how many attempts).

public final class ConsentRetryPolicy {
    public final int attempts;

    public ConsentRetryPolicy(int attempts) {
        this.attempts = attempts;
    }
}
