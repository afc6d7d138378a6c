/*
 * Shows each PhotoBean in photos as a row from item_screenshot. Each image is loaded by Glide from
 * the file at the bean's path into the ImageView that ScreenshotViewHolder binds through
 * ButterKnife. A ScreenshotItemClickListener, given the holder and the row's position, is put on
 * the image.
 */
package cn.synenia.jkf.screenshare.phone.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.R;
import cn.synenia.jkf.multimedia.bean.PhotoBean;

import java.io.File;
import java.util.List;

import screen.app.core.ui.phone.adapter.ScreenshotItemClickListener;

public class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotAdapter.ScreenshotViewHolder> {

    public Context context;

    public List<PhotoBean> photos;

    public ScreenshotClickListener callback;

    @Override
    public int getItemCount() {
        // photos is used as passed to the constructor, so a null list fails here when the
        // RecyclerView asks for a count.
        return photos.size();
    }

    public ScreenshotAdapter(Context context, List<PhotoBean> photos, ScreenshotClickListener callback) {
        this.context = context;
        this.photos = photos;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ScreenshotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_screenshot, parent, false);
        return new ScreenshotViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenshotViewHolder holder, int position) {
        // There is no bounds check here, unlike DeviceAdapter, so position must be valid for
        // photos. Starting a new Glide load into a recycled ImageView replaces the load that view
        // had before.
        Glide.with(context)
                .asDrawable()
                .load(new File(photos.get(position).getPath()))
                .into(holder.imageScreenshot);

        // The listener is given the holder and the position as of this bind, not a value looked up
        // at click time.
        holder.imageScreenshot.setOnClickListener(new ScreenshotItemClickListener(holder, position));
    }

    public class ScreenshotViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_screenshot)
        public ImageView imageScreenshot;

        public final ScreenshotAdapter adapter = ScreenshotAdapter.this;

        public ScreenshotViewHolder(@NonNull View itemView) {
            super(itemView);
            // imageScreenshot stays null until this call looks it up in itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ScreenshotClickListener {

    }
}
