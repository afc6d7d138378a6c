/*
 * Adapts a TTFeedAd.VideoAdListener to the SparseArray handler form: it reads the method id at key
 * -99999987 and calls the matching listener callback. The ids 161101 to 161107 and their slots
 * match those VideoControlInvoker writes. dispatch always returns null.
 */
package com.bytedance.sdk.openadsdk.bridge.videoevent.dispatch;

import sdkproto.values.sparse.array.access.helper.ConnectionGate;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.sdkimpl.wrapper.ad.FeedAdConverter;
import com.bytedance.sdk.openadsdk.sdkimpl.wrapper.ad.FeedAdWrapper;

import java.util.function.Function;

/**
 * 接口包装类
 */
public class VideoAdListenerDispatcher implements Function<SparseArray<Object>, Object> {
    private final TTFeedAd.VideoAdListener listener;
    private ValueSet valueSet;

    public VideoAdListenerDispatcher(TTFeedAd.VideoAdListener videoAdListener) {
        listener = videoAdListener;
        valueSet = ConnectionGate.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(SparseArray<Object> objectSparseArray) {
        return dispatch(objectSparseArray);
    }

    /**
     * With a null listener the request is dropped before it is parsed. Unknown ids fall through
     * the switch without calling anything.
     */
    public Object dispatch(SparseArray<Object> innerRequestValueSet) {
        if (listener == null) {
            return null;
        }
        ConnectionGate.GateReader reader = (ConnectionGate.GateReader) new ConnectionGate(innerRequestValueSet).build();
        switch (reader.intValue(-99999987)) {
            case 161104:
                // The object at slot 0 goes through FeedAdConverter.convert and is wrapped in a
                // new FeedAdWrapper, so each event hands the listener its own wrapper instead of a
                // shared one.
                FeedAdWrapper model = new FeedAdWrapper(FeedAdConverter.convert(reader.objectValue(0, Object.class)));
                listener.onVideoAdStartPlay(model);
                break;
            case 161103:
                FeedAdWrapper model1 = new FeedAdWrapper(FeedAdConverter.convert(reader.objectValue(0, Object.class)));
                listener.onVideoAdPaused(model1);
                break;
            case 161107:
                FeedAdWrapper model2 = new FeedAdWrapper(FeedAdConverter.convert(reader.objectValue(0, Object.class)));
                listener.onVideoAdComplete(model2);
                break;
            case 161102:
                // Error and progress events carry plain numbers instead of a model: two ints for
                // errors, and two longs for progress, the position first and then the total.
                int errorCode = reader.intValue(0);
                int extraCode = reader.intValue(1);
                listener.onVideoError(errorCode, extraCode);
                break;
            case 161105:
                FeedAdWrapper model3 = new FeedAdWrapper(FeedAdConverter.convert(reader.objectValue(0, Object.class)));
                listener.onVideoAdContinuePlay(model3);
                break;
            case 161106:
                long progress = reader.longValue(0);
                long total = reader.longValue(1);
                listener.onProgressUpdate(progress, total);
                break;
            case 161101:
                FeedAdWrapper model4 = new FeedAdWrapper(FeedAdConverter.convert(reader.objectValue(0, Object.class)));
                listener.onVideoLoad(model4);
                break;
        }
        return null;
    }
}
