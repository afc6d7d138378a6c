/*
 * Forwards four requests, coded 114102 to 114105, to the callback given at construction, each in a
 * new SparseArray, and discards the callback's result. Unlike the sibling classes, every method
 * here hands its code to RequestDispatcher.dispatch together with the keys -99999987 and -99999985
 * and Void.class. None of these methods writes those keys itself.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import java.util.function.Function;

public class xe {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe_4;

    public xe(Function<SparseArray<Object>, Object> callback) {
        // A null callback becomes Fallbacks.DEFAULT_FUNCTION.
        xe_4 = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    /**
     * This method takes the same argument type as xe(l) but uses code 114104 rather than 114102.
     */
    public void l(com.bytedance.sdk.openadsdk.xf.p.l.l lEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, lEvent);
        RequestDispatcher.dispatch(114104, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(com.bytedance.sdk.openadsdk.xf.p.l.l lEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, lEvent);
        RequestDispatcher.dispatch(114102, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(com.bytedance.sdk.openadsdk.xf.p.l.xe xeEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, xeEvent);
        RequestDispatcher.dispatch(114103, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    /**
     * Key 0 holds the l argument and key 1 the xe argument, in that order, under code 114105.
     */
    public void xe(com.bytedance.sdk.openadsdk.xf.p.l.l lEvent, com.bytedance.sdk.openadsdk.xf.p.l.xe xeEvent) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, lEvent);
        data.put(1, xeEvent);
        RequestDispatcher.dispatch(114105, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }
}
