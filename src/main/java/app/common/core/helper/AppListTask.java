package app.common.core.helper;

import android.content.Intent;

import cn.synenia.jkf.controller.ControllerActivity;

/**
 * 앱 목록 업데이트 보고를 처리합니다.
 */
public final class AppListTask implements Runnable {
    public final ControllerActivity.ControllerListener owner;
    public final String appList;

    // 리스너와 앱 목록 데이터를 주입받는 생성자
    public AppListTask(
            ControllerActivity.ControllerListener owner,
            String appList) {
        this.owner = owner;
        this.appList = appList;
    }

    @Override
    public final void run() {
        String listJson = appList;
        // Receivers must match the "action_app" action and read the list from the "app_list"
        // extra.
        Intent authIntent = new Intent("action_app");
        authIntent.putExtra("app_list", listJson);
        // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK.
        authIntent.addFlags(268435456);
        // 리스너의 바깥 액티비티를 통해 브로드캐스트를 발송합니다.
        this.owner.this$0.sendBroadcast(authIntent);
    }
}
