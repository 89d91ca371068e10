package com.ixvavel.sixninexiu.view.verticalbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Supplies the pages of a VerticalBannerView, one per data item.
 *
 * @param <T> the item type
 */
public abstract class VerticalBannerAdapter<T> {

    protected final Context mContext;
    protected final List<T> dataList;

    public VerticalBannerAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /** The page of the item at this position. */
    public abstract View getView(int position);

    protected View inflate(int layoutRes) {
        return LayoutInflater.from(mContext).inflate(layoutRes, null);
    }
}
