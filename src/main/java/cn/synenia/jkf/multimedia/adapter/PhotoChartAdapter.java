/*
 * Shows photos in a RecyclerView, mixed with date header rows, from one list of photo items.
 * getItemViewType marks items without a size as headers (type 1) and the rest as photos (type 0).
 * onCreateViewHolder inflates the layout and holder for that type. onBindViewHolder switches on
 * the same type, either loading the photo file into the image through Glide or writing the item's
 * time into the header text. The type numbers in these three methods must agree, or the holder
 * casts in onBindViewHolder fail.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.io.File;
import java.util.List;

import app.media.core.ui.listener.callback.BeanClickCallback;
import app.screen.ui.multimedia.adapter.PhotoChartClickListener;

public class PhotoChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BeanClickCallback clickCallback;
    public Context context;
    public List<PhotoBean> photos;

    public PhotoChartAdapter(Context context, List<PhotoBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    // items without a size are date headers
    @Override
    public int getItemViewType(int position) {
        // A bean with a null size yields 1, and any non-null size yields 0. The RecyclerView
        // passes this value to onCreateViewHolder as viewType.
        if (photos.get(position).getSize() == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The RecyclerView hands back a holder created for the same view type, so each cast below
        // matches the class built in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case 0:
                PhotoChartViewHolder viewHolder = (PhotoChartViewHolder) holder;
                PhotoBean bean = photos.get(position);
                File file = new File(bean.getPath());
                // One placeholder image stands in while loading, when the load fails, and when the
                // model is null.
                RequestOptions error = new RequestOptions()
                        .placeholder(R.drawable.img_photo_placeholder)
                        .error(R.drawable.img_photo_placeholder)
                        .fallback(R.drawable.img_photo_placeholder);
                // show the photo file in the item's image view
                RequestBuilder<?> builder = Glide.with(context)
                        .asDrawable();
                builder.load(file);
                builder.thumbnail(0.1f);
                // Binding the request to this image view lets Glide replace any earlier load still
                // aimed at the view of a recycled row.
                builder.apply(error).into(viewHolder.imagePhoto);
                // The click target is the whole row view stored by the holder, not just the image.
                viewHolder.rootView.setOnClickListener(new PhotoChartClickListener(viewHolder, bean, position));
                break;
            case 1:
                PhotoTextViewHolder viewHolder_text = (PhotoTextViewHolder) holder;
                // The time is turned into text with String.valueOf, with no date formatting at
                // this point.
                viewHolder_text.dateText.setText(String.valueOf(photos.get(position).getTime()));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = null;
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType, so only 0 and 1 occur for items in this list.
        switch (viewType) {
            case 0:
                // photo item layout
                rootView = LayoutInflater.from(context).inflate(R.layout.item_photo_chart, parent, false);
                holder = new PhotoChartViewHolder(rootView);
                break;
            case 1:
                // date header layout
                rootView = LayoutInflater.from(context).inflate(R.layout.item_photo_chart_date, parent, false);
                holder = new PhotoTextViewHolder(rootView);
                break;
            default:
                break;
        }
        return holder;
    }

    public class PhotoChartViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives holder code a reference back to the owning adapter.
         */
        public final PhotoChartAdapter outer = PhotoChartAdapter.this;
        public View rootView;
        @BindView(R.id.image_photo)
        public ImageView imagePhoto;

        public PhotoChartViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row view is kept so onBindViewHolder can attach the click listener to the whole
            // row.
            this.rootView = itemView;
        }
    }

    public class PhotoTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_date)
        public TextView dateText;

        public PhotoTextViewHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife fills dateText from the header row before it is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
