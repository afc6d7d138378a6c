/*
 * Assigns each view of a device row to the matching public field of FirstDeviceViewHolder, looked
 * up by resource id under the row's root view, and nulls those fields again in unbind. Every
 * lookup goes through the required variants of Utils, which fail if a view is missing or, for the
 * typed lookups, is of the wrong class. A binding can be cleared only once, because the second
 * unbind call finds target already null and throws.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.synenia.jkf.screenshare.phone.R;
import cn.synenia.jkf.widget.LimitMarqueeTextView;

/**
 * FirstDeviceViewHolder的ButterKnife视图绑定类
 * 用于在编译时绑定视图组件，减少样板代码
 */
public class FirstDeviceAdapter$FirstDeviceViewHolder_ViewBinding implements Unbinder {
    public FirstDeviceAdapter.FirstDeviceViewHolder target; // 目标ViewHolder实例

    /**
     * 构造方法，绑定视图组件
     * @param target 目标ViewHolder实例
     * @param source 源视图（通常是item的根视图）
     */
    @UiThread
    public FirstDeviceAdapter$FirstDeviceViewHolder_ViewBinding(FirstDeviceAdapter.FirstDeviceViewHolder target, View source) {
        // Keeping the holder here lets unbind reach it later, and its non-null value is what marks
        // this binding as still live.
        this.target = target;

        // 绑定设备名称文本框
        target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", LimitMarqueeTextView.class);
        // 绑定IP地址文本框
        target.textIp = Utils.findRequiredViewAsType(source, R.id.text_ip, "field 'textIp'", LimitMarqueeTextView.class);
        // 绑定设备条目布局
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'constraintLayout'", ConstraintLayout.class);
        // 绑定选中状态图标
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'imageView'", ImageView.class);
        // 绑定设备类型图标
        target.imageDevice = Utils.findRequiredViewAsType(source, R.id.image_device, "field 'imageDevice'", ImageView.class);
        // 绑定连接状态文本框
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textView'", TextView.class);
        // 绑定分隔线
        target.dividing = Utils.findRequiredView(source, R.id.dividing, "field 'dividing'");
    }

    /**
     * 解除视图绑定，释放资源
     */
    @Override
    @CallSuper
    public void unbind() {
        FirstDeviceAdapter.FirstDeviceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so any later unbind call stops at the
        // check above instead of running again.
        this.target = null;

        // 清空所有视图引用
        target.textDeviceName = null;
        target.textIp = null;
        target.constraintLayout = null;
        target.imageView = null;
        target.imageDevice = null;
        target.textView = null;
        target.dividing = null;
    }
}
