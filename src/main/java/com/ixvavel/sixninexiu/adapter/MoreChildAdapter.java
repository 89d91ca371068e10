/*
 * Binds tag entries into a list of two item types. Type 0 items show a formatted name and a
 * picture and register their parent view for child clicks. Type 1 items use a second layout and
 * get no binding in convert. The holder caches the image and text views once, when it is created.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HomeTagInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.List;

public class MoreChildAdapter extends BaseMultiItemQuickAdapter<HomeTagInfo.DataBean, MoreChildAdapter.ApplicationHolder> {


    /**
     * Holds the context passed to the constructor. Inside this class it hides the base adapter's
     * own mContext field, and it is the context used for image loading.
     */
    private Context mContext;

    public MoreChildAdapter(Context context,List<HomeTagInfo.DataBean> data) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.adapter_child_adapter_item);
        addItemType(1, R.layout.adapter_child_adapter_fool_item);

    }



    @Override
    public void onBindViewHolder(ApplicationHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }



    @Override
    protected void convert(final ApplicationHolder helper, final HomeTagInfo.DataBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindChild(helper, item);
                break;

        }
    }

    private void bindChild(final ApplicationHolder helper, final HomeTagInfo.DataBean item) {
        LogUtil2.log(item.toString());
        // Concatenation turns the name into a String before formatCount. The text lands on the
        // same view that childText caches.
        helper.setText(R.id.tv_child, DialogUtils.formatCount(item.getName()+"")).addOnClickListener(R.id.parent);
        // The picture loads without disk caching.
        ImageLoader.loadUrlNoDiskCache(mContext, item.getPic(), helper.childImage);
    }

    public class ApplicationHolder extends BaseViewHolder {
        public ImageView childImage;
        public TextView childText;

        public ApplicationHolder(View convertView) {
            super(convertView);
            childImage = convertView.findViewById(R.id.iv_child);
            childText = convertView.findViewById(R.id.tv_child);
        }
    }
}
