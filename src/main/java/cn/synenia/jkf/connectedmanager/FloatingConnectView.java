/*
 * A compound view that inflates floating_connect_view into itself and shows a formatted connection
 * count in tv_connect_num. Both constructors run initView, which keeps the context for later
 * string lookups. setConnectNum passes the number as text into the floating_connect_num_text
 * format.
 */
package cn.synenia.jkf.connectedmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.synenia.jkf.R;

/**
 * 功能描述:连接用户
 */
public class FloatingConnectView extends ConstraintLayout {
    public TextView numberText;
    public Context context;

    public FloatingConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.floating_connect_view, this,true);
        this.context = context;
        numberText = findViewById(R.id.tv_connect_num);
    }

    public void setConnectNum(int num) {
        // Relies on initView having stored context and numberText, which both constructors ensure.
        String string = context.getString(R.string.floating_connect_num_text, String.valueOf(num));
        numberText.setText(string);
    }

    public FloatingConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
