/*
 * Offers score choices 1 to 10 as rows and tracks one selected position, with -1 meaning none.
 * loadScores must run before binding, because bindItem reads the list it builds.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.ScoreViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreNumberAdapter extends BaseRecyclerAdapter<String> {

    private int selectedPosition2 = -1;

    /**
     * Redraws every row so the old and new selection both update.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition2 = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition2;
    }

    private List<String> items2;


    public void loadScores() {
        // The loop runs for i from 1 to 10, giving "1" through "10". The same list is kept here
        // and handed to the base adapter through setItems.
        items2 = new ArrayList<>();
        for (int i = 1; i < 11; i++) {
            items2.add(String.valueOf(i));
        }
        setItems(items2);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_for_mblive_score;
    }


    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int i) {
        return new ScoreViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder baseViewHolder2, int position) {
        ((ScoreViewHolder) baseViewHolder2).bind(items2, position, selectedPosition2);
    }


}
