/*
 * Sends two call ids through one handler function, each packed by CallHelper.putCall into a
 * SparseArray with the id under -99999987 and Void.class as the result class under -99999985, so
 * neither call expects a reply.
 */
package com.bytedance.sdk.openadsdk.mediation.ipc.call;

import AdSdk.values.plugin.proto.set.builder.ValueSetBuilder;
import AdSdk.bridge.call.util.CallHelper;

import android.util.SparseArray;

import java.util.function.Function;

public class CallInvoker {
    private final Function<SparseArray<Object>, Object> handler;

    /**
     * A null function is replaced by ValueSetBuilder.DEFAULT_FUNCTION, so handler is never null.
     */
    public CallInvoker(Function<SparseArray<Object>, Object> function) {
        if (function == null) {
            function = ValueSetBuilder.DEFAULT_FUNCTION;
        }
        this.handler = function;
    }

    public void sendRelease() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        CallHelper.putCall(270032, sparseArray, -99999987, -99999985, Void.class);
        this.handler.apply(sparseArray);
    }

    public void sendCallback(MediationCallHandler mediationCallHandler) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        // The handler goes in at key 0, and because it is itself a Function, the receiving side
        // can call back into its dispatch.
        sparseArray.put(0, mediationCallHandler);
        CallHelper.putCall(270033, sparseArray, -99999987, -99999985, Void.class);
        this.handler.apply(sparseArray);
    }
}
