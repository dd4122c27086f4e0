package schema;

// Stands in for the open-helper delegate generated for WorkManager's Room database (not public in
// the served library). The served WorkManager creates and checks its own tables; here the
// schema check answers valid and the table creation hands on nothing.

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.BaseDatabase;

public class SchemaDelegate {
    public final BaseDatabase database;

    public SchemaDelegate(BaseDatabase database) {
        this.database = database;
    }

    public static ValidationResult validate(SupportSQLiteDatabase db) {
        return new ValidationResult(true, null);
    }

    public static void createAllTables(SupportSQLiteDatabase db) {
    }
}
