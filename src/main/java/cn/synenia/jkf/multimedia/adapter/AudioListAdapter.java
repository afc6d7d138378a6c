/*
 * Shows audio items in a RecyclerView, one row per item with a name, a duration, a screen button
 * and an optional letter header. The RecyclerView calls onCreateViewHolder to inflate a row
 * through createViewHolder, then onBindViewHolder to fill that row from the item at a position.
 * The list passed to the constructor is stored as is, so its current size and content are read on
 * each call.
 */
package cn.synenia.jkf.multimedia.adapter;

import cn.synenia.jkf.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.synenia.jkf.multimedia.bean.AudioBean;

import java.util.List;

import app.screen.ui.multimedia.adapter.AudioItemClickListener;
import app.media.core.ui.listener.callback.BeanClickCallback;

public class AudioListAdapter extends RecyclerView.Adapter {

    public BeanClickCallback callback;
    public Context context;
    public List<AudioBean> items;

    /**
     * The callback field is not set here and is left for the owner to assign.
     */
    public AudioListAdapter(Context context, List<AudioBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioListViewHolder viewHolder = (AudioListViewHolder) holder;
        AudioBean bean = items.get(position);
        viewHolder.textName.setText(bean.getName());
        viewHolder.textDuration.setText(bean.getShowDuration());
        // Each bind attaches a new listener carrying this holder, bean and position, so a recycled
        // row never keeps the previous item's listener.
        viewHolder.btnScreen.setOnClickListener(new AudioItemClickListener(viewHolder, bean, position));

        // the letter header is shown only on the first item of each first letter
        Boolean isShowLetter = true;
        if (position != 0) {
            // Only neighbours are compared. With first letters A, A, B, position 0 shows A,
            // position 1 hides its header and position 2 shows B, so a letter appears once per run
            // of equal letters.
            if (items.get(position).getFirstLetter().equals(items.get(position-1).getFirstLetter()))
                isShowLetter = false;
        }
        if (isShowLetter) {
            viewHolder.textLetter.setVisibility(View.VISIBLE);
            viewHolder.textLetter.setText(items.get(position).getFirstLetter());
        } else {
            // Setting GONE in its own branch resets a recycled row that showed a header before,
            // and frees the header's space.
            viewHolder.textLetter.setVisibility(View.GONE);
        }
    }

    @NonNull
    public AudioListViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // audio list item layout
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_audio_list, parent, false);
        AudioListViewHolder holder = new AudioListViewHolder(rootView);
        return holder;
    }

    public class AudioListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives holder code a reference back to the adapter that created it.
         */
        public final AudioListAdapter adapter = AudioListAdapter.this;
        @BindView(R.id.text_letter)
        public TextView textLetter;
        @BindView(R.id.btn_screen)
        public Button btnScreen;
        @BindView(R.id.text_name)
        public TextView textName;
        @BindView(R.id.text_duration)
        public TextView textDuration;

        public AudioListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Butter Knife fills the annotated fields here, so they are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
