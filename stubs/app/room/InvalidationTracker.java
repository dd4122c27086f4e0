package app.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stands in for the database library's internal invalidation tracker (its fields are not public):
 * the database, the statement that resets the modification log, and the observers.
 */
public class InvalidationTracker {
    /** The tracked database as the refresh reads it. */
    public static class Database {
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
        public final OpenHelper openHelper;
        public final boolean useTransaction;

        public Database(SQLiteDatabase db, boolean useTransaction) {
            this.openHelper = new OpenHelper(new Writable(db));
            this.useTransaction = useTransaction;
        }

        public Cursor query(SupportSQLiteQuery query) {
            // The query's bound arguments are dropped here, since rawQuery gets no selection
            // arguments, unlike Room, whose query binds them through the query's bindTo.
            return openHelper.writable.database.rawQuery(query.getSql(), null);
        }
    }

    public static class OpenHelper {
        final Writable writable;

        OpenHelper(Writable writable) {
            this.writable = writable;
        }

        public Writable getWritableDatabase() {
            return writable;
        }
    }

    /** The writable database; transactions hand on to the framework database. */
    public static class Writable {
        public final SQLiteDatabase database;

        Writable(SQLiteDatabase database) {
            this.database = database;
        }

        public void beginTransaction() {
            database.beginTransaction();
        }

        public void setTransactionSuccessful() {
            database.setTransactionSuccessful();
        }

        public void endTransaction() {
            database.endTransaction();
        }
    }

    public final Database database;
    public SupportSQLiteStatement resetStatement;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final SafeIterableMap<Object, Object> observers = new SafeIterableMap<>();

    public InvalidationTracker(Database database) {
        this.database = database;
    }

    public boolean isOpen() {
        return database.openHelper.writable.database.isOpen();
    }
}
