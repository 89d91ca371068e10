/*
 * A RecyclerView adapter over AnchorInfo items built on BaseMultiItemQuickAdapter, which takes
 * each item's type from the item itself. Type 0 uses the start layout and only loads the anchor
 * head image. Type 1 uses the room card layout and is bound by bindRoomItem. ApplicationHolder
 * looks up views from both layouts, so any field whose view is absent from the inflated layout is
 * null.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.CustomViewPager;

import java.util.List;

public class VoiceLiveStartAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, VoiceLiveStartAdapter.ApplicationHolder> {

    public VoiceLiveStartAdapter(List<AnchorInfo> data) {
        super(data);
        //在构造方法里注册某个type类型的item的布局资源
        addItemType(0, R.layout.fragement_voice_live_start_layout);
        addItemType(1, R.layout.fragement_discovery_child_family_adapter_item);
    }

    @Override
    public void onBindViewHolder(ApplicationHolder holder, int position) {
        // This only delegates to the base class, which in turn calls convert for the item at this
        // position.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(ApplicationHolder helper, AnchorInfo item) {
        int viewType = helper.getItemViewType();
        // View types other than 0 and 1 bind nothing.
        switch (viewType) {
            case 0:
                // A null head image skips the load, so a recycled view keeps its previous picture.
                if (item.getHeadimage() != null) {
                    ZalvoTiaApplication.loadImage(mContext, helper.headView, item.getHeadimage());
                }
                break;
            case 1:
                bindRoomItem(helper, item);
                break;
        }
    }

    private void bindRoomItem(ApplicationHolder helper, AnchorInfo item) {

        // The count and name ids come from the com.ixvavel.xjj R class, while the click target
        // uses this module's R. The parent click is reported through the base adapter's child
        // click handling.
        helper.setText(com.ixvavel.xjj.R.id.anchor_count, DialogUtils.formatCount(item.getUsercount()))
                .setText(com.ixvavel.xjj.R.id.anchor_name, !TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "")
                .addOnClickListener(R.id.parent);

        // The tags are reset first so a recycled card does not keep the previous item's tag state.
        helper.leftTag.setVisibility(View.GONE);
        helper.roomTag.setVisibility(View.VISIBLE);

        // Room ids "666" and "999" replace the room tag with a left tag showing their own
        // drawable. Any other id keeps the room tag.
        if (TextUtils.equals("666", item.getRid())) {
            helper.leftTag.setBackgroundResource(R.drawable.fragment_live_666_icon);
            helper.roomTag.setVisibility(View.GONE);
            helper.leftTag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", item.getRid())) {
            helper.leftTag.setBackgroundResource(R.drawable.fragment_live_999_icon);
            helper.roomTag.setVisibility(View.GONE);
            helper.leftTag.setVisibility(View.VISIBLE);
        }

        // The cover is forced square. For example, a 1080 px wide screen where 15 dp is 45 px
        // gives (1080 - 45) / 2 = 517 px per side.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.coverImage.getLayoutParams();
        layoutParams.height = computeItemSize();
        layoutParams.width = computeItemSize();
        helper.coverImage.setLayoutParams(layoutParams);

        // The poster URL is kept as the view tag, so an unchanged URL skips reloading, while a new
        // URL or a missing tag triggers the load.
        if (helper.coverImage.getTag() == null || !helper.coverImage.getTag().equals(item.getPhonehallposter())) {
            ImageLoader.loadRoundedUrlWithDefault(mContext, item.getPhonehallposter(), helper.coverImage, R.drawable.anthor_moren_item, 8);
            helper.coverImage.setTag(item.getPhonehallposter());
        }
    }

    private int computeItemSize() {
        // mContext must be an Activity, or this cast throws.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        return (width - CommonUtil.dpToPx(mContext, 15.0F)) / 2;
    }


    public class ApplicationHolder extends BaseViewHolder {

        public CircleImageFrameView headView;
        public ImageView coverImage;
        public ImageView roomTag;
        CustomViewPager bannerPager;
        public LinearLayout planLayout;
        public TextView leftTag;

        public ApplicationHolder(View view) {
            super(view);
            coverImage = view.findViewById(com.ixvavel.sixninexiu.R.id.icon);
            roomTag = view.findViewById(com.ixvavel.xjj.R.id.iv_room_Tag);
            planLayout = view.findViewById(R.id.ll_plan);
            bannerPager = view.findViewById(R.id.vp_banner);
            leftTag = view.findViewById(com.ixvavel.xjj.R.id.recommend_anthor_leftTag);
            headView = view.findViewById(R.id.civ_video_head);
        }

    }
}
