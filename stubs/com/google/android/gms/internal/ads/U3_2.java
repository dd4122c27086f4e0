package com.google.android.gms.internal.ads;

/**
 * Stands in for an ads SDK internal (ads don't run here): an ads client event-log record (package, value, session, error trace and class, detail,
 * extra) filled through its builder. The records are never sent anywhere.
 */
public final class U3_2 {
    public String packageName;
    public long value;
    public int session;
    public String trace;
    public String errorClass;
    public String detail;
    public String extra;

    /** The record's builder: p is the record being filled; f() readies it for a change. */
    public static final class Builder {
        public Object p = new U3_2();

        public void f() {
        }
    }

    public static Builder v() {
        return new Builder();
    }

    public static void B(U3_2 record, String packageName) {
        record.packageName = packageName;
    }

    public static void w(U3_2 record, long value) {
        record.value = value;
    }

    public static void C(U3_2 record, int session) {
        record.session = session;
    }

    public static void x(U3_2 record, String trace) {
        record.trace = trace;
    }

    public static void y(U3_2 record, String errorClass) {
        record.errorClass = errorClass;
    }

    public static void z(U3_2 record, String detail) {
        record.detail = detail;
    }

    public static void A(U3_2 record, String extra) {
        record.extra = extra;
    }
}
