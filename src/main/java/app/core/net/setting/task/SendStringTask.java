/*
 * Wraps a text message in a Runnable; running it passes the text to the shared SocketClient under
 * command 3 and ignores the returned count.
 */
package app.core.net.setting.task;

import cn.synenia.jkf.setting.adapter.SettingAdapter;

import app.core.net.socket.SocketClient;

public final class SendStringTask implements Runnable{
	 public final String msg;

	 public SendStringTask(String msg){
		 this.msg=msg;
	 }

	 @Override
	 public final void run() {
		 int type = SettingAdapter.InfoViewHolder.TYPE_INFO;
		 SocketClient.getInstance().sendString(3, msg);
	 }
 }
