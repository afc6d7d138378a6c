package app.core.module.ui.widget.floating;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import cn.synenia.jkf.screenshare.phone.annotation.AnnotationView;

/**
 * Maps each color button id in the group to a color resource and applies it to the annotation
 * paint.
 */
public final class PaintColorSelector implements RadioGroup.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // 根据选中的颜色按钮设置画笔颜色
        switch (checkedId) {
            case 2131296717:
                // Colors are resolved on each change from the stored context.
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, 2131099694));
                break;
            case 2131296718:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, 2131099695));
                break;
            case 2131296719:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, 2131099696));
                break;
            case 2131296720:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, 2131099700));
                break;
            case 2131296721:
                this.annotationView.setPaintColor(ContextCompat.getColor(this.context, 2131099701));
                break;
            // Unknown ids, including -1 when the selection is cleared, leave the paint color
            // unchanged.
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
