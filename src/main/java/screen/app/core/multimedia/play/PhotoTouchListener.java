/*
 * Touch listener that acts only on the first or last page of the pager, tracking the horizontal
 * drag from press to release. A drag past the edge shows a first-photo or last-photo toast and
 * shakes the main layout. Returning false leaves the event unconsumed, so the view still handles
 * it through its own onTouchEvent.
 */
package screen.app.core.multimedia.play;

import cn.synenia.jkf.R;
import android.view.MotionEvent;
import android.view.View;

import cn.synenia.jkf.multimedia.play.PhotoPlayActivity;

import app.core.core.controller.CommonUtils;

public class PhotoTouchListener implements View.OnTouchListener {
    public final PhotoPlayActivity activity;

    /**
     * X at the press and at the latest move; both start at 0 and carry over from one gesture to
     * the next.
     */
    public float downX;
    public float lastX;

    public PhotoTouchListener(PhotoPlayActivity activity) {
        this.activity = activity;
        downX = 0.0f;
        lastX = 0.0f;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int currentPosition = activity.currentPosition;
        // With a single page, count - 1 is 0, so that page counts as both first and last: a
        // rightward drag takes the first branch and a leftward drag takes the second.
        if (currentPosition == 0 || currentPosition == (activity.pagerAdapter.getCount() - 1)) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: // 按下
                    downX = event.getX();
                    lastX = downX;
                    break;
                case MotionEvent.ACTION_MOVE: // 移动
                    lastX = event.getX();
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    // A rightward drag on the first page or a leftward drag on the last; lastX
                    // is reset on ACTION_DOWN and updated on ACTION_MOVE.
                    if (activity.currentPosition == 0 && lastX > downX) {
                        CommonUtils.showShortToast(activity, activity.getString(R.string.str_photo_first_one));
                        activity.startShakeAnimation(activity.layoutMain);
                    } else if (activity.currentPosition == (activity.pagerAdapter.getCount() - 1) && lastX < downX) {
                        CommonUtils.showShortToast(activity, activity.getString(R.string.str_photo_last_one));
                        activity.startShakeAnimation(activity.layoutMain);
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
