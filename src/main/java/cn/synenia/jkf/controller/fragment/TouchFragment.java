/*
 * Covers the fragment's whole root view with a TouchListener built around this fragment.
 * sendTouchEvent queues a TouchCoordinateSender on the shared thread pool, so the sending happens
 * off the UI thread.
 */
package cn.synenia.jkf.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.synenia.jkf.R;

import screen.common.common.util.ThreadPoolManager;
import app.screen.remote.core.input.TouchListener;
import app.screen.remote.core.input.TouchCoordinateSender;

public class TouchFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The argument order differs from the sender's constructor: pressure comes first here but last
     * there, so callers must pass it first.
     */
    public final void sendTouchEvent(int pressure, int x, int y, int pointId, int messageType) {
        ThreadPoolManager.getInstance().execute(new TouchCoordinateSender(x, y, pointId, messageType, pressure));
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_touch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        view.setOnTouchListener(new TouchListener(this));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
