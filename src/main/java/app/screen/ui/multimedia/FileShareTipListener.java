package app.screen.ui.multimedia;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.FileActivity;
import cn.synenia.jkf.multimedia.bean.BaseBean;
import cn.synenia.jkf.multimedia.dialog.FileShareTipDialog;

import app.common.base.ui.view.floating.FloatingCloseWindow;

public final class FileShareTipListener implements FileShareTipDialog.OnConfirmListener {
    public final FileActivity.FileClickListener outer;
    public final int position;
    public final BaseBean bean;

    public FileShareTipListener(FileActivity.FileClickListener outer, int position, BaseBean bean) {
        this.outer = outer;
        this.position = position;
        this.bean = bean;
    }

    /**
     * The share starts with request code 3004 before the floating window is shown. The window text
     * uses the connected device's name, not the bean's name.
     */
    @Override
    public void onConfirm() {
        outer.outer.fileShareManager.startServerAsync(outer.outer, position, bean.getName(), 3004);
        new FloatingCloseWindow(outer.outer, outer.outer.getString(R.string.str_file_share_to, outer.outer.multimediaManager.config.name)).show();
    }
}
