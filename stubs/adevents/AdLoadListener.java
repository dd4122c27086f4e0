package adevents;

/** Stand-in for the ads SDK's rewarded-ad server-side-verification hook (library internal). */
public interface AdLoadListener {
    void sendSampleData();
}
