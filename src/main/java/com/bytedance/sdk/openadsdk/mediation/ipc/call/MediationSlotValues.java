/*
 * Converts an ad slot object to and from a keyed PluginValueSet so it can cross the call bridge.
 * toValueSet copies each slot getter into its own integer key, pulls a nested PluginValueSet out
 * of the slot by reflection, and can tag the result with a slot name and flag. The instance side
 * wraps a received SparseArray and reads those same keys back through isEnabled, getSlotName and
 * getSlotFunction.
 */
package com.bytedance.sdk.openadsdk.mediation.ipc.call;

import AdSdk.values.plugin.proto.set.builder.ValueSetBuilder;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ipc.call.l_2;
import com.bytedance.sdk.openadsdk.xf.p.p.l;

import java.lang.reflect.Field;
import java.util.function.Function;

public class MediationSlotValues extends l {
    private final PluginValueSet values;

    public MediationSlotValues(SparseArray<Object> sparseArray) {
        super(sparseArray);
        this.values = new ValueSetBuilder(sparseArray).build();
    }

    /**
     * Prefers the object at 8260028 and falls back to a Function at 260026, ignoring any Throwable
     * from that second read. The result, null included, is passed to wj.p.xe, and its return value
     * is what this method returns.
     */
    private static Function<SparseArray<Object>, Object> createFunction(PluginValueSet pluginValueSet) {
        Object obj;
        if (pluginValueSet != null) {
            obj = pluginValueSet.objectValue(8260028, Object.class);
            if (obj == null) {
                try {
                    obj = pluginValueSet.objectValue(260026, Function.class);
                } catch (Throwable unused) {
                }
            }
        } else {
            obj = null;
        }
        return com.bytedance.sdk.openadsdk.wj.p.xe(obj);
    }

    /**
     * 8260030 and 8260029 are written only by toValueSet when it gets a non-empty name, so sets
     * built without a name lack both keys.
     */
    public boolean isEnabled() {
        PluginValueSet pluginValueSet = this.values;
        if (pluginValueSet == null) {
            return false;
        }
        return pluginValueSet.booleanValue(8260030);
    }

    /**
     * Returns null when createFunction yields null, and otherwise wraps the function in l_2.
     */
    public l_2 getSlotFunction() {
        Function<SparseArray<Object>, Object> createFunction = createFunction(this.values);
        if (createFunction != null) {
            return new l_2(createFunction);
        }
        return null;
    }

    public PluginValueSet getValues() {
        return this.values;
    }

    public String getSlotName() {
        PluginValueSet pluginValueSet = this.values;
        if (pluginValueSet == null) {
            return null;
        }
        return pluginValueSet.objectValue(8260029, String.class);
    }

    public static final PluginValueSet toValueSet(l lVar) {
        return toValueSet(lVar, null, false);
    }

    public static final PluginValueSet toValueSet(l lVar, String str, boolean z) {
        ValueSetBuilder builder = ValueSetBuilder.create();
        // A null slot yields an empty value set rather than null.
        if (lVar == null) {
            return builder.build();
        }
        builder.values.put(260001, lVar.xe());
        builder.values.put(260002, lVar.l());
        builder.values.put(260003, lVar.p());
        builder.values.put(260004, lVar.d());
        builder.putBoolean(260005, lVar.wn());
        builder.putInt(260006, lVar.r());
        builder.putInt(260007, lVar.t());
        // r() and t() are also written under keys 7 and 8, and co() and i() under keys 10 and 9.
        builder.putInt(7, lVar.r());
        builder.putInt(8, lVar.t());
        builder.putFloat(260008, lVar.co());
        builder.putFloat(260009, lVar.i());
        builder.putFloat(10, lVar.co());
        builder.putFloat(9, lVar.i());
        builder.putBoolean(260010, lVar.bd());
        builder.putBoolean(260011, lVar.hs());
        builder.putInt(2600012, lVar.dz());
        builder.values.put(260013, lVar.x());
        builder.values.put(260014, lVar.o());
        builder.putInt(260015, lVar.lz());
        builder.putInt(260016, lVar.eb());
        builder.values.put(260017, lVar.xf());
        builder.putInt(260018, lVar.h());
        builder.values.put(260019, lVar.rj());
        builder.putInt(260020, lVar.u());
        builder.values.put(260021, lVar.xc());
        builder.values.put(260022, lVar.j());
        builder.values.put(260023, lVar.qd());
        // Pick up a PluginValueSet held in any declared field of the slot
        PluginValueSet pluginValueSet2 = null;
        try {
            // If several fields hold a PluginValueSet, the last one visited wins, and
            // getDeclaredFields gives no fixed order. An exception stops the scan but keeps any
            // set already found.
            for (Field field : lVar.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(lVar) instanceof PluginValueSet) {
                    pluginValueSet2 = (PluginValueSet) field.get(lVar);
                }
                field.setAccessible(false);
            }
        } catch (Exception unused) {
        }
        if (pluginValueSet2 != null) {
            // The nested set's function is rebuilt through createFunction and stored under
            // 8260028, the key createFunction reads first on the receiving side.
            builder.values.put(8260028, createFunction(pluginValueSet2));
            builder.values.put(260027, pluginValueSet2.objectValue(260027, IMediationAdSlot.class));
        }
        builder.values.put(260024, lVar.a());
        builder.putInt(260025, lVar.m());
        builder.putFloat(260008, lVar.co());
        // The name and the flag are written together, and only for a non-empty name.
        if (!TextUtils.isEmpty(str)) {
            builder.values.put(8260029, str);
            builder.putBoolean(8260030, z);
        }
        return builder.build();
    }

    public static PluginValueSet toValueSet(PluginValueSet pluginValueSet, String str) {
        // Copies the given set and overrides only 260022, the key that toValueSet fills from j().
        ValueSetBuilder builder = ValueSetBuilder.from(pluginValueSet);
        builder.values.put(260022, str);
        return builder.build();
    }
}
