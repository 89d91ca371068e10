/*
 * Supplies one full-page image view per video entry to a ViewPager, inflating a fresh view for
 * each page and removing it when the pager destroys that page. The page object handed to the pager
 * is the view itself, which isViewFromObject matches by identity.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

public class VerticalPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<VideoRoomBean.VideoInfo> images;
    public VerticalPagerAdapter(ArrayList<VideoRoomBean.VideoInfo> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vertical_pager, null);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        // An entry with a null or empty image url leaves the image view as it was inflated.
        if (!TextUtils.isEmpty(images.get(position).getImageurl())) {
            ImageLoader.loadUrlFullCache(context, images.get(position).getImageurl(), ivBg);
        }
        // The view id equals the page position, so page 0 gets id 0.
        view.setId(position);
        container.addView(view);
        return view;
    }


    /**
     * Since every page reports POSITION_NONE, each live page is destroyed and instantiated again,
     * which also reloads its image.
     */
    @Override
    public int getItemPosition(Object object) {
        //在notifyDataSetChanged时返回POSITION_NONE，强制adapter刷新
        //默认返回的是POSITION_UNCHANGED，不进行刷新
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This identity check works because instantiateItem returns the same view it adds to the
        // container.
        return view == o;
    }


}
