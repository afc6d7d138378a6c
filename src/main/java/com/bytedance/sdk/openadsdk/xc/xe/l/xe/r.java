package com.bytedance.sdk.openadsdk.xc.xe.l.xe;

import AdSdk.runtime.base.function.support.common.Fallbacks;
import AdSdk.core.request.util.RequestDispatcher;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.xf.p.l.o;

import java.util.List;
import java.util.function.Function;

public class r {

    // Receives each request; keys -99999987 and -99999985 hold the request code and the result type.
    private final Function<SparseArray<Object>, Object> xe_4;

    public r(Function<SparseArray<Object>, Object> callback) {
        xe_4 = callback == null ? Fallbacks.DEFAULT_FUNCTION : callback;
    }

    public void xe(int requestType, String requestData) {
        SparseArray<Object> data = new SparseArray<>(4);
        data.put(0, requestType);
        data.put(1, requestData);
        data.put(-99999987, 153101);
        data.put(-99999985, Void.class);
        xe_4.apply(data);
    }

    public void xe(List<o> oList) {
        SparseArray<Object> data = new SparseArray<>(3);
        data.put(0, oList);
        RequestDispatcher.dispatch(153102, data, -99999987, -99999985, Void.class);
        xe_4.apply(data);
    }
}
