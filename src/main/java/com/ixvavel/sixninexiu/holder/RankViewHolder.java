/*
 * Binds one anchor row of a ranking list numbered from 4, and the type picks the id line, badge,
 * level icon and follow or PK area. bind writes the texts and images, then chooses a plain head or
 * a framed head drawn through a HeadBoxView. It resets the optional parts, shows the ones the type
 * needs and attaches RankClickListener instances. A click either opens the anchor or toggles
 * follow. A successful toggle updates the bean, redraws the follow text and broadcasts the bean.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.FollowController;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

public class RankViewHolder extends BaseRecyclerViewHolder {

    private Context context;
    private TextView rankNumText;
    private ImageView headImage;
    private ImageView headFrameImage;
    private ImageView levelImage;
    private TextView nicknameSignText;
    private TextView nicknameText;
    private TextView roomIdText;
    private RelativeLayout followLayout;
    private ImageView attentionIcon;
    private TextView subscribeText;
    private LinearLayout pkLayout;
    private TextView winText;
    private RelativeLayout totalLayout;
    /**
     * Given headFrameImage in the constructor; bind calls loadBoxImage on it with the bean's frame
     * value.
     */
    private HeadBoxView headBox;

    public class RankClickListener implements View.OnClickListener {

        private AnchorBean bean;

        /**
         * Holds the list type from bind, not an index.
         */
        private int position;

        RankClickListener(AnchorBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            // Row clicks open the anchor and follow-text clicks toggle follow; other ids do
            // nothing.
            switch (v.getId()) {
                case R.id.rl_totle:
                    openAnchorDetail(bean, position);
                    break;
                case R.id.tv_subscribe:
                    onSubscribeClick(bean, position);
                    break;
            }
        }
    }

    public RankViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rankNumText = itemView.findViewById(R.id.tv_rank_num);
        headImage = itemView.findViewById(R.id.iv_att_head);
        headFrameImage = itemView.findViewById(R.id.iv_att_head_frame);
        levelImage = itemView.findViewById(R.id.iv_level);
        nicknameSignText = itemView.findViewById(R.id.tv_nickname_sign);
        nicknameText = itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
        roomIdText = itemView.findViewById(R.id.tv_roomId);
        followLayout = itemView.findViewById(R.id.rl_btn_gz);
        attentionIcon = itemView.findViewById(com.ixvavel.xjj.R.id.iv_attention);
        subscribeText = itemView.findViewById(R.id.tv_subscribe);
        pkLayout = itemView.findViewById(R.id.ll_btn_pk);
        winText = itemView.findViewById(R.id.tv_win_item);
        totalLayout = itemView.findViewById(R.id.rl_totle);
        headBox = new HeadBoxView(context);
        headBox.setHeadImage(headFrameImage);
    }

    /**
     * Type 1 opens the personal page with false as the flag. For other types, a status other than
     * "1" opens the personal page with true, and status "1" enters the room with status 1 and a
     * fixed source label. Any exception, such as one from a null status, is caught, logged and
     * shown as a not-found toast.
     */
    private void openAnchorDetail(AnchorBean bean, int type) {
        try {
            if (type == 1) {
                PersonalInforActivity.start(context, false, bean.getUid());
            } else {
                if (!bean.getStatus().equals("1")) {
                    PersonalInforActivity.start(context, true, bean.getUid());
                } else {
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(bean.getRid());
                    anchorInfo.setStatus(bean.getStatus().equals("1") ? 1 : 0);
                    anchorInfo.setFromSoucre("发现-排行榜");
                    DialogUtils.enterRoom(context, anchorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(context, "没有找到主播！");
        }
    }

    /**
     * Expects position to be a valid index into list.
     */
    public void bind(List<AnchorBean> list, int type, int position) {
        AnchorBean anchorBean = list.get(position);
        // Numbering starts at 4, e.g. position 0 shows 4.
        rankNumText.setText(String.valueOf(position + 4));
        DialogUtils.setHostLevelIcon(anchorBean.getCreditlevel(), levelImage);
        nicknameSignText.setText(nonNullString(anchorBean.getBadgeTitle()));
        nicknameText.setText(nonNullString(anchorBean.getNickname()));
        // Types 0 and 2 show the account number, type 1 the uid and type 3 the value. Any other
        // type leaves the text from an earlier bind.
        if (type == 0) {
            roomIdText.setText(String.format("靓号：%s", nonNullString(anchorBean.getAccountid())));
        } else if (type == 1) {
            roomIdText.setText(String.format("(ID：%s)", nonNullString(anchorBean.getUid())));
        } else if (type == 2) {
            roomIdText.setText(String.format("靓号：%s", nonNullString(anchorBean.getAccountid())));
        } else if (type == 3) {
            roomIdText.setText(String.format("魅力值：%s", nonNullString(anchorBean.getValue())));
        }
        // The win text is set for every type from the same value field.
        winText.setText(String.format("胜利：%s场", nonNullString(anchorBean.getValue())));
        ImageLoader.loadResourceImage(context, R.drawable.attention_list_live, attentionIcon);
        // A missing frame shows the plain head; otherwise the frame view is shown and its frame
        // loaded. Both views still get the head image, so either is ready if a later bind switches
        // between them.
        if (headFrameState(anchorBean) == 0) {
            headImage.setVisibility(View.VISIBLE);
            headFrameImage.setVisibility(View.GONE);
        } else {
            headImage.setVisibility(View.GONE);
            headFrameImage.setVisibility(View.VISIBLE);
            headBox.loadBoxImage(anchorBean.getHeadframe());
        }
        ImageLoader.loadHeadImage(context, anchorBean.getHeadimage120(), headImage);
        ImageLoader.loadHeadImage(context, anchorBean.getHeadimage120(), headFrameImage);
        // Status "1" shows the attention icon instead of the follow text; otherwise the follow
        // text shows the followed flag.
        if (TextUtils.equals(anchorBean.getStatus(), "1")) {
            attentionIcon.setVisibility(View.VISIBLE);
            subscribeText.setVisibility(View.INVISIBLE);
        } else {
            attentionIcon.setVisibility(View.INVISIBLE);
            subscribeText.setVisibility(View.VISIBLE);
            if (type == 3) {  //3为主播关注状态放在 bean bean.isfollow()中
                anchorBean.setFollowed(anchorBean.isfollow());
            }
            setFollowState(anchorBean.isFollowed());
        }
        // Optional parts are reset before the type checks, so a reused row keeps none from its
        // last type. Type 0 shows the level icon unless anchor_level_show is 1, type 2 swaps the
        // follow area for the PK area, and type 3 shows the badge.
        levelImage.setVisibility(View.GONE);
        nicknameSignText.setVisibility(View.GONE);
        followLayout.setVisibility(View.VISIBLE);
        pkLayout.setVisibility(View.GONE);
        if (type == 0 && anchorBean.getAnchor_level_show() != 1) {
            levelImage.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            followLayout.setVisibility(View.GONE);
            pkLayout.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            nicknameSignText.setVisibility(View.VISIBLE);
        }
        totalLayout.setOnClickListener(new RankClickListener(anchorBean, type));
        subscribeText.setOnClickListener(new RankClickListener(anchorBean, type));

    }

    private String nonNullString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Returns 0 for no frame, meaning an empty value or the strings "false" or "null", and 1
     * otherwise.
     */
    private int headFrameState(AnchorBean bean) {
        if (TextUtils.isEmpty(bean.getHeadframe()) || bean.getHeadframe().equals("false") || bean.getHeadframe().equals("null")) {
            return 0;
        }
        return 1;
    }

    private void setFollowState(boolean isFollow) {
        if (isFollow) {
            subscribeText.setSelected(true);
            subscribeText.setText("已关注");
        } else {
            subscribeText.setSelected(false);
            subscribeText.setText("关注");
        }
    }

    /**
     * A logged-out user gets the login prompt, which casts the context to an Activity. Otherwise
     * it asks for the opposite of the followed flag, passing type 2 as the attention flag. Only a
     * successful result flips the flag, redraws the text and broadcasts the bean.
     */
    private void onSubscribeClick(AnchorBean bean, int type) {
        if (AppGlobals.currentUser == null) {
            DialogUtils.initLoginHelper((Activity) context, context.getString(R.string.login_dynam));
        } else {
            boolean isattention = type == 2;
            new FollowController(context, isattention, !bean.isFollowed(), bean.getUid()) {
                @Override
                protected void onFollowResult(Boolean result) {
                    if (result) {
                        bean.setFollowed(!bean.isFollowed());
                        setFollowState(bean.isFollowed());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("follow_state_change", bean);
                        BroadcastHelper.getInstance().sendBroadcast("action_rank_follow_state_change", 1048581, bundle);
                    }
                }
            };
        }

    }
}
