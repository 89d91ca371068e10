package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Looping pager adapter of a banner: with more than one item the pages repeat without end
 * (position modulo the item count). Each page is inflated from the layout of its item's type and
 * bound by the subclass.
 *
 * @param <T> the item type
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    private final List<T> items;
    private final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseBannerAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    protected abstract int getItemType(int position);

    protected abstract int getLayoutId(int type);

    protected abstract void bindItem(View view, int index);

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % items.size();
        View view = LayoutInflater.from(context).inflate(getLayoutId(getItemType(index)), container, false);
        bindItem(view, index);
        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    /** The page view shown at a pager position, or null when that page is not built. */
    public View getItemView(int position) {
        return views.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
