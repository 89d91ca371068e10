/*
 * Binds AnchorInfo rows into item_attention_user, filling the avatar, nickname, signature (a
 * default string when empty), a tag icon, a level icon, and an optional control on the right. Two
 * flags choose that control on every bind: no control, a follow button styled by the isfollow
 * value, or a live-remind toggle. A follow-button click goes to OnFollowClickListener, a toggle
 * click goes to AnchorRemindClickListener, and a row click opens PersonalInforActivity with the
 * uid and anchor flag. The flags are read only inside bindItem, so rows already shown keep their
 * old control until they are bound again.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

import java.util.List;

public class AttentionAnchorAdapter extends BaseRecyclerAdapter<AttentionAnchorBean.AnchorInfo> {
    /**
     * This is the same list passed to the base adapter, and bindItem reads rows from it, so a
     * bound position must index this list.
     */
    private List<AttentionAnchorBean.AnchorInfo> anchorList;
    private Context context;
    private OnFollowClickListener followListener;
    /**
     * Defaults to false, so neither the follow button nor the toggle shows until this is set to
     * true.
     */
    private boolean showFollowButton;
    /**
     * Has an effect only when showFollowButton is true: true shows the follow button and false
     * shows the remind toggle.
     */
    private boolean followMode = true;
    OnLiveRemindListener liveRemindListener;

    public AttentionAnchorAdapter(Context context, List<AttentionAnchorBean.AnchorInfo> list) {
        super(list);
        this.context = context;
        this.anchorList = list;
    }

    public void setShowFollowButton(boolean show) {
        this.showFollowButton = show;
    }

    public void setFollowMode(boolean follow) {
        this.followMode = follow;
    }

    /**
     * A null listener is allowed, and a follow click then does nothing.
     */
    public void setItemChildClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    public void setTabListener(OnLiveRemindListener listener) {
        this.liveRemindListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_attention_user;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        return new AttentionAnchorViewHolder(view);
    }

    @Override
    public void bindItem(final BaseRecyclerViewHolder holder, int position) {
        // This cast holds because createViewHolder always returns an AttentionAnchorViewHolder.
        AttentionAnchorViewHolder vh = (AttentionAnchorViewHolder) holder;
        AttentionAnchorBean.AnchorInfo anchor = anchorList.get(position);
        vh.contentLayout.setVisibility(View.VISIBLE);
        // Set description text
        if (!TextUtils.isEmpty(anchor.getSignature())) {
            vh.signatureText.setText(anchor.getSignature());
        } else {
            vh.signatureText.setText(context.getResources().getString(R.string.anthor_describe_moren));
        }
        // Show or hide "loveAnchor" tag
        if (anchor.getIs_love()==1){
            vh.loveAnchorIcon.setVisibility(View.VISIBLE);
        } else {
            vh.loveAnchorIcon.setVisibility(View.GONE);
        }
        // Set nickname
        vh.nicknameText.setText(anchor.getNickname());
        // Set level icon
        if (anchor.getAnchor() == 1) {
            // For anchors, an anchor_level_show of 1 clears the icon instead of showing the credit
            // level; the null drawable also removes an icon left on a recycled row.
            if (anchor.getAnchor_level_show() != 1) {
                AppUtils.setHostLevelIcon("" + anchor.getCreditlevel(), vh.levelIcon);
            } else {
                vh.levelIcon.setImageDrawable(null);
            }
        } else {
            // Non-anchors show their wealth level, and the uid and context are passed to the
            // helper along with it.
            AppUtils.setUserLevelIcon("" + anchor.getWealthlevel(), vh.levelIcon, "" + anchor.getUid(), context);
        }
        // Load avatar image
        ImageLoader.loadHeadImage(context, anchor.getHeadimage(), vh.avatarImage);
        // If not showing follow button, hide both follow and toggle views
        if (!showFollowButton) {
            // Both controls are set to GONE explicitly because a recycled holder may have shown
            // either one.
            vh.followContainer.setVisibility(View.GONE);
            vh.remindToggle.setVisibility(View.GONE);
        } else if (followMode) {
            // Show follow button, hide toggle, handle follow logic
            vh.followContainer.setVisibility(View.VISIBLE);
            vh.remindToggle.setVisibility(View.GONE);
            // A value of 1 renders as followed and 2 as mutual; any other value, such as 0 or 3,
            // renders as not followed.
            if (anchor.getIsfollow() == 1) {
                // Already followed
                vh.followText.setText("已关注");
                vh.followText.setTextColor(context.getResources().getColor(R.color.color_333333));
                Drawable check = context.getResources().getDrawable(R.drawable.icon_attention_added);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon has zero size.
                check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
                vh.followText.setCompoundDrawables(check, null, null, null);
                vh.followContainer.setBackgroundResource(R.drawable.shape_gray_corner12);
            } else if (anchor.getIsfollow() == 2) {
                // Mutual follow
                vh.followText.setText("互相关注");
                vh.followText.setTextColor(context.getResources().getColor(R.color.color_333333));
                // Clears the icon a recycled row may still carry from the followed or not-followed
                // style.
                vh.followText.setCompoundDrawables(null, null, null, null);
                vh.followContainer.setBackgroundResource(R.drawable.shape_gray_corner12);
            } else {
                // Not followed
                vh.followText.setText("关注");
                vh.followText.setTextColor(context.getResources().getColor(R.color.color_ff567b));
                Drawable addIcon = context.getResources().getDrawable(R.drawable.icon_attention_add);
                addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
                vh.followText.setCompoundDrawables(addIcon, null, null, null);
                vh.followContainer.setBackgroundResource(R.drawable.shape_red_corner12_border1);
            }
            // Follow button click listener
            vh.followContainer.setOnClickListener(v -> {
                if (followListener != null) {
                    // The position is the layout position at click time, and the follow state is
                    // read from the bound AnchorInfo when the click happens.
                    followListener.onFollowClick(holder.getLayoutPosition(), anchor.getIsfollow());
                }
            });
        } else {
            // Toggle mode
            vh.followContainer.setVisibility(View.GONE);
            vh.remindToggle.setVisibility(View.VISIBLE);
            // A value of 0 shows the on image, and any other value shows the off image.
            if (anchor.getIsLiveRemind() == 0) {
                vh.remindToggle.setImageResource(R.drawable.togglebutto_bg_on);
            } else {
                vh.remindToggle.setImageResource(R.drawable.togglebutto_bg_off);
            }
            // The toggle listener gets the position captured at bind time, not the layout position
            // at click time as the follow button does.
            vh.remindToggle.setOnClickListener(new AnchorRemindClickListener(this, anchor, position));
        }
        // Item click listener
        vh.contentLayout.setOnClickListener(v -> {
            // Uses the same test as the level icon: only getAnchor() == 1 counts as an anchor.
            boolean isAnchor = anchor.getAnchor() == 1;
            PersonalInforActivity.start(context, isAnchor, anchor.getUid());
        });
    }

    public interface OnLiveRemindListener {
        void onLiveRemindChanged(boolean isOn, int position);
    }

    /**
     * isFollow is the raw state value (1, 2 or other) that the button was styled from.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, int isFollow);
    }

    public class AttentionAnchorViewHolder extends BaseRecyclerViewHolder {

        public ImageView avatarImage;           // Avatar image
        public ImageView levelIcon;             // Level icon
        public TextView nicknameText;           // Nickname
        public TextView signatureText;          // Description
        public LinearLayout contentLayout;      // Item container
        public ImageView loveAnchorIcon;        // LoveAnchor tag
        public RelativeLayout followContainer;  // Follow button container
        public TextView followText;             // Follow text
        /**
         * The field is private, yet the enclosing adapter reads it, which Java allows for members
         * of a nested class.
         */
        private ImageView remindToggle;         // Toggle button

        public AttentionAnchorViewHolder(View v) {
            super(v);
            avatarImage = v.findViewById(R.id.anthor_poster);
            levelIcon = v.findViewById(R.id.host_level);
            nicknameText = v.findViewById(R.id.anthor_name);
            signatureText = v.findViewById(R.id.tv_id);
            followContainer = v.findViewById(R.id.rl_attention_status);
            followText = v.findViewById(R.id.tv_attention_status);
            contentLayout = v.findViewById(R.id.ll_content);
            loveAnchorIcon = v.findViewById(R.id.iv_loveAnchor);
            remindToggle = v.findViewById(R.id.rl_toggle_check);
        }

        /**
         * This method is empty; all binding happens in the adapter's bindItem, so any change
         * belongs there.
         */
        public void bind(List<AttentionAnchorBean.AnchorInfo> list, int position) {
            // Binding logic is handled in the adapter via bindViewHolder
        }
    }
}
