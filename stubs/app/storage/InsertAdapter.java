package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands in for WorkManager's generated insert adapters (library internal), on Room's
 * EntityInsertionAdapter: kind 6 writes a Preference row (key, long_value), other kinds a WorkTag
 * row (tag, work_spec_id).
 */
public class InsertAdapter extends EntityInsertionAdapter<EntityRecord> {
    public final int kind;

    public InsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind == 6) {
            return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
        }
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, EntityRecord record) {
        if (record.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, record.key);
        }
        if (record.value == null) {
            statement.bindNull(2);
        } else if (record.value instanceof Number) {
            statement.bindLong(2, ((Number) record.value).longValue());
        } else {
            statement.bindString(2, record.value.toString());
        }
    }
}
