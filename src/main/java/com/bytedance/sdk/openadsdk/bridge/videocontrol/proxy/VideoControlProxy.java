/*
 * Implements TTFeedAd.CustomizeVideo by turning each interface call into a SparseArray request and
 * passing it to a handler function. Every request carries a method id under key -99999987 and a
 * return type under key -99999985, plus positional arguments at slots 0 to 2. The ids 162101 to
 * 162109 and the slots match the switch in VideoControlDispatcher. Only getVideoUrl uses the
 * handler's result.
 */
package com.bytedance.sdk.openadsdk.bridge.videocontrol.proxy;

import sdkproto.values.sparse.array.access.helper.ConnectionGate;
import sdkproto.request.keys.util.common.StringHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.function.Function;

/**
 * 提供了视频方法调用的封装
 */
public class VideoControlProxy implements TTFeedAd.CustomizeVideo {
    private final Function<SparseArray<Object>, Object> handler;

    /**
     * A null handler is replaced with ConnectionGate.DEFAULT_HANDLER, so the methods below never
     * call apply on null.
     */
    public VideoControlProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? ConnectionGate.DEFAULT_HANDLER : handler;
    }

    /**
     * Declares String.class as the return type and casts the handler's answer; a result that is
     * neither a String nor null throws ClassCastException here.
     */
    @Override
    public String getVideoUrl() {
        SparseArray<Object> params = new SparseArray<>();
        StringHelper.putMethod(162101, params, -99999987, -99999985, String.class);
        return (String) handler.apply(params);
    }

    @Override
    public void reportVideoStart() {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 162102);
        params.put(-99999985, void.class);

        handler.apply(params);
    }

    @Override
    public void reportVideoPause(long position) {
        SparseArray<Object> params = new SparseArray<>(3);
        StringHelper.putMethod(162103, params, -99999987, -99999985, Void.class);
        params.put(0, position);

        handler.apply(params);
    }

    @Override
    public void reportVideoContinue(long position) {
        SparseArray<Object> params = new SparseArray<>(3);
        StringHelper.putMethod(162104, params, -99999987, -99999985, Void.class);
        params.put(0, position);
        handler.apply(params);
    }

    @Override
    public void reportVideoBreak(long position) {
        SparseArray<Object> params = new SparseArray<>(3);
        StringHelper.putMethod(162106, params, -99999987, -99999985, Void.class);
        params.put(0, position);
        handler.apply(params);
    }

    @Override
    public void reportVideoFinish() {
        SparseArray<Object> params = new SparseArray<>(2);
        StringHelper.putMethod(162105, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    @Override
    public void reportVideoError(long errorCode, int extraCode, int percent) {
        // errorCode is stored as a Long and the other two values as Integers, matching the
        // dispatcher's longValue(0), intValue(1) and intValue(2) reads. For example,
        // reportVideoError(5L, 3, 40) fills slots 0, 1 and 2 with 5, 3 and 40.
        SparseArray<Object> params = new SparseArray<>(4);
        StringHelper.putMethod(162109, params, -99999987, -99999985, Void.class);
        params.put(0, errorCode);
        params.put(1, extraCode);
        params.put(2, percent);
        handler.apply(params);
    }

    @Override
    public void reportVideoAutoStart() {
        SparseArray<Object> params = new SparseArray<>(2);
        StringHelper.putMethod(162107, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    @Override
    public void reportVideoStartError(int errorCode, int extraCode) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 162108);
        params.put(-99999985, Void.class);
        params.put(0, errorCode);
        params.put(1, extraCode);

        handler.apply(params);

    }
}
