/*
 * Packs a reward countdown value into a SparseArray under method id 163101, with the value at slot
 * 0 and Void.class as the return type, and hands it to the handler; RewardListenerDispatcher reads
 * the same id and slot.
 */
package com.bytedance.sdk.openadsdk.bridge.videocontrol.invoke;

import sdkproto.values.sparse.array.access.helper.ValueSetHelper;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * 封装视频广告倒计时奖励事件
 */
public class RewardCountDownSender {
    private final Function<SparseArray<Object>, Object> handler;

    public RewardCountDownSender(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler == null ? ValueSetHelper.DEFAULT_HANDLER : handler;
    }

    public void sendRewardCountDown(int countDown) {
        SparseArray<Object> params = new SparseArray<>(3);
        params.put(0, countDown);
        params.put(-99999987, 163101);
        params.put(-99999985, Void.class);

        handler.apply(params);
    }
}
