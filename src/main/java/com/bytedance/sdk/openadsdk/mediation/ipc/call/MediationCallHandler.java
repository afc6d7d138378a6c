/*
 * Receives calls as SparseArrays through Function.apply and routes them by the int at key
 * -99999987 to abstract callbacks that subclasses implement, or answers a value query with its own
 * cached value set. Call arguments sit at keys 0 and 1.
 */
package com.bytedance.sdk.openadsdk.mediation.ipc.call;

import AdSdk.values.plugin.proto.set.builder.ValueSetBuilder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

public abstract class MediationCallHandler implements Function {
    private PluginValueSet cachedValues;

    @Override
    public Object apply(Object sparseArray) {
        return dispatch((SparseArray) sparseArray);
    }

    public abstract void onClose();

    public abstract void onLoadRequest(int i, String str);

    public abstract void onShow();

    private PluginValueSet createDefaultValues() {
        return ValueSetBuilder.create()
                .build();
    }

    /**
     * Builds an empty value set on first use and returns that same instance on every later call.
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

    /**
     * A null array returns null, and every id except -99999986 also replies with null.
     */
    public Object dispatch(SparseArray<Object> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        ValueSetBuilder.SparseValueSet valueSet = (ValueSetBuilder.SparseValueSet) new ValueSetBuilder(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);
        valueSet.objectValue(-99999985, Class.class);
        // -99999986 asks for this handler's own values; other ids are callbacks
        if (intValue != -99999986) {
            if (intValue == 268013) {
                // 268013 carries an int at key 0 and a String at key 1, 268014 maps to onShow,
                // 268015 maps to onClose, and any other id is ignored.
                onLoadRequest(valueSet.intValue(0), valueSet.objectValue(1, String.class));
                return null;
            } else if (intValue == 268014) {
                onShow();
                return null;
            } else if (intValue != 268015) {
                return null;
            } else {
                onClose();
                return null;
            }
        } else {
            return getValues().sparseArray();
        }
    }
}
