package app.screen.remote.core.EventBus;

import android.view.View;

import cn.synenia.jkf.controller.adapter.AppListAdapter;

import screen.common.common.util.ThreadPoolManager;

/**
 * 앱 목록 아이템 클릭 이벤트를 처리합니다.
 */
public final class AppListClickListener implements View.OnClickListener {
    public final AppListAdapter.AppListViewHolder holder;
    public final int position;

    // 홀더와 위치 값을 주입받는 생성자
    public AppListClickListener(AppListAdapter.AppListViewHolder viewHolder, int position) {
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter.AppListViewHolder holder = this.holder;
        int position = this.position;

        // 백그라운드 스레드에서 패키지명 전송 수행
        ThreadPoolManager.getInstance().execute(new AppPackageSender(holder, position));
    }
}
