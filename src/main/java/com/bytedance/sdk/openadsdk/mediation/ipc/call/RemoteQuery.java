/*
 * Issues three queries through one handler function and converts each reply into a slot value set,
 * a list of strings or an int status.
 */
package com.bytedance.sdk.openadsdk.mediation.ipc.call;

import AdSdk.values.plugin.proto.set.builder.ValueSetBuilder;
import AdSdk.bridge.call.util.CallHelper;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

public class RemoteQuery {
    private Function<SparseArray<Object>, Object> handler;

    public RemoteQuery(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            function = ValueSetBuilder.DEFAULT_FUNCTION;
        }
        this.handler = function;
    }

    public MediationSlotValues getSlotValues() {
        Object apply = this.handler.apply(CallHelper.newCall(271045, SparseArray.class).l());
        // Any reply that is not a SparseArray gives null.
        if (apply instanceof SparseArray) {
            return new MediationSlotValues((SparseArray) apply);
        }
        return null;
    }

    public List<String> getStringList() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        CallHelper.putCall(271046, sparseArray, -99999987, -99999985, List.class);
        return (List) this.handler.apply(sparseArray);
    }

    public int getStatus() {
        SparseArray<Object> sparseArray = new SparseArray<>();
        // Builds by hand the same two keys that CallHelper.putCall fills elsewhere: the id under
        // -99999987 and the result class under -99999985.
        sparseArray.put(-99999987, 271044);
        sparseArray.put(-99999985, int.class);
        // A null or non-Integer reply throws when it is cast or unboxed.
        return ((Integer) this.handler.apply(sparseArray)).intValue();
    }
}
