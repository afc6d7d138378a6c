/*
 * Provides a RecyclerView adapter whose rows come from the quality-setting item layout.
 * onCreateViewHolder hands off to createViewHolder, which inflates the row with the parent's
 * context and wraps it in the inner ViewHolder. onBindViewHolder casts the generic holder back to
 * that inner type to reach its quality text view.
 */
package cn.synenia.jkf.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.synenia.jkf.R;

public class QualityAdapter extends RecyclerView.Adapter{

    @Override
    public int getItemCount() {
        throw null;
    }

    /**创建VH*/
    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives the inflated root the right layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_setting_quality,
                        parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter sees was built by onCreateViewHolder
        // below.
        ViewHolder vh = (ViewHolder) holder;
        TextView tvQualityInfo = vh.textQuality;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView textQuality;

        public ViewHolder(@NonNull View view) {
            super(view);
            textQuality = view.findViewById(R.id.tv_quality);
            RadioButton radioQuality = view.findViewById(R.id.rb_quality);
        }
    }
}
