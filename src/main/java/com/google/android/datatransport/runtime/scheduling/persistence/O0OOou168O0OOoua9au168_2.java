/*
 * Captures a mode and a long value for a SQLiteEventStore Function, and uses the mode to choose
 * which static helper is called when it is applied.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class O0OOou168O0OOoua9au168_2 implements SQLiteEventStore.Function {
    public final int oOooOęoOooOၑę;
    public final long oOoooĚoOoooюĚ;

    public O0OOou168O0OOoua9au168_2(int i, long j) {
        this.oOooOęoOooOၑę = i;
        this.oOoooĚoOoooюĚ = j;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        // Mode 0 passes the value with the argument cast to SQLiteDatabase, and every other mode
        // casts it to Cursor instead, so the caller must supply the object that matches the mode.
        switch (this.oOooOęoOooOၑę) {
            case 0:
                return SQLiteEventStore.o000ơo000ࠦơ(this.oOoooĚoOoooюĚ, (SQLiteDatabase) obj);
            default:
                return SQLiteEventStore.oOoOŞoOoO๓Ş(this.oOoooĚoOoooюĚ, (Cursor) obj);
        }
    }
}
