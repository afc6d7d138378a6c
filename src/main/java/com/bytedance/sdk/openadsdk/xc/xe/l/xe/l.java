/*
 * Forwards two kinds of request, coded 172101 and 172102, to the callback given at construction,
 * each in a new SparseArray, and drops the callback's result. The int and String form stores its
 * code and Void.class directly. The list form passes its code to RequestDispatcher.dispatch first.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.i;

import java.util.List;
import java.util.function.Function;

public class l {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe;

    public l(Function<SparseArray<Object>, Object> callback) {
        // A null callback falls back to Fallbacks.DEFAULT_FUNCTION.
        xe = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void xe(int requestType, String requestData) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, requestType);
        data.put(1, requestData);
        data.put(-99999987, 172101);
        data.put(-99999985, Void.class);
        xe.apply(data);
    }

    public void xe(List<i> items) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, items);
        RequestDispatcher.dispatch(172102, data, -99999987, -99999985, Void.class);
        xe.apply(data);
    }
}
