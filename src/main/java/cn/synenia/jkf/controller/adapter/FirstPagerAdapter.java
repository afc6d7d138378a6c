/*
 * Supplies two pages to a ViewPager. Position 1 is a DeviceFragment held for the adapter's
 * lifetime. Any other position gets a new NoWifiFragment on each call.
 */
package cn.synenia.jkf.controller.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.synenia.jkf.controller.fragment.DeviceFragment;
import cn.synenia.jkf.controller.fragment.NoWifiFragment;

public class FirstPagerAdapter extends FragmentStatePagerAdapter {
  public DeviceFragment deviceFragment;

  public FirstPagerAdapter(@NonNull FragmentManager fm, int viewPagerId, int behavior) {
    super(fm, behavior);
    // A nonzero id reuses whatever fragment fm holds under it, cast to DeviceFragment. An id of
    // zero creates a fresh DeviceFragment instead.
    if (viewPagerId != 0) {
      deviceFragment = (DeviceFragment) fm.findFragmentById(viewPagerId);
    } else {
      deviceFragment = new DeviceFragment();
    }
  }

  @NonNull
  @Override
  public Fragment getItem(int i) {
    switch (i) {
      case 1:
        return deviceFragment;
      default:
        return new NoWifiFragment();
    }
  }

  @Override
  public int getCount() {
    return 2;
  }

}
