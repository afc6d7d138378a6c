/*
 * Adds half the spacing on every side of each item, so neighbours end up spacing apart; integer
 * division makes 15 give 7 per side and 14 between items.
 */
package cn.synenia.jkf.multimedia.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing / 2;
        outRect.top = spacing / 2;
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;
    }
}
