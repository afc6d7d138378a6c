/*
 * Runnable that builds and shows a dialog for a received file-play message. The title comes from a
 * string resource, and the message resource is filled in with a shortened form of the file's name.
 * Progress and status are hidden and only the open button is shown. That button closes the dialog
 * through a FileDialogClickListener.
 */
package screen.share.app.ui.task;

import android.view.View;

import cn.synenia.jkf.fileshare.FilePlayMessageContent;
import cn.synenia.jkf.screenshare.phone.MainActivity.MainListener$1;
import cn.synenia.jkf.screenshare.phone.R;

import app.screen.share.ui.task.dialog.FileOpenDialog;
import app.core.core.controller.CommonUtils;

public final class FileOpenTask implements Runnable {
    public final MainActivity.MainListener$1 owner;
    public final FilePlayMessageContent content;

    public FileOpenTask(MainActivity.MainListener$1 owner, FilePlayMessageContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override // java.base/java.lang.Runnable#run()
    public final void run() {
        MainActivity.MainListener$1 owner = this.owner;
        FilePlayMessageContent content = this.content;

        // owner.this$1.this$0 reaches the enclosing activity, which supplies the application
        // context and both strings.
        FileOpenDialog st = new FileOpenDialog(owner.this$1.this$0.getApplicationContext(), owner.this$1.this$0.getString(R.string.file_dialog_title),
                owner.this$1.this$0.getString(R.string.file_dialog_message,
                        CommonUtils.shortenFileName(content.getFileName())));
        // INVISIBLE hides these views but keeps their layout space, unlike GONE.
        st.progressView.setVisibility(View.INVISIBLE);
        st.statusView.setVisibility(View.INVISIBLE);
        st.openButton.setVisibility(View.VISIBLE);
        FileDialogClickListener listener = new FileDialogClickListener(st);
        st.openButton.setOnClickListener(listener);
        st.show();
    }
}
