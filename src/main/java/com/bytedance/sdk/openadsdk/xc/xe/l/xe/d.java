/*
 * Packs each call's arguments into a fresh SparseArray at keys 0 and 1, then applies the callback
 * given at construction to it and ignores the result. Each method carries a code in the 1321xx
 * range. The int and String call writes its code and Void.class into the array itself. The others
 * pass their code, the two reserved keys and Void.class to RequestDispatcher.dispatch before the
 * callback runs.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.hs;

import java.util.function.Function;

public class d {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe_4;

    public d(Function<SparseArray<Object>, Object> callback) {
        // Null is swapped for Fallbacks.DEFAULT_FUNCTION, so the methods can apply the field
        // without a null check.
        xe_4 = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void l(hs hsEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, hsEvent);
        RequestDispatcher.dispatch(132103, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(int index, String text) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, index);
        data.put(1, text);
        // For example, xe(5, "a") sends {0: 5, 1: "a", -99999987: 132101, -99999985: Void.class}.
        data.put(-99999987, 132101);
        data.put(-99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(hs hsData) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, hsData);
        RequestDispatcher.dispatch(132102, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe() {
        SparseArray<Object> data = new SparseArray<>(2);
        RequestDispatcher.dispatch(132104, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }
}
