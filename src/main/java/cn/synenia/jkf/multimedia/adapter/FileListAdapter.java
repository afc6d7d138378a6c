/*
 * Shows file items in a RecyclerView, one row per file with a name, size text, a type icon and a
 * screen button. onCreateViewHolder delegates to createViewHolder, which inflates the row and
 * binds its views. onBindViewHolder then fills the row for a position and attaches a click
 * listener built from the holder, bean and position. The list given to the constructor is stored,
 * not copied, so the count follows its current size.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.multimedia.bean.FileBean;

import java.util.List;

import app.media.core.ui.listener.callback.BeanClickCallback;
import app.screen.ui.multimedia.adapter.FileItemClickListener;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Not set in this class; the owner assigns it.
     */
    public BeanClickCallback callback;
    public Context context;
    public List<FileBean> files;

    public FileListAdapter(Context context, List<FileBean> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileListViewHolder viewHolder = (FileListViewHolder) holder;
        FileBean bean = files.get(position);
        viewHolder.textName.setText(bean.getName());
        viewHolder.textSize.setText(bean.getSize());
        // icon by file type
        switch (bean.getFileType()) {
            case 0:
                viewHolder.imageFile.setImageResource(R.drawable.ic_file_doc);
                break;
            case 1:
                viewHolder.imageFile.setImageResource(R.drawable.ic_file_xls);
                break;
            case 2:
                viewHolder.imageFile.setImageResource(R.drawable.ic_file_ppt);
                break;
            case 3:
                viewHolder.imageFile.setImageResource(R.drawable.ic_file_pdf);
                break;
            case 4:
                viewHolder.imageFile.setImageResource(R.drawable.ic_file_txt);
                break;
        }
        // A fresh listener per bind ties the button to this bean and position, replacing any
        // listener left on a recycled row.
        viewHolder.btnScreen.setOnClickListener(new FileItemClickListener(viewHolder, bean, position));
    }

    @NonNull
    public FileListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // file list item layout
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false);
        FileListViewHolder holder = new FileListViewHolder(rootView);
        return holder;
    }

    public class FileListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives holder code a reference back to the owning adapter.
         */
        public final FileListAdapter adapter = FileListAdapter.this;
        @BindView(R.id.image_file)
        public ImageView imageFile;
        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.text_size)
        public TextView textSize;
        @BindView(R.id.btn_screen)
        public Button btnScreen;

        public FileListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife fills the four annotated view fields from the row view before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }


    }
}
