/*
 * Runnable that closes the client held by the outer activity of its FirstActivity$2 host when run.
 */
package screen.share.app.ui.task;

import cn.synenia.jkf.screenshare.phone.FirstActivity$2;

public final class CloseClientTask implements Runnable {

    public final FirstActivity$2 host;

    public CloseClientTask(FirstActivity$2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.this$0.client.close();
    }
}
