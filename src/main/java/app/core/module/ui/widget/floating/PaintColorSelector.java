/*
 * Checked-change listener that turns the selected color button into a pen color on the
 * AnnotationView, resolving each color resource through the stored Context. ShowAnnotationListener
 * installs it on the panel's ColorRadioGroup.
 */
package app.core.module.ui.widget.floating;

import cn.synenia.jkf.R;
import android.content.Context;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.annotation.AnnotationView;

public final class PaintColorSelector implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // 根据选中的颜色按钮设置画笔颜色
        switch (checkedId) {
            case R.id.annotation_color_white:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.annotation_white));
                break;
            case R.id.annotation_color_black:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.annotation_black));
                break;
            case R.id.annotation_color_yellow:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.annotation_yellow));
                break;
            case R.id.annotation_color_red:
                // The red button maps to tv_annotation_pen, the same color resource that
                // ShowAnnotationListener passes when it picks the default button.
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.tv_annotation_pen));
                break;
            case R.id.annotation_color_blue:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, R.color.annotation_blue));
                break;
            // Any other id, such as -1 when the selection is cleared, leaves the pen color as it
            // was.
            default:
                break;
        }
    }


    public final AnnotationView annotationView;
    public final Context context;
    public PaintColorSelector(AnnotationView annotationView, Context context) {
        this.annotationView = annotationView;
        this.context = context;
    }
}
