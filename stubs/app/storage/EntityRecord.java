package app.storage;

/** Stands in for a WorkManager database row (library internal): a key and its value. */
public class EntityRecord {
    public String key;
    public Object value;

    public EntityRecord(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
