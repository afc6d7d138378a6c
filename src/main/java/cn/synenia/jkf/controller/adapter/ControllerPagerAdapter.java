/*
 * Builds the remote control pager's pages on demand: the pager calls getItem with a position only
 * when it needs that page, and getCount limits positions to 0 through 4, so each call returns a
 * new fragment.
 */
package cn.synenia.jkf.controller.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.synenia.jkf.controller.fragment.AirMouseFragment;
import cn.synenia.jkf.controller.fragment.ApplicationFragment;
import cn.synenia.jkf.controller.fragment.MouseFragment;
import cn.synenia.jkf.controller.fragment.PressKeyFragment;
import cn.synenia.jkf.controller.fragment.TouchFragment;

/**
 * The remote control's five pages, in the order of ControllerActivity.pageButtonIds: mouse, touch,
 * air mouse, key pad, TV apps.
 */
public class ControllerPagerAdapter extends FragmentPagerAdapter {

  /**
   * The behavior flag is passed straight to FragmentPagerAdapter and decides whether only the
   * visible page's fragment is resumed.
   */
  public ControllerPagerAdapter(@NonNull FragmentManager fm, int behavior) {
    super(fm, behavior);
  }

  @NonNull
  @Override
  public Fragment getItem(int i) {
    switch (i) {
      case 0:
        return new MouseFragment();
      case 1:
        return new TouchFragment();
      case 2:
        return new AirMouseFragment();
      case 3:
        return new PressKeyFragment();
      // Only position 4 reaches here, since getCount stops the pager at 4.
      default:
        return new ApplicationFragment();
    }
  }

  @Override
  public int getCount() {
    return 5;
  }
}
