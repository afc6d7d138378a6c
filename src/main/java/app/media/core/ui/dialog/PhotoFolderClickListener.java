package app.media.core.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

import cn.synenia.jkf.multimedia.dialog.PhotoFolderDialog;

public final class PhotoFolderClickListener implements View.OnClickListener {
    public final PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder viewHolder;
    public final int position;
    public final PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder holder;

    @Override
    public final void onClick(View it) {
        PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder viewHolder = this.viewHolder;
        int pos = this.position;
        PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder holder = this.holder;

        // The listener hears the new position before the dialog's own selection state changes.
        PhotoFolderDialog.OnFolderSelectedListener selectedListener = viewHolder.adapter.dialog.selectListener;
        if (selectedListener != null) {
            selectedListener.update(pos);
        }

        holder.imageSelect.setVisibility(View.VISIBLE);
        // The old selectedIndex is notified before it is overwritten, so the previously
        // selected row redraws. Swapping this with the next step would refresh the new row
        // instead.
        viewHolder.adapter.notifyItemChanged(viewHolder.adapter.dialog.selectedIndex, "select_change");

        viewHolder.adapter.dialog.selectedIndex = pos;

        // The popup closes after the selection is recorded, so selectedIndex is already current
        // when it goes away.
        PopupWindow popupWindow = viewHolder.adapter.dialog.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public PhotoFolderClickListener(PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder viewHolder, int pos, PhotoFolderDialog.PhotoFolderAdapter.PhotoFolderViewHolder holder) {
        this.viewHolder = viewHolder;
        this.position = pos;
        this.holder = holder;
    }
}
