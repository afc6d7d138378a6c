/*
 * Adapts a TTFeedAd.VideoRewardListener to the SparseArray handler form. A request carrying method
 * id 163101, as RewardCountDownSender builds it, delivers the int at slot 0 to
 * onFeedRewardCountDown.
 */
package com.bytedance.sdk.openadsdk.bridge.videoevent.dispatch;

import sdkproto.values.sparse.array.access.helper.ConnectionGate;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.function.Function;

/**
 * 包装奖励接口 {@link TTFeedAd.VideoRewardListener}
 */
public class RewardListenerDispatcher implements Function<SparseArray<Object>, Object> {
    private final TTFeedAd.VideoRewardListener listener;

    public RewardListenerDispatcher(TTFeedAd.VideoRewardListener videoRewardListener) {
        listener = videoRewardListener;
    }

    @Override
    public Object apply(SparseArray<Object> objectSparseArray) {
        return dispatch(objectSparseArray);
    }

    /**
     * Always returns null. With a null listener the request is not read at all, and any id other
     * than 163101 is ignored.
     */
    public Object dispatch(SparseArray<Object> innerRequestValueSet) {
        if (listener == null) {
            return null;
        }
        ConnectionGate.GateReader reader = (ConnectionGate.GateReader) new ConnectionGate(innerRequestValueSet).build();
        final int functionId = reader.intValue(-99999987);
        if (functionId == 163101) {
            int value = reader.intValue(0);
            listener.onFeedRewardCountDown(value);
        }
        return null;
    }
}
