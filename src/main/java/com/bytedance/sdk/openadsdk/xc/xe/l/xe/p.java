/*
 * Builds a new SparseArray per call and applies the constructor's callback to it, discarding what
 * it returns. Requests are coded 164101 and 164102. The int and String call writes the code and
 * Void.class at the reserved keys itself. The list call hands its code to
 * RequestDispatcher.dispatch before applying the callback.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.bd;

import java.util.List;
import java.util.function.Function;

public class p {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe;

    public p(Function<SparseArray<Object>, Object> callback) {
        // A null callback is replaced by Fallbacks.DEFAULT_FUNCTION.
        xe = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void xe(int requestType, String requestData) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, requestType);
        data.put(1, requestData);
        data.put(-99999987, 164101);
        data.put(-99999985, Void.class);
        xe.apply(data);
    }

    public void xe(List<bd> bdList) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, bdList);
        RequestDispatcher.dispatch(164102, data, -99999987, -99999985, Void.class);
        xe.apply(data);
    }
}
