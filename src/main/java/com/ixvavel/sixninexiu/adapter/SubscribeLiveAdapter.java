/*
 * Shows subscribed anchors in a multi-type quick adapter where only item type 1 is registered and
 * bound. convert records each holder, then for type 1 calls bindItem. bindItem sets the nickname,
 * hides the count view and registers the parent view for child click callbacks. It also sizes the
 * icon as a square from the screen width and loads the rounded head image with a default drawable.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class SubscribeLiveAdapter extends BaseMultiItemQuickAdapter<SubscribeAnchorInfo, SubscribeLiveAdapter.ApplicationHolder> {

    /**
     * Each holder is added once, on its first convert call, and is not added again when it is
     * rebound.
     */
    private List<ApplicationHolder> holders = new ArrayList<>();

    /**
     * Looks up the icon view once, when the holder is constructed.
     */
    public class ApplicationHolder extends BaseViewHolder {
        public ImageView iconView;

        public ApplicationHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.icon);
        }
    }

    public SubscribeLiveAdapter(List<SubscribeAnchorInfo> data) {
        super(data);
        // Only type 1 is mapped to a layout, so items must report type 1 to be inflated and bound.
        super.addItemType(1, R.layout.live_attention_list_child_item);
    }

    private void bindItem(ApplicationHolder holder, SubscribeAnchorInfo info) {
        LogUtil2.logInfo(info.toString());
        String nickname = info.getNickname();
        // A null or empty nickname is shown as an empty string.
        BaseViewHolder viewHolder = holder.setText(com.ixvavel.xjj.R.id.anchor_name, nickname != null && !nickname.isEmpty() ? info.getNickname() : "");
        viewHolder.setVisible(com.ixvavel.xjj.R.id.anchor_count, false).addOnClickListener(new int[]{R.id.parent});
        // The cast requires the icon's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)holder.iconView.getLayoutParams();
        layoutParams.height = this.getItemWidth();
        layoutParams.width = this.getItemWidth();
        holder.iconView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedUrlWithDefault(this.mContext, info.getHeadimage(), holder.iconView, R.drawable.anthor_moren, 5);

    }

    @Override
    public void onBindViewHolder(ApplicationHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(ApplicationHolder holder, SubscribeAnchorInfo info) {
        // contains does a linear scan of the list, and it stops a rebound holder from being added
        // twice.
        if (!this.holders.contains(holder)) {
            this.holders.add(holder);
        }
        if (holder.getItemViewType() == 1) {
            this.bindItem(holder, info);
        }

    }

    /**
     * Half of the screen width minus a 15dp margin, used as the square icon size.
     */
    private int getItemWidth() {
        // mContext must be an Activity for this cast. Example: a 1080 px wide screen at density 3
        // gives 15dp = 45 px, so (1080 - 45) / 2 = 517 px after integer division.
        return ((((Activity) this.mContext).getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dpToPx(this.mContext, 15.0F)) / 2);
    }
}
