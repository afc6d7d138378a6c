/*
 * Captures a log source, a drop reason and a count, so the event store can apply them to a
 * database later.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class O0O0ou166O0O0ou8bcu166_2 implements SQLiteEventStore.Function {
    public final String oOooOęoOooOၑę;
    public final LogEventDropped.Reason oOoooĚoOoooюĚ;
    public final long oOoOŞoOoO๓Ş;

    /**
     * The constructor takes count, reason and source, which is the reverse of the order apply
     * passes them to the helper.
     */
    public O0O0ou166O0O0ou8bcu166_2(long count, LogEventDropped.Reason reason, String logSource) {
        this.oOooOęoOooOၑę = logSource;
        this.oOoooĚoOoooюĚ = reason;
        this.oOoOŞoOoO๓Ş = count;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        // The argument must be a SQLiteDatabase; the helper receives the source first and the
        // database last.
        long count = this.oOoOŞoOoO๓Ş;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        return SQLiteEventStore.Ooo0oƘOoo0oฑƘ(this.oOooOęoOooOၑę, this.oOoooĚoOoooюĚ, count, database);
    }
}
