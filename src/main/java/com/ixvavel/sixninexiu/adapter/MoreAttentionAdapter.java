/*
 * Binds a mixed list of anchor entries and picks a layout by each item's type. Types 0 and 2 are
 * anchor cards, and type 2 hides the viewer count. Type 1 is a recommendation row with up to three
 * subscribed-anchor avatars, and type 3 is a group header. Anchor cards stack several tag layers:
 * a fixed badge chosen by room id, an optional sub tag, and a main tag that appears only when no
 * badge is shown. Each card's poster is sized as a square from the screen width. Clicks on the
 * card and on the recommendation area are registered as child clicks for the adapter's child-click
 * listener.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class MoreAttentionAdapter extends BaseMultiItemQuickAdapter<AnchorInfo, MoreAttentionAdapter.ApplicationHolder> {


    public MoreAttentionAdapter(List<AnchorInfo> data) {
        super(data);
        // View type ids map to layouts here. Types 0 and 2 share one layout and differ only inside
        // bindAnchorItem.
        addItemType(0, R.layout.live_attention_list_child_item);
        addItemType(1, R.layout.adapter_livehall_no_attention_item);
        addItemType(3, R.layout.ns_livehall_attention_list_groupitem);
        addItemType(2, R.layout.live_attention_list_child_item);

    }

    @Override
    public void onBindViewHolder(ApplicationHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(final ApplicationHolder helper, final AnchorInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
                bindAnchorItem(helper, item,0);
                break;

            case 1:
                // item.count fills the placeholder of the recommend_anthor_name format string.
                helper.setText(R.id.recommend_anthor_name
                        , String.format(mContext.getResources().getString(R.string.recommend_anthor_name), item.count))
                        .addOnClickListener(R.id.context_layout);
                bindSubscribeAvatars(helper, item);
                break;

            case 2:
                bindAnchorItem(helper, item,2);
                break;
            case 3:
                helper.setText(R.id.group_title, "猜你喜欢");
                break;


        }
    }


    private void bindAnchorItem(final ApplicationHolder helper, final AnchorInfo item, int itemViewType) {

        // Type 2 cards hide the count view, and type 0 cards show it.
        if(itemViewType == 2){
            helper.setVisible(R.id.anchor_count,false);
        }else{

            helper.setVisible(R.id.anchor_count,true);
        }

        TextView countView = helper.getView(R.id.anchor_count);
        TextView tvSuffix = helper.getView(R.id.tvAnchorSuffix);
        // The helper returns an optional typeface, the count text and a prefix for the fixed
        // suffix. A null typeface leaves the view's current font unchanged.
        Triple<Typeface, String, String> displayInfo = HomeHotHelper.INSTANCE.formatCountWithFont(helper.itemView.getContext(), item.getStatus(), item.getUsercount(), item.getFanscount()
        );
        if (displayInfo.getFirst() != null) {
            countView.setTypeface(displayInfo.getFirst());
        }

        countView.setText(displayInfo.getSecond());
        // With an empty third value the suffix is only the fixed text; otherwise the third value
        // is put in front of it.
        if (TextUtils.isEmpty(displayInfo.getThird())) {
            tvSuffix.setText("人观看");
        } else {
            tvSuffix.setText(displayInfo.getThird() + "人观看");
        }

        helper.setText(R.id.anchor_name,HomeHotHelper.INSTANCE.abbreviateText(item.getNickname())).addOnClickListener(R.id.parent);
        // The badge is reset first so a recycled holder does not keep the badge of an earlier
        // item; only rid 666 or 999 shows it again below.
        helper.leftTagView.setVisibility(View.GONE);

        // Both badge cases hide the main-tag views. The visible badge then sends the main-tag
        // block below into its hiding branch.
        if (TextUtils.equals("666", item.getRid())) {
            helper.leftTagView.setBackgroundResource(R.drawable.fragment_live_666_icon);
            helper.roomTagView.setVisibility(View.GONE);
            helper.leftNameView.setVisibility(View.GONE);
            helper.leftTagView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", item.getRid())) {
            helper.leftTagView.setBackgroundResource(R.drawable.fragment_live_999_icon);
            helper.roomTagView.setVisibility(View.GONE);
            helper.leftNameView.setVisibility(View.GONE);
            helper.leftTagView.setVisibility(View.VISIBLE);
        }

        final SubLabelsAnchor subTag = item.getSubTag();
        // An image takes priority over a name. If both are empty, both views are hidden.
        if(subTag != null){
            String name = subTag.getName();
            String tagImg = subTag.getTagImg();
            if(!TextUtils.isEmpty(tagImg)){
                helper.leftSublabelView.setVisibility(View.VISIBLE);
                helper.schoolNameView.setVisibility(View.GONE);
                ImageLoader.loadUrlFullCache(mContext, tagImg, helper.leftSublabelView);
            }else if(!TextUtils.isEmpty(name)){
                helper.schoolNameView.setText(name);
                helper.leftSublabelView.setVisibility(View.GONE);
                helper.schoolNameView.setVisibility(View.VISIBLE);
            }else{
                helper.schoolNameView.setVisibility(View.GONE);
                helper.leftSublabelView.setVisibility(View.GONE);
            }
        }else{
            helper.schoolNameView.setVisibility(View.GONE);
            helper.leftSublabelView.setVisibility(View.GONE);
        }

        final SubLabelsAnchor mainTag = item.getMainTag();
        // The main tag is skipped whenever a room-id badge is showing. This check depends on
        // leftTagView having been reset to GONE above.
        if (helper.leftTagView.getVisibility() != View.VISIBLE && null != mainTag) {

            String name = mainTag.getName();
            String tagImg = mainTag.getTagImg();
            if (!TextUtils.isEmpty(tagImg)) {
                helper.roomTagView.setVisibility(View.VISIBLE);
                helper.leftNameView.setVisibility(View.GONE);
                // Tag id 2 shows a frame animation in place of the tag image. The image drawable
                // is cleared so it does not draw over the animated background. The background is
                // cast to AnimationDrawable, so the drawable resource must be an animation list.
                if (2 == item.getTagId()) {
                    helper.roomTagView.setImageDrawable(null);
                    helper.roomTagView.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable drawable = (AnimationDrawable) helper.roomTagView.getBackground();
                    drawable.start();
                } else {
                    // Clearing the background removes any animation a recycled holder kept from a
                    // tag id 2 item, so only the loaded image shows.
                    helper.roomTagView.setBackground(null);
                    ImageLoader.loadUrlFullCache(mContext, tagImg, helper.roomTagView);
                }
            } else if (!TextUtils.isEmpty(name)) {
                helper.leftNameView.setText(name);
                // The tag color must be a string Color.parseColor accepts, such as #RRGGBB;
                // otherwise it throws IllegalArgumentException.
                helper.leftNameView.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                helper.roomTagView.setVisibility(View.GONE);
                helper.leftNameView.setVisibility(View.VISIBLE);
            } else {
                helper.roomTagView.setVisibility(View.GONE);
                helper.leftNameView.setVisibility(View.GONE);
            }
        } else {
            helper.roomTagView.setVisibility(View.GONE);
            helper.leftNameView.setVisibility(View.GONE);
        }

        // The poster is forced square, with each side equal to calculateItemWidth. The cast
        // requires the icon's parent to be a FrameLayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) helper.iconView.getLayoutParams();
        lp.height = calculateItemWidth();
        lp.width = calculateItemWidth();
        helper.iconView.setLayoutParams(lp);
        // Loads the poster with radius argument 8 and anthor_moren_item as the default drawable.
        ImageLoader.loadRoundedUrlWithDefault(mContext, item.getPhonehallposter(), helper.iconView,
                R.drawable.anthor_moren_item, 8);

    }

    private void bindSubscribeAvatars(ApplicationHolder mHolder, AnchorInfo mAnchor) {
        // With no current user, the whole recommendation block is hidden and no avatars are bound.
        if (AppGlobals.currentUser == null) {
            mHolder.setVisible(R.id.context_layout, false);
            return;
        }
        mHolder.setVisible(R.id.context_layout, true);

        ArrayList<ImageView> list = new ArrayList<>();
        list.add(mHolder.poster1);
        list.add(mHolder.poster2);
        list.add(mHolder.poster3);

        // Slot i shows the avatar of the i-th subscribed anchor; slots beyond the list, or with a
        // null head image, are hidden. For a list of two, poster1 and poster2 show and poster3 is
        // hidden.
        for (int i = 0; i < list.size(); i++) {
            if (null != mAnchor.subscribeAnchorInfoList && mAnchor.subscribeAnchorInfoList.size() > 0 && mAnchor.subscribeAnchorInfoList.size() > i) {
                if (mAnchor.subscribeAnchorInfoList.get(i).getHeadimage() != null) {
                    ImageLoader.loadHeadImage(mContext, mAnchor.subscribeAnchorInfoList.get(i).getHeadimage(), list.get(i));
                    list.get(i).setVisibility(View.VISIBLE);
                } else {
                    list.get(i).setVisibility(View.GONE);
                }
            } else {
                list.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up each view once, when the holder is created. Because one holder class serves all
     * four layouts, findViewById returns null for any id that is absent from the inflated layout.
     */
    public class ApplicationHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView schoolNameView;
        public RoundTextView leftNameView;
        private ImageView leftSublabelView;
        public TextView leftTagView;
        public ImageView roomTagView;
        public CircleImageFrameView poster1;
        public CircleImageFrameView poster2;
        public CircleImageFrameView poster3;

        public ApplicationHolder(View convertView) {
            super(convertView);
            iconView = convertView.findViewById(R.id.icon);
            leftNameView = convertView.findViewById(R.id.tv_left_name);
            roomTagView = convertView.findViewById(R.id.iv_room_Tag);
            schoolNameView = convertView.findViewById(R.id.tv_school_name);
            leftSublabelView = convertView.findViewById(R.id.iv_left_sublabels);
            poster3 = convertView.findViewById(R.id.recommend_anthor_poster_3);
            poster2 = convertView.findViewById(R.id.recommend_anthor_poster_2);
            poster1 = convertView.findViewById(R.id.recommend_anthor_poster_1);
            leftTagView =  convertView.findViewById(R.id.recommend_anthor_leftTag);
        }
    }

    // 屏幕宽度减去15dp后的一半
    private int calculateItemWidth() {
        // Uses the display width of the Activity's window, so mContext must be an Activity or the
        // cast throws. Example: if 15dp comes to 45 px, a 1080 px screen gives (1080 - 45) / 2 =
        // 517, because integer division drops the half.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.dpToPx(mContext, 15);
        return width / 2;
    }
}
