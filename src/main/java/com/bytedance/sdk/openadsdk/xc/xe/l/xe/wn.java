/*
 * Forwards two requests, coded 143101 and 143102, to the callback given at construction, each in a
 * fresh SparseArray, and discards the callback's result. The int and String form writes its code
 * and Void.class at the reserved keys directly. The list form passes its code to
 * RequestDispatcher.dispatch before the callback is applied.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.x;

import java.util.List;
import java.util.function.Function;

public class wn {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe;

    public wn(Function<SparseArray<Object>, Object> callback) {
        // A null callback becomes Fallbacks.DEFAULT_FUNCTION.
        xe = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void xe(int requestType, String requestData) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, requestType);
        data.put(1, requestData);
        data.put(-99999987, 143101);
        data.put(-99999985, Void.class);
        xe.apply(data);
    }

    public void xe(List<x> xList) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, xList);
        RequestDispatcher.dispatch(143102, data, -99999987, -99999985, Void.class);
        xe.apply(data);
    }
}
