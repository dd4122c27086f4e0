package z2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import javax.inject.Provider;

// Stands in for the transport runtime's SQLite event store internals (its database, limits, clock
// and helpers are private in the served library): the database the store's steps (app.ui3.
// TaskDispatcher kinds 9, 10 and others) run on, with the tables the served store creates.
public final class g {
    public static final Encoding t = Encoding.of("proto");

    public final SQLiteDatabase db;
    public final a_2 r;
    public final Clock p;
    public final Provider<String> s;

    public g(SQLiteDatabase db, a_2 limits, Clock clock, Provider<String> packageName) {
        this.db = db;
        this.r = limits;
        this.p = clock;
        this.s = packageName;
    }

    public SQLiteDatabase a() {
        return db;
    }

    /** Runs one step in a transaction and hands back its result. */
    public Object e(e_2 step) {
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The row id of a transport context, or null when it has none yet. */
    public static Long d(SQLiteDatabase db, TransportContext context) {
        byte[] extras = context.getExtras();
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        Cursor cursor = extras == null
                ? db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras is null",
                        new String[]{context.getBackendName(), priority}, null, null, null)
                : db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ? and extras = ?",
                        new String[]{context.getBackendName(), priority, Base64.encodeToString(extras, 0)}, null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Adds count dropped events of a log source for a reason. */
    public void g(long count, LogEventDropped.Reason reason, String logSource) {
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        Cursor cursor = db.query("log_event_dropped", new String[]{"events_dropped_count"}, "log_source = ? AND reason = ?", key, null, null, null);
        try {
            if (cursor.moveToNext()) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.getNumber()});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.getNumber());
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }
}
