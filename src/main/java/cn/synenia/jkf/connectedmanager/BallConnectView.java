/*
 * Builds a floating ball from the floating_ball layout and shows how many users are connected.
 * Each constructor runs initView, which inflates the layout into this view, finds numberText and
 * seeds it with the current size of the ConnectedUserManager users list. Later counts arrive
 * through setBallNum.
 */
package cn.synenia.jkf.connectedmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.core.floating.ConnectedUserManager;
import cn.synenia.jkf.R;

/**
 * 功能描述:连接用户
 */
public class BallConnectView extends ConstraintLayout {
    public TextView numberText;

    public BallConnectView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Final because every constructor calls it, so a subclass override can't run before the
     * subclass's own fields are set.
     */
    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.floating_ball, this,true);
        ImageView viewBG = findViewById(R.id.viewBG);
        numberText = findViewById(R.id.numberText);
        setBallNum(ConnectedUserManager.getInstance(context).users.size());

    }

    /**
     * Only replaces the text; numberText is already set because every constructor runs initView
     * first.
     */
    public void setBallNum(int num) {
        numberText.setText(String.valueOf(num));
    }

    public BallConnectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BallConnectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
