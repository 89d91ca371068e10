/*
 * Binds one live-anchor grid cell: the nickname, a formatted audience count with a suffix, a
 * recommend badge, a sub label, a main label and the cover image. The constructor looks up every
 * child view once, and bindAnchor fills them from data.get(position). Each branch sets visibility
 * both ways, so a recycled view never keeps a badge from an earlier anchor. The recommend badge
 * decision comes first because the main-label step reads the recommend view's visibility to decide
 * whether it may show anything.
 */
package com.ixvavel.sixninexiu.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.List;

import kotlin.Triple;

public class AnchorHolder extends BaseRecyclerViewHolder {

    private Context context;
    private RatioImageView coverView;
    private TextView nameView;
    private TextView countView;
    public TextView schoolView;
    private ImageView subTagImageView;
    public RoundTextView mainTagView;
    public ImageView roomTagView;
    private TextView recommendTagView;
    public TextView suffixView;
    /**
     * Edge views toggled by column parity in bindAnchor.
     */
    private View leftView;
    private View rightView;


    /**
     * Ids are taken from two R classes, this app's and com.ixvavel.xjj's, so the inflated layout
     * must contain every one of them or the matching field is null.
     */
    public AnchorHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverView = itemView.findViewById(R.id.iv_cover);
        nameView = itemView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
        countView = itemView.findViewById(R.id.tv_anchor_count);
        mainTagView = itemView.findViewById(com.ixvavel.xjj.R.id.tv_left_name);
        schoolView = itemView.findViewById(com.ixvavel.xjj.R.id.tv_school_name);
        subTagImageView = itemView.findViewById(com.ixvavel.xjj.R.id.iv_left_sublabels);
        leftView = itemView.findViewById(R.id.view_left);
        rightView = itemView.findViewById(R.id.view_right);
        roomTagView = itemView.findViewById(com.ixvavel.xjj.R.id.iv_room_Tag);
        recommendTagView = itemView.findViewById(com.ixvavel.xjj.R.id.recommend_anthor_leftTag);
        suffixView = itemView.findViewById(com.ixvavel.xjj.R.id.tvAnchorSuffix);

    }

    @SuppressLint("SetTextI18n")
    public void bindAnchor(List<AnchorInfo> data, int position) {
        AnchorInfo anchor = data.get(position);
        // Even positions hide rightView and show leftView, odd positions do the opposite; for
        // example position 3 shows rightView and hides leftView.
        rightView.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
        leftView.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        nameView.setText(HomeHotHelper.INSTANCE.abbreviateText(anchor.getNickname()));
        // The helper returns a Triple of an optional typeface, the count text and a prefix for the
        // suffix label, computed from the status, user count and fan count.
        Triple<Typeface, String, String> countFormat = HomeHotHelper.INSTANCE.formatCountWithFont(countView.getContext(), anchor.getStatus(), anchor.getUsercount(), anchor.getFanscount());
        // A null typeface leaves the view's current typeface unchanged, so a recycled cell keeps
        // whatever font the previous bind set.
        if (countFormat.getFirst() != null) {
            countView.setTypeface(countFormat.getFirst());
        }
        countView.setText(countFormat.getSecond());
        // An empty third value leaves only the fixed suffix; otherwise the value is put in front
        // of it.
        if (TextUtils.isEmpty(countFormat.getThird())) {
            suffixView.setText("人观看");
        } else {
            suffixView.setText(countFormat.getThird() + "人观看");
        }

        // A rid of exactly "666" or "999" picks a recommend badge drawable and hides both main-tag
        // views; any other rid hides the badge, and the main-tag step below then runs.
        if (TextUtils.equals("666", anchor.getRid())) {
            recommendTagView.setBackgroundResource(R.drawable.fragment_live_666_icon);
            roomTagView.setVisibility(View.GONE);
            mainTagView.setVisibility(View.GONE);
            recommendTagView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("999", anchor.getRid())) {
            recommendTagView.setBackgroundResource(R.drawable.fragment_live_999_icon);
            roomTagView.setVisibility(View.GONE);
            mainTagView.setVisibility(View.GONE);
            recommendTagView.setVisibility(View.VISIBLE);
        } else {
            recommendTagView.setVisibility(View.GONE);
        }

        // An image URL takes priority over the name; a null label, or one with neither, hides both
        // sub-tag views.
        SubLabelsAnchor schoolLabel = anchor.getSubTag();
        if (schoolLabel != null) {
            String schoolName = schoolLabel.getName();
            String schoolUrl = schoolLabel.getTagImg();
            if (!TextUtils.isEmpty(schoolUrl)) {
                subTagImageView.setVisibility(View.VISIBLE);
                schoolView.setVisibility(View.GONE);
                ImageLoader.loadUrlFullCache(context, schoolUrl, subTagImageView);
            } else if (!TextUtils.isEmpty(schoolName)) {
                schoolView.setText(schoolName);
                subTagImageView.setVisibility(View.GONE);
                schoolView.setVisibility(View.VISIBLE);
            } else {
                schoolView.setVisibility(View.GONE);
                subTagImageView.setVisibility(View.GONE);
            }
        } else {
            schoolView.setVisibility(View.GONE);
            subTagImageView.setVisibility(View.GONE);
        }

        SubLabelsAnchor mainLabel = anchor.getMainTag();
        // The main label is shown only when no recommend badge was made visible above.
        if (recommendTagView.getVisibility() != View.VISIBLE && mainLabel != null) {
            String mainName = mainLabel.getName();
            String mainUrl = mainLabel.getTagImg();
            if (!TextUtils.isEmpty(mainUrl)) {
                roomTagView.setVisibility(View.VISIBLE);
                mainTagView.setVisibility(View.GONE);
                // 周星
                if (anchor.getTagId() == 2) {
                    // The image drawable is cleared so a previously loaded tag image does not
                    // cover the animated background; the cast requires that drawable resource to
                    // be an animation list.
                    roomTagView.setImageDrawable(null);
                    roomTagView.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable animationDrawable = (AnimationDrawable) roomTagView.getBackground();
                    animationDrawable.start();
                } else {
                    // The background is cleared so an animation left by an earlier bind does not
                    // show behind the loaded image.
                    roomTagView.setBackground(null);
                    ImageLoader.loadUrlFullCache(context, mainUrl, roomTagView);
                }
            } else if (!TextUtils.isEmpty(mainName)) {
                mainTagView.setText(mainName);
                // The text label's fill colour is parsed from the label's color string, but only
                // when the view has a delegate.
                if (mainTagView.getDelegate() != null) {
                    mainTagView.getDelegate().setBackgroundColor(Color.parseColor(mainLabel.getColor()));
                }
                roomTagView.setVisibility(View.GONE);
                mainTagView.setVisibility(View.VISIBLE);
            } else {
                roomTagView.setVisibility(View.GONE);
                mainTagView.setVisibility(View.GONE);
            }
        } else {
            roomTagView.setVisibility(View.GONE);
            mainTagView.setVisibility(View.GONE);
        }
        // The cover is loaded in every bind, whatever the tag branches did.
        ImageLoader.loadUrlWithAuthorPlaceholder(context, anchor.getPhonehallposter(), coverView);
    }
}
