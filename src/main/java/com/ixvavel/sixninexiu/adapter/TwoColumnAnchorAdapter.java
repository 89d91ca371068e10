/*
 * Lists anchors in a ListView two per row, so row n holds the anchors at indexes 2n and 2n+1 of
 * one shared list. getView inflates a row with left and right card areas once and keeps their
 * views in a PairHolder stored as the row's tag. On each call it attaches position-based click
 * listeners and binds both sides through bindAnchor. bindAnchor sets the nickname, badges,
 * audience count and cover, and hides a card whose anchor is missing. Cover height is itemHeight,
 * set from DialogUtils.getItemWidth in both constructors and switched to the two-column width by
 * refreshItemHeight.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;

import kotlin.Triple;

public class TwoColumnAnchorAdapter extends BaseAdapter {
    private static final String TAG = "TypePageAdapter";
    Context context;
    private ArrayList<AnchorInfo> anchors;
    private ArrayList<AnchorInfo> cachedAnchors;
    private boolean isLive = false;
    private boolean showLabels = false;
    /**
     * Side selectors compared by getAnchorAt; the value 2 is never used as an index, since the
     * right anchor sits at 2n+1.
     */
    private static final int LEFT_OFFSET = 0;
    private static final int RIGHT_OFFSET = 2;

    public void setPendingAnchors(ArrayList<AnchorInfo> anchors) {
        this.pendingAnchors = anchors;
    }

    private ArrayList<AnchorInfo> pendingAnchors;
    String pageTitle;
    private int itemHeight = -10;

    /**
     * sortValue is kept as showLabels.
     */
    public TwoColumnAnchorAdapter(Context context, ArrayList<AnchorInfo> anchors, boolean isLive, boolean sortValue) {
        this.context = context;
        this.isLive = isLive;
        this.showLabels = sortValue;
        this.anchors = anchors;
        this.itemHeight = DialogUtils.getItemWidth(context);
    }

    public TwoColumnAnchorAdapter(Context context, ArrayList<AnchorInfo> anchors, boolean isLive, String pageTitle) {
        this.context = context;
        this.isLive = isLive;
        this.anchors = anchors;
        this.cachedAnchors = new ArrayList<>();
        this.pageTitle = pageTitle;
        this.itemHeight = DialogUtils.getItemWidth(context);
    }

    @Override
    public int getCount() {
        // Rounds up: 5 anchors give 3 rows, the last with only a left card; anchors must not be
        // null.
        return anchors.size() % 2 == 0 ? anchors.size() / 2 : anchors.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Each row holds two anchors, so no single item or id is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PairHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            holder = new PairHolder();
            View view = View.inflate(context, R.layout.fragement_discovery_child_family_adapter_2_item, null);
            initViews(holder.left, view.findViewById(R.id.item_left), getAnchorAt(position, LEFT_OFFSET));
            initViews(holder.right, view.findViewById(R.id.item_right), getAnchorAt(position, RIGHT_OFFSET));
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (PairHolder) convertView.getTag();
        }
        // Listeners are replaced on every call because a recycled row may now show a different
        // position.
        convertView.findViewById(R.id.item_left).setOnClickListener(new TwoColumnLeftAnchorClickListener(this, position));
        convertView.findViewById(R.id.item_right).setOnClickListener(new TwoColumnRightAnchorClickListener(this, position));
        bindAnchor(getAnchorAt(position, LEFT_OFFSET), holder.left);
        bindAnchor(getAnchorAt(position, RIGHT_OFFSET), holder.right);
        return convertView;
    }

    // Three eighths of the screen width minus a 10dp margin
    private int getCoverWidth() {
        return (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()
                - CommonUtil.dip2px(context, 10.0F)) * 3 / 8;
    }

    private void initViews(ColumnViewHolder holder, View rootView, AnchorInfo anchorInfo) {
        holder.rootView = rootView;
        holder.icon = (ImageView) rootView.findViewById(R.id.icon);
        holder.anchorName = (TextView) rootView.findViewById(R.id.anchor_name);
        holder.anchorCount = (TextView) rootView.findViewById(R.id.anchor_count);
        holder.leftNameTag = (RoundTextView) rootView.findViewById(R.id.tv_left_name);
        holder.roomTagIcon = (ImageView) rootView.findViewById(R.id.iv_room_Tag);
        holder.schoolName = (TextView) rootView.findViewById(R.id.tv_school_name);
        holder.leftSublabelIcon = (ImageView) rootView.findViewById(R.id.iv_left_sublabels);
        holder.pkRecordText = (TextView) rootView.findViewById(R.id.tv_pk_record);
        holder.recommendTag = (TextView) rootView.findViewById(R.id.recommend_anthor_leftTag);
        holder.suffixText = (TextView) rootView.findViewById(R.id.tvAnchorSuffix);
    }

    /**
     * Returns null when the requested index is past the end; example: with 5 anchors, row 2 maps
     * left to index 4 and right to index 5, which fails the size check.
     */
    AnchorInfo getAnchorAt(int position, int side) {
        if (side == LEFT_OFFSET && this.anchors != null && this.anchors.size() > position * 2) {
            return this.anchors.get(position * 2);
        }
        if (side == RIGHT_OFFSET && this.anchors != null && this.anchors.size() > position * 2 + 1) {
            return this.anchors.get(position * 2 + 1);
        }
        return null;
    }

    private void bindAnchor(AnchorInfo info, ColumnViewHolder holder) {
        if (info == null) {
            // INVISIBLE keeps the empty card's space in the row layout, unlike GONE.
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE);
        holder.anchorName.setText(HomeHotHelper.INSTANCE.formatNickname(info.getNickname()));
        Logger.log(TAG, "host.getIsPlay()" + info.getStatus() + ":::" + isLive);
        // Reset first since the row may be recycled; the visibility left after the rid check
        // decides whether the main tag is drawn.
        holder.recommendTag.setVisibility(View.GONE);

        // The two rid strings get a recommend badge in place of the main-tag views.
        if (TextUtils.equals("666", info.getRid())) {
            holder.recommendTag.setBackgroundResource(R.drawable.fragment_live_666_icon);
            holder.roomTagIcon.setVisibility(View.GONE);
            holder.leftNameTag.setVisibility(View.GONE);
            holder.recommendTag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", info.getRid())) {
            holder.recommendTag.setBackgroundResource(R.drawable.fragment_live_999_icon);
            holder.roomTagIcon.setVisibility(View.GONE);
            holder.leftNameTag.setVisibility(View.GONE);
            holder.recommendTag.setVisibility(View.VISIBLE);
        }

        SubLabelsAnchor subTag = info.getSubTag();
        // A sub-tag image wins over its name; if both are empty, both views are hidden.
        if (subTag != null) {
            String subName = subTag.getName();
            String subTagImg = subTag.getTagImg();
            if (TextUtils.isEmpty(subTagImg)) {
                if (!TextUtils.isEmpty(subName)) {
                    holder.schoolName.setText(subName);
                    holder.leftSublabelIcon.setVisibility(View.GONE);
                    holder.schoolName.setVisibility(View.VISIBLE);
                } else {
                    holder.schoolName.setVisibility(View.GONE);
                    holder.leftSublabelIcon.setVisibility(View.GONE);
                }
            } else {
                holder.leftSublabelIcon.setVisibility(View.VISIBLE);
                holder.schoolName.setVisibility(View.GONE);
                ImageLoader.loadUrlFullCache(context, subTagImg, holder.leftSublabelIcon);
            }
        } else {
            holder.schoolName.setVisibility(View.GONE);
            holder.leftSublabelIcon.setVisibility(View.GONE);
        }

        SubLabelsAnchor mainTag = info.getMainTag();
        // The main tag applies only when no recommend badge is showing.
        if (holder.recommendTag.getVisibility() != View.VISIBLE && mainTag != null) {
            String mainTagName = mainTag.getName();
            String mainTagImg = mainTag.getTagImg();
            if (TextUtils.isEmpty(mainTagImg)) {
                if (TextUtils.isEmpty(mainTagName)) {
                    holder.roomTagIcon.setVisibility(View.GONE);
                    holder.leftNameTag.setVisibility(View.GONE);
                } else {
                    holder.leftNameTag.setText(mainTagName);
                    // An unparseable colour string makes Color.parseColor throw
                    // IllegalArgumentException and aborts the bind.
                    holder.leftNameTag.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                    holder.roomTagIcon.setVisibility(View.GONE);
                    holder.leftNameTag.setVisibility(View.VISIBLE);
                }
            } else {
                holder.roomTagIcon.setVisibility(View.VISIBLE);
                holder.leftNameTag.setVisibility(View.GONE);
                // Tag id 2 swaps the tag image for the animation_week_star background, which is
                // cast to AnimationDrawable and started; the image is cleared first so it does not
                // cover the animation.
                if (info.getTagId() == 2) {
                    holder.roomTagIcon.setImageDrawable(null);
                    holder.roomTagIcon.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.roomTagIcon
                            .getBackground();
                    animationDrawable.start();
                } else {
                    // Removes a leftover animated background before the image loads into this
                    // view.
                    holder.roomTagIcon.setBackground(null);
                    ImageLoader.loadUrlFullCache(context, mainTagImg, holder.roomTagIcon);
                }
            }
        } else {
            holder.roomTagIcon.setVisibility(View.GONE);
            holder.leftNameTag.setVisibility(View.GONE);
        }

        // The triple supplies an optional typeface, the count text and a prefix for the fixed
        // suffix string; without a typeface, the earlier one stays on the view.
        Triple<Typeface, String, String> triple = HomeHotHelper.INSTANCE.getAudienceCountInfo(
                holder.anchorCount.getContext(),
                info.getStatus(),
                info.getUsercount(),
                info.getFanscount());
        if (triple.getFirst() != null) {
            holder.anchorCount.setTypeface(triple.getFirst());
        }
        holder.anchorCount.setText(triple.getSecond());
        if (TextUtils.isEmpty(triple.getThird())) {
            holder.suffixText.setText("人观看");
        } else {
            holder.suffixText.setText(triple.getThird() + "人观看");
        }

        ViewGroup.LayoutParams coverParams = holder.icon.getLayoutParams();
        // itemHeight is always set by a constructor here, so no negative check is needed before
        // applying it.
        if (coverParams.height != itemHeight) {
            coverParams.height = itemHeight;
            holder.icon.setLayoutParams(coverParams);
        }

        // The last loaded poster URL is kept in the tag so the same cover is not reloaded on
        // rebind.
        if (holder.icon.getTag() == null || !holder.icon.getTag().equals(info.getPhonehallposter())) {
            ImageLoader.loadUrlWithResPlaceholder(context, info.getPhonehallposter(), holder.icon, R.drawable.anthor_moren_item);
            holder.icon.setTag(info.getPhonehallposter());
        }
    }

    private String formatCount(String rawCount) {
        try {
            int count = Integer.parseInt(rawCount);
            if (count < 10000) {
                return rawCount;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(count / 10000);
            int decimal = (count - 10000) / 1000;
            if (decimal > 0) {
                sb.append(".");
                sb.append(decimal);
                sb.append("万");
            }
            return sb.toString();
        } catch (Exception e) {
            return rawCount;
        }
    }

    /**
     * Rebinds all rows so every cover picks up the two-column height; nothing happens without a
     * context.
     */
    public void refreshItemHeight() {
        if (this.context != null) {
            this.itemHeight = DialogUtils.getTwoColumnWidth(this.context);
            notifyDataSetChanged();
        }
    }

    /**
     * Views of one anchor card, filled by initViews for each side of a row.
     */
    private class ColumnViewHolder {
        public View rootView;
        public TextView anchorName;
        public ImageView icon;
        public TextView anchorCount;
        public RoundTextView leftNameTag;
        public ImageView roomTagIcon;
        public TextView schoolName;
        public TextView pkRecordText;
        public TextView recommendTag;
        public TextView suffixText;
        private ImageView leftSublabelIcon;
    }

    /**
     * Kept as the row view's tag; creates both column holders up front so initViews can fill them.
     */
    private final class PairHolder {
        public ColumnViewHolder left;
        public ColumnViewHolder right;

        private PairHolder() {
            this.left = new ColumnViewHolder();
            this.right = new ColumnViewHolder();
        }
    }
}
