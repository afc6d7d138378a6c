/*
 * Shows photos in a RecyclerView, one row per PhotoBean, with a date header over the first photo
 * of each run of equal times. onCreateViewHolder inflates a row whose views ButterKnife binds into
 * a PhotoListViewHolder. onBindViewHolder loads the image file through Glide, fills the name and
 * size, and attaches a screen-button listener. It then asks startsDateGroup whether the row should
 * show the header.
 */
package cn.synenia.jkf.multimedia.adapter;

import com.bumptech.glide.Glide;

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

import cn.synenia.jkf.multimedia.R;
import cn.synenia.jkf.multimedia.R2;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.io.File;
import java.util.List;

import app.screen.ui.multimedia.adapter.RoundCornerTransformation;
import app.media.core.ui.listener.callback.BeanClickCallback;
import app.screen.ui.multimedia.adapter.PhotoListClickListener;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference and read on every count and bind; it must be non-null and grouped so that
     * entries with equal getTime values sit next to each other.
     */
    public List<PhotoBean> photos;
    public BeanClickCallback clickCallback;

    public PhotoListAdapter(Context context, List<PhotoBean> photos) {
        this.context = context;
        this.photos = photos;

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces PhotoListViewHolder.
        PhotoListViewHolder photoListViewHolder = (PhotoListViewHolder) holder;
        PhotoBean photoBean = photos.get(position);

        // picture resource
        String imagePath = photoBean.getPath();
        File file = new File(imagePath);
        // Glide first shows a copy at a tenth of the view size, then the full image, both with
        // rounded corners.
        Glide.with(context).load(file).thumbnail(0.1f)
                .transform(new RoundCornerTransformation(20))
                .into(photoListViewHolder.imagePhoto);

        // picture label name
        photoListViewHolder.textName.setText(photoBean.getName());

        // picture size
        photoListViewHolder.textSize.setText(photoBean.getSize());

        //view screen button click action of each picture view
        photoListViewHolder.btnScreen.setText(R.string.txt_select_screen_1);
        // A new listener on each bind ties the button to this bean and position, replacing the one
        // left from whatever item the recycled holder showed before.
        photoListViewHolder.btnScreen.setOnClickListener(new PhotoListClickListener(photoListViewHolder, photoBean, position));

        // show time title
        if (startsDateGroup(position)) {
            // The header shows only where startsDateGroup says a new time group starts.
            photoListViewHolder.textDate.setVisibility(View.VISIBLE);
            photoListViewHolder.textDate.setText(photos.get(position).getTime());
        } else {
            // Setting GONE is needed because a recycled holder may still show a header from an
            // earlier row; GONE also frees the header's space.
            photoListViewHolder.textDate.setVisibility(View.GONE);
        }

    }


    public class PhotoListViewHolder extends RecyclerView.ViewHolder {
        public final PhotoListAdapter outer = PhotoListAdapter.this;
        @BindView(R2.id.btn_screen)
        public Button btnScreen;
        @BindView(R2.id.image_photo)
        public ImageView imagePhoto;
        @BindView(R2.id.text_name)
        public TextView textName;
        @BindView(R2.id.text_size)
        public TextView textSize;
        @BindView(R2.id.text_date)
        public TextView textDate;


        public PhotoListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //create view holder
    @NonNull
    public PhotoListViewHolder inflateViewHolder(@NonNull ViewGroup parent) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoListViewHolder(view);
    }

    // which item shows date
    private boolean startsDateGroup(int position) {
        if (position == 0) return true;//position is 0 or time is not equal, then show date

        // For times A, A, B the headers appear at positions 0 and 2 only. A null time at this
        // position throws NullPointerException.
        return !photos.get(position).getTime().equals(photos.get(position - 1).getTime());
    }


}
