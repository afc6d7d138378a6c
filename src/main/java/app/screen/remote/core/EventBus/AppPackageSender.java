/*
 * Runs on a worker thread, looks up the app at the captured position in the adapter the holder is
 * bound to, and sends that app's package name as a string with command 16399.
 */
package app.screen.remote.core.EventBus;

import cn.synenia.jkf.controller.adapter.AppListAdapter;

import app.core.net.socket.SocketClient;

/**
 * 앱 목록 클릭 시 패키지명 전송 작업을 처리합니다.
 */
public final class AppPackageSender implements Runnable {

    public final AppListAdapter.AppListViewHolder holder;
    public final int position;

    // 홀더와 위치 값을 주입받는 생성자
    public AppPackageSender(AppListAdapter.AppListViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        AppListAdapter.AppListViewHolder holder = this.holder;
        int position = this.position;

        // The position was fixed when the task was built, so it indexes the adapter's apps as they
        // are when this runs, not as they were at the click.
        SocketClient.getInstance()
                .sendString(16399, ((AppListAdapter) holder.getBindingAdapter()).apps.get(position).getPackageName());
    }
}
