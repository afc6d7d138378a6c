package cn.synenia.jkf.multimedia.adapter;

import O000ou160O000ou357u160.oOooou11aoOooou44eu11a.oOooOu119oOooOu1051u119.O00oou165O00oou4c2u165_2;
import O000ou160O000ou357u160.oOooou11aoOooou44eu11a.oOooOu119oOooOu1051u119.O0oou175O0oou977u175.O000ou160O000ou357u160_2;
import O000ou160O000ou357u160.oOooou11aoOooou44eu11a.oOooOu119oOooOu1051u119.oOoOu15eoOoOue53u15e_2;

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

/**
 * Shows photo tiles and date headers in one list. Headers are beans inside photos itself, so they
 * must sit at the positions where they should appear.
 */
public class PhotoChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BeanClickCallback callback;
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
        // A null size marks a header (type 1); any bean with a size is a photo (type 0). These two
        // numbers must match the cases in onBindViewHolder and onCreateViewHolder.
        if (photos.get(position).getSize() == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same type test that chose the holder in onCreateViewHolder, so each cast below
        // matches the holder made for this position.
        switch (getItemViewType(position)) {
            case 0:
                PhotoChartViewHolder viewHolder = (PhotoChartViewHolder) holder;
                PhotoBean bean = photos.get(position);
                // Photo items need a path; new File throws when it is null.
                File file = new File(bean.getPath());
                // The same drawable id is passed to all three setters of this options object.
                O000ou160O000ou357u160_2 error = new O000ou160O000ou357u160_2()
                        .O0oOoųO0oOoৈų(2131231011)
                        .O0OooūO0Oooېū(2131231011)
                        .O0Oo0ũO0Oo0ಒũ(2131231011);
                // show the photo file in the item's image view
                O00oou165O00oou4c2u165_2 builder = oOoOu15eoOoOue53u15e_2.oOOooşoOOooವş(context)
                        .O0OooūO0Oooېū();
                builder.OoooƝOoooैƝ = file;
                builder.o000ơo000ࠦơ = true;
                builder.Ooo0OƗOoo0OઘƗ(0.1f);
                builder.oOooOęoOooOၑę(error).OoOoOƓOoOoOಢƓ(viewHolder.imagePhoto);
                // The listener goes on the whole tile and is replaced on each bind, so a recycled
                // tile carries the current bean and position.
                viewHolder.rootView.setOnClickListener(new PhotoChartClickListener(viewHolder, bean, position));
                break;
            case 1:
                PhotoTextViewHolder viewHolder_text = (PhotoTextViewHolder) holder;
                // The time is shown as its plain string value, with no date formatting.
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
        // getItemViewType only ever yields 0 or 1, so one of these two cases always runs.
        switch (viewType) {
            case 0:
                // photo item layout
                rootView = LayoutInflater.from(context).inflate(2131493010, parent, false);
                holder = new PhotoChartViewHolder(rootView);
                break;
            case 1:
                // date header layout
                rootView = LayoutInflater.from(context).inflate(2131493009, parent, false);
                holder = new PhotoTextViewHolder(rootView);
                break;
            default:
                break;
        }
        return holder;
    }

    public class PhotoChartViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(2131296575)
        public ImageView imagePhoto;

        public PhotoChartViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Keeps the item view so the click listener can cover the whole tile and not just the
            // image.
            this.rootView = itemView;
        }
    }

    public class PhotoTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296823)
        public TextView dateText;

        public PhotoTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
