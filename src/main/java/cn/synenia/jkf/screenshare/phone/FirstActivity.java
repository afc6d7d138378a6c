package cn.synenia.jkf.screenshare.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.synenia.jkf.controller.adapter.FirstPagerAdapter;
import cn.synenia.jkf.controller.fragment.DeviceFragment;

import screen.common.common.util.NetworkUtils;
import screen.share.app.ui.task.WifiInfoTask;

/**
 * Home screen: the Wi-Fi state and a two-page pager, the connect hint / no-Wi-Fi page (0) and the
 * receivers found on the LAN (1).
 */
public class FirstActivity extends AppCompatActivity {

    /**
     * What the device list needs from its host screen.
     */
    public interface Callback {
        Activity getActivity();
    }

    /**
     * When set, a connection that ends reopens this screen.
     */
    public static boolean shouldRelaunch;
    /**
     * When set, this screen finishes once a connection starts.
     */
    public static boolean finishAfterConnect;

    public ViewPager firstViewPager;
    public TextView wifiInfo;
    public EditText editText;
    public ImageView wifiImage;

    public DeviceFragment deviceFragment;
    public boolean nfcSearching;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        unbinder = ButterKnife.bind(this);
        FirstPagerAdapter pagerAdapter = new FirstPagerAdapter(getSupportFragmentManager(), 0,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        deviceFragment = pagerAdapter.deviceFragment;
        deviceFragment.listener = () -> FirstActivity.this;
        firstViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        showWifiState();
    }

    /**
     * With Wi-Fi the header shows its name and the pager the device list; without it, the hint
     * and the no-Wi-Fi page.
     */
    public void showWifiState() {
        if (NetworkUtils.isWifiConnected(this)) {
            new WifiInfoTask(this).run();
            wifiImage.setImageResource(R.drawable.img_wifi);
            firstViewPager.setCurrentItem(1);
        } else {
            firstViewPager.setCurrentItem(0);
            wifiInfo.setText(R.string.connect_hint);
            wifiImage.setImageResource(R.drawable.img_gray);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wifi_connect_info) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (id == R.id.equal_wlan_choose_connect_way) {
            firstViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
