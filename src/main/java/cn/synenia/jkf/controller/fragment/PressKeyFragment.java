/*
 * Presents a remote-control keypad. Each button on the chosen layout is bound to onViewClicked,
 * which vibrates briefly and then queues a KeyPressSender on the shared thread pool, using a key
 * code picked by the button's id. The layout depends on the static ControllerActivity.isLandscape
 * flag as read when the layout is requested. initView must run before any click because it is what
 * sets the vibrator.
 */
package cn.synenia.jkf.controller.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.synenia.jkf.R;
import cn.synenia.jkf.controller.ControllerActivity;

import screen.common.common.util.ThreadPoolManager;
import app.screen.remote.core.input.KeyPressSender;

public class PressKeyFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public Vibrator vibrator;

    public final void sendKey(int messageType) {
        ThreadPoolManager.getInstance().execute(new KeyPressSender(messageType));
    }


    @Override
    public int getLayoutId() {
        if (ControllerActivity.isLandscape) {
            return R.layout.fragment_push_key_land;
        } else {
            return R.layout.fragment_push_key;
        }
    }

    @Override
    public void initView(View view) {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.exit_up_start, R.id.bkv_down, R.id.bkv_left, R.id.bkv_ok, R.id.iv_menu, R.id.iv_volume_add, R.id.iv_volume_minus})
    public void onViewClicked(View view) {
        // A 100 ms buzz is given on every bound press, before the key code is chosen.
        vibrator.vibrate(100L);
        // Ids outside the listed cases send no key, though the device has already vibrated.
        switch (view.getId()) {
            case R.id.exit_up_start:
                sendKey(61197);
                break;
            case R.id.bkv_down:
                sendKey(61266);
                break;
            case R.id.bkv_left:
                sendKey(61265);
                break;
            case R.id.bkv_ok:
                sendKey(61268);
                break;
            case R.id.iv_menu:
                sendKey(61267);
                break;
            case R.id.iv_volume_add:
                sendKey(61275);
                break;
            case R.id.iv_volume_minus:
                sendKey(61276);
                break;
        }
    }

}
