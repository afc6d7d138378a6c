/*
 * Receives bridge calls as SparseArrays through Function.apply. Id 270031 is handed to the
 * subclass through onBind, id -99999986 returns the cached value set, and every other id is
 * ignored with a null reply.
 */
package com.bytedance.sdk.openadsdk.mediation.ipc.call.event;

import AdSdk.values.plugin.proto.set.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

public abstract class BindCallbackDispatcher implements Function {
    private PluginValueSet cachedValues;

    @Override
    public Object apply(Object sparseArray) {
        return dispatch((SparseArray) sparseArray);
    }

    public abstract void onBind(String str, com.bytedance.sdk.openadsdk.xc.xe.l.xe.l callback);

    private PluginValueSet createDefaultValues() {
        return ValueSetBuilder.create()
                .build();
    }

    /**
     * Lazily creates an empty value set once and reuses it for later queries.
     */
    public PluginValueSet getValues() {
        PluginValueSet pluginValueSet = this.cachedValues;
        if (pluginValueSet != null) {
            return pluginValueSet;
        }
        PluginValueSet createDefaultValues = createDefaultValues();
        this.cachedValues = createDefaultValues;
        return createDefaultValues;
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        ValueSetBuilder.SparseValueSet valueSet = (ValueSetBuilder.SparseValueSet) new ValueSetBuilder(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);
        valueSet.objectValue(-99999985, Class.class);
        // -99999986 asks for this handler's own values
        if (intValue == -99999986) {
            return getValues().sparseArray();
        }
        if (intValue != 270031) {
            return null;
        }
        // The String at key 0 and the Function at key 1 come from the caller. The Function is
        // wrapped in the callback type before onBind sees it, and onBind's outcome is not reported
        // back because the reply is always null.
        onBind(valueSet.objectValue(0, String.class),
                new com.bytedance.sdk.openadsdk.xc.xe.l.xe.l(valueSet.objectValue(1, Function.class)));
        return null;
    }
}
