/*
 * Sends one of four requests, coded 124101 to 124104, to the callback given at construction, each
 * built in a new SparseArray, and ignores the callback's return value. Only the int and String
 * call writes its code and Void.class into the array itself. The lz calls and the empty call go
 * through RequestDispatcher.dispatch first.
 */
package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.lz;

import java.util.function.Function;

public class t {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe_4;

    public t(Function<SparseArray<Object>, Object> callback) {
        // Null is replaced with Fallbacks.DEFAULT_FUNCTION.
        xe_4 = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void l(lz lzEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, lzEvent);
        RequestDispatcher.dispatch(124103, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(int index, String text) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, index);
        data.put(1, text);
        data.put(-99999987, 124101);
        data.put(-99999985, Void.class);
        xe_4.apply(data);
    }

    /**
     * This method takes the same argument as l(lz) but uses code 124102 instead of 124103, so the
     * two calls differ only in their code.
     */
    public void xe(lz lzEvent) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, lzEvent);
        RequestDispatcher.dispatch(124102, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe() {
        SparseArray<Object> data = new SparseArray<>(3);
        RequestDispatcher.dispatch(124104, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }
}
