/*
 * Builds one SparseArray per video playback event and passes it to the handler function, which
 * falls back to ValueSetHelper.DEFAULT_HANDLER when the constructor gets null. Each event has its
 * own method id from 161101 to 161107, with the ad model or numeric arguments at slots 0 and 1.
 * VideoAdListenerDispatcher switches on the same ids and reads the same slots. The handler's
 * result is ignored, since every event declares Void.class as its return type.
 */
package com.bytedance.sdk.openadsdk.bridge.videocontrol.invoke;

import sdkproto.values.sparse.array.access.helper.ValueSetHelper;
import sdkproto.request.keys.util.common.StringHelper;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.sdkimpl.feed.model.FeedAdModel;

import java.util.function.Function;

/**
 * 发送视频播放的事件回调
 */
public class VideoControlInvoker {
    private final Function<SparseArray<Object>, Object> handler;

    public VideoControlInvoker(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? ValueSetHelper.DEFAULT_HANDLER : handler;
    }

    //播放继续
    public void sendVideoAdContinuePlay(FeedAdModel videoModel) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, videoModel);
        // putMethod receives the id together with the method-id key -99999987, the return-type key
        // -99999985 and Void.class, the same entries that sendVideoError writes with explicit put
        // calls.
        StringHelper.putMethod(161105, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    //播放开始
    public void sendVideoAdStartPlay(FeedAdModel videoModel) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, videoModel);
        StringHelper.putMethod(161104, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    //播放暂停
    public void sendVideoAdPaused(FeedAdModel videoModel) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, videoModel);
        StringHelper.putMethod(161103, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    //播放完成
    public void sendVideoAdComplete(FeedAdModel videoModel) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, videoModel);
        StringHelper.putMethod(161107, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    //播放装载
    public void sendVideoLoad(FeedAdModel videoModel) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, videoModel);
        StringHelper.putMethod(161101, params, -99999987, -99999985, Void.class);
        handler.apply(params);
    }

    //播放错误
    public void sendVideoError(int errorCode, int extraCode) {
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(0, errorCode);
        params.put(1, extraCode);
        params.put(-99999987, 161102);
        params.put(-99999985, Void.class);
        handler.apply(params);
    }

    //播放进度更新
    public void sendProgressUpdate(long currentPosition, long duration) {
        // Both values are stored as boxed Longs, so sendProgressUpdate(1500L, 6000L) is read back
        // on the other side as longValue(0) = 1500 and longValue(1) = 6000.
        SparseArray<Object> params = new SparseArray<>(4);
        params.put(0, currentPosition);
        params.put(1, duration);
        params.put(-99999987, 161106);
        params.put(-99999985, Void.class);
        handler.apply(params);
    }
}
