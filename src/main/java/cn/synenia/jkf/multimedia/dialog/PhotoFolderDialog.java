/*
 * Keeps the list of photo folders and the index of the selected folder for a folder picker, and
 * supplies a RecyclerView adapter with one row per folder. Each row shows the folder name and its
 * resource count, a selection mark on the selectedIndex row only, and a Glide preview of the
 * folder's first photo. Row clicks go to a PhotoFolderClickListener built from the holder and its
 * position. The popup window and listener fields are public and are not assigned in this class.
 */
package cn.synenia.jkf.multimedia.dialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.multimedia.R;
import cn.synenia.jkf.multimedia.R2;
import cn.synenia.jkf.multimedia.bean.FolderBean;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.io.File;
import java.util.List;

import app.media.core.ui.dialog.PhotoFolderClickListener;
import screen.app.media.scanner.task.MediaScanner;

public class PhotoFolderDialog {
    public Context context;
    public PopupWindow popupWindow;
    public List<FolderBean<PhotoBean>> folders;
    /**
     * Starts at 0, so the first folder carries the selection mark until the index is changed.
     */
    public int selectedIndex = 0;
    public OnFolderSelectedListener selectListener;
    public PopupWindow.OnDismissListener dismissListener;

    public PhotoFolderDialog(Context context, List<FolderBean<PhotoBean>> folders){
        this.context = context;
        MediaScanner.getInstance(context);
        // The list is kept as given, and the adapter reads it at every bind, so any later changes
        // to it show up on the next bind.
        this.folders = folders;
    }

    public interface OnFolderSelectedListener{
        void update(int pos);
    }

    public class PhotoFolderAdapter extends RecyclerView.Adapter<PhotoFolderAdapter.PhotoFolderViewHolder> {
        public final PhotoFolderDialog dialog = PhotoFolderDialog.this;

        @NonNull
        public PhotoFolderViewHolder inflateViewHolder(@NonNull ViewGroup parent){
            View view = LayoutInflater.from(context).inflate(R.layout.item_multimedia_photo_folder, parent, false);
            return new PhotoFolderViewHolder(view);
        }

        @NonNull
        @Override
        public PhotoFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoFolderViewHolder holder, int position,
                                     @NonNull List<Object> payloads) {
            // An empty payload list means a full rebind. Any partial payload only hides the
            // selection mark: for example, notifyItemChanged(2, anything) clears row 2's mark
            // without reloading its text or image.
            if (payloads.isEmpty()){
                onBindViewHolder(holder, position);
            } else {
                holder.imageSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoFolderViewHolder holder, int position) {
            FolderBean<PhotoBean> folder = folders.get(position);
            // The format resource receives the name with a trailing space plus the count, for
            // example "Camera " and 12.
            holder.textFolderName.setText(context.getString(R.string.multimedia_tab_holder, folder.getName() + " ", folder.getResourceCount()));
            if (position == selectedIndex) {
                holder.imageSelect.setVisibility(View.VISIBLE);
            } else {
                holder.imageSelect.setVisibility(View.GONE);
            }
            // A new listener is created on every bind so that the position it holds matches the
            // row currently shown in this recycled holder.
            holder.rootView.setOnClickListener(new PhotoFolderClickListener(holder, position, holder));

            // Requires each folder to hold at least one photo; a folder with an empty resource
            // list throws IndexOutOfBoundsException here.
            PhotoBean firstImage = folder.getResourceList()
                                         .get(0);
            File file = new File(firstImage.getPath());
            // The same placeholder image is used while loading, on load error and when the model
            // is null.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.common_image_placeholder)
                   .error(R.mipmap.common_image_placeholder)
                   .fallback(R.mipmap.common_image_placeholder);
            RequestBuilder<?> request = Glide.with(context)
                                          .asDrawable();
            // Sets the file as the image source
            request.load(file);
            // Asks Glide to show a copy at one tenth of the target size while the full image
            // loads.
            request.thumbnail(0.1f);
            request.apply(options)
                   .into(holder.imageFolder);
        }

        @Override
        public int getItemCount() {
            // One row per folder, so a folder's position in the list matches its row position and
            // the selectedIndex value.
            return folders.size();
        }

        public class PhotoFolderViewHolder extends RecyclerView.ViewHolder {
            public final PhotoFolderAdapter adapter = PhotoFolderAdapter.this;
            @BindView(R2.id.image_select)
            public ImageView imageSelect;
            @BindView(R2.id.image_folder)
            public ImageView imageFolder;
            @BindView(R2.id.text_folder_name)
            public TextView textFolderName;

            /**
             * The whole row view, which serves as the click target set in onBindViewHolder.
             */
            public View rootView;

            public PhotoFolderViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.rootView = itemView;
            }
        }
    }


}
