/*
 * When a thumbnail is clicked, scrolls the activity's screenshot list to the tapped item. The
 * activity is reached through the adapter's callback.
 */
package screen.app.core.ui.phone.adapter;

import android.view.View;

import screen.share.app.ui.task.ScreenshotItemCallback;

import cn.synenia.jkf.screenshare.phone.adapter.ScreenshotAdapter;

// 스크린샷 썸네일 클릭 리스너. 스크린샷 목록을 클릭한 위치로 부드럽게 스크롤한다.
public class ScreenshotItemClickListener implements View.OnClickListener {
   public final ScreenshotAdapter.ScreenshotViewHolder holder;
   public final int position;

   public ScreenshotItemClickListener(ScreenshotAdapter.ScreenshotViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      ScreenshotAdapter.ScreenshotClickListener externalShim = this.holder.adapter.callback;
      int positionx = this.position;
      // The adapter's callback must be a ScreenshotItemCallback for this cast to work. The
      // position used is the one captured when this listener was created.
      ScreenshotItemCallback internalShim = (ScreenshotItemCallback)externalShim;
      internalShim.activity.rvScreenshotList.smoothScrollToPosition(positionx);
   }
}
