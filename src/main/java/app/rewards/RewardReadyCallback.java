package app.rewards;

/** Told once the reward it waits for is ready. */
public interface RewardReadyCallback {
    void markReady();
}
