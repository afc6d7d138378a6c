/*
 * Runnable that applies a value reported to the controller screen: it derives the activity's
 * sensitivity multiple from the value, logs both numbers and sets the volume progress bar to the
 * raw value.
 */
package app.common.core.helper;

import AdSdk.log.core.AdLog;

import cn.synenia.jkf.controller.ControllerActivity;

import screen.common.common.util.ResourceIds;

/**
 * 실시간 음량 업데이트를 처리합니다.
 */
public final class ControllerModeTask implements Runnable {
    public final ControllerActivity.ControllerListener owner;
    public final int value;

    public ControllerModeTask(ControllerActivity.ControllerListener owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        ControllerActivity.ControllerListener owner = this.owner;

        // Integer division truncates, so 35 gives a multiple of 3 and any value below 10 gives 0.
        owner.this$0.sensitivityMultiple = value / 10;

        AdLog.tag("hjyyy").info("max: " + value + ", step: " + owner.this$0.sensitivityMultiple);

        int[] ids = ResourceIds.ids;
        // 음량 상태를 표시하는 ProgressBar의 진행률을 변경합니다.
        owner.this$0.volumeProgress.setProgress(value);
    }
}
