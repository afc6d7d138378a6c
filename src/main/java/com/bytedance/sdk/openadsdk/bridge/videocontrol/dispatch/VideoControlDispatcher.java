/*
 * Receives a method call encoded as a SparseArray, reads the method id stored at key -99999987,
 * and forwards it to getVideoUrl or one of the abstract report methods that subclasses implement.
 * The ids and argument slots mirror those VideoControlProxy writes, so a proxy call such as
 * reportVideoPause(1200L) arrives here as id 162103 with 1200L at slot 0. apply simply delegates
 * to dispatch, so an instance can serve as the bridge's handler function.
 */
package com.bytedance.sdk.openadsdk.bridge.videocontrol.dispatch;

import sdkproto.values.sparse.array.access.helper.ValueSetHelper;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

/**
 * 将自定义视频的方法调用分发到对应的抽象方法
 */
public abstract class VideoControlDispatcher implements Function<SparseArray<Object>, Object> {
    /**
     * Created lazily by getValueSet and kept for the life of the instance; it stays null until
     * something first asks for it.
     */
    private PluginValueSet valueSet;

    private PluginValueSet createDefaultValueSet() {
        return ValueSetHelper.create().build();
    }

    @Override
    public Object apply(SparseArray<Object> innerRequestValueSet) {
        return dispatch(innerRequestValueSet);
    }

    /**
     * The first call builds an empty value set through ValueSetHelper and stores it, and later
     * calls return that same instance.
     */
    public PluginValueSet getValueSet() {
        return valueSet != null ? valueSet : (valueSet = createDefaultValueSet());
    }

    /**
     * Returns the URL string for id 162101 and the cached value set's sparse array for id
     * -99999986. Every other id, including unknown ones, returns null, and so does a null request.
     */
    public Object dispatch(SparseArray<Object> innerRequestValueSet) {
        if (innerRequestValueSet == null) {
            return null;
        }
        ValueSetHelper.Reader reader = (ValueSetHelper.Reader) new ValueSetHelper(innerRequestValueSet).build();
        // -99999987 存放方法 id，-99999985 存放返回值类型
        final int functionId = reader.intValue(-99999987);
        reader.objectValue(-99999985, Class.class);
        switch (functionId) {
            case 162101:
                return getVideoUrl();
            case 162102:
                reportVideoStart();
                break;
            case 162104:
                reportVideoContinue(reader.longValue(0));
                break;
            case 162103:
                reportVideoPause(reader.longValue(0));
                break;
            case 162106:
                reportVideoBreak(reader.longValue(0));
                break;
            case 162105:
                reportVideoFinish();
                break;
            case 162109:
                // Argument slots follow the proxy's order: the error code as a long at slot 0, the
                // extra code at slot 1 and the percent at slot 2.
                reportVideoError(reader.longValue(0), reader.intValue(1), reader.intValue(2));
                break;
            case 162107:
                reportVideoAutoStart();
                break;
            case 162108:
                reportVideoStartError(reader.intValue(0), reader.intValue(1));
                break;
        }
        // 请求返回当前的 ValueSet
        if (functionId == -99999986) {
            return getValueSet().sparseArray();
        }
        return null;
    }

    public abstract void reportVideoStart();

    public abstract void reportVideoPause(long position);

    public abstract void reportVideoContinue(long position);

    public abstract void reportVideoBreak(long position);

    public abstract void reportVideoError(long errorCode, int extraCode, int percent);

    public abstract String getVideoUrl();

    public abstract void reportVideoFinish();

    public abstract void reportVideoAutoStart();

    public abstract void reportVideoStartError(int errorCode, int extraCode);
}
