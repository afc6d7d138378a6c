/*
 * Adapts static helpers of SQLiteEventStore to its Function and Producer interfaces, holding one
 * captured object whose expected type depends on how the instance is used.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public final class O00oou165O00oou4c2u165_2 implements SQLiteEventStore.Function, SQLiteEventStore.Producer {
    public final int oOooOęoOooOၑę;
    public final Object oOoooĚoOoooюĚ;

    public O00oou165O00oou4c2u165_2(Object obj, int i) {
        this.oOooOęoOooOၑę = i;
        this.oOoooĚoOoooюĚ = obj;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public Object apply(Object obj) {
        // As a Function it casts the captured object to a HashMap and passes it to the store
        // helper together with the Cursor argument; the mode field is not read here.
        return SQLiteEventStore.OooOoƛOooOo߰ƛ((HashMap) this.oOoooĚoOoooюĚ, (Cursor) obj);
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Producer
    public Object produce() {
        // Mode 1 expects the captured object to be a SQLiteDatabase. Any other mode treats it as a
        // SchemaManager and opens its writable database, so a mismatched pairing throws a
        // ClassCastException.
        switch (this.oOooOęoOooOၑę) {
            case 1:
                return SQLiteEventStore.OoOooƔOoOooғƔ((SQLiteDatabase) this.oOoooĚoOoooюĚ);
            default:
                return ((SchemaManager) this.oOoooĚoOoooюĚ).getWritableDatabase();
        }
    }
}
