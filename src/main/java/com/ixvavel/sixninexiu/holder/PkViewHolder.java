/*
 * Shows up to three ranked anchors in fixed slots plus a start button, and an integer list type
 * decides what each slot shows. bind hides the three slots and fills one slot per available entry
 * through bindRank. It attaches a PkClickListener to each filled slot and its follow text.
 * updateVisibility then adjusts the rows for the type last, so its settings win over those from
 * bindRank. Clicks are routed by view id to one of three actions: opening the anchor, toggling
 * follow through a FollowController whose result updates the bean and is broadcast, or opening the
 * rules page.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.FollowController;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.List;

public class PkViewHolder extends BaseRecyclerViewHolder {

    private Context context;

    private LinearLayout rankOneLayout;
    private ImageView rankOneHead;
    private TextView rankOneName;
    private TextView rankOneMl;
    private TextView rankOneWin;
    private ImageView rankOneAttention;
    private TextView rankOneSubscribe;

    private LinearLayout rankTwoLayout;
    private ImageView rankTwoHead;
    private TextView rankTwoName;
    private TextView rankTwoMl;
    private TextView rankTwoWin;
    private ImageView rankTwoAttention;
    private TextView rankTwoSubscribe;

    private LinearLayout rankThreeLayout;
    private ImageView rankThreeHead;
    private TextView rankThreeName;
    private TextView rankThreeMl;
    private TextView rankThreeWin;
    private ImageView rankThreeAttention;
    private TextView rankThreeSubscribe;

    private TextView startPkButton;


    public PkViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rankOneLayout = itemView.findViewById(R.id.rank_one);
        rankOneHead = itemView.findViewById(R.id.iv_rank_one_head);
        rankOneName = itemView.findViewById(R.id.tv_rank_one_name);
        rankOneMl = itemView.findViewById(R.id.tv_ml_1);
        rankOneWin = itemView.findViewById(R.id.tv_win_1);
        rankOneAttention = itemView.findViewById(R.id.iv_attention_1);
        rankOneSubscribe = itemView.findViewById(R.id.tv_subscribe_1);

        rankTwoLayout = itemView.findViewById(R.id.rank_two);
        rankTwoHead = itemView.findViewById(R.id.iv_rank_two_head);
        rankTwoName = itemView.findViewById(R.id.tv_rank_two_name);
        rankTwoMl = itemView.findViewById(R.id.tv_ml_2);
        rankTwoWin = itemView.findViewById(R.id.tv_win_2);
        rankTwoAttention = itemView.findViewById(R.id.iv_attention_2);
        rankTwoSubscribe = itemView.findViewById(R.id.tv_subscribe_2);

        rankThreeLayout = itemView.findViewById(R.id.rank_three);
        rankThreeHead = itemView.findViewById(R.id.iv_rank_three_head);
        rankThreeName = itemView.findViewById(R.id.tv_rank_three_name);
        rankThreeMl = itemView.findViewById(R.id.tv_ml_3);
        rankThreeWin = itemView.findViewById(R.id.tv_win_3);
        rankThreeAttention = itemView.findViewById(R.id.iv_attention_3);
        rankThreeSubscribe = itemView.findViewById(R.id.tv_subscribe_3);

        startPkButton = itemView.findViewById(R.id.tv_start_pk_btn_bg);
    }

    public void bind(List<AnchorBean> list, int type) {
        // Slots start INVISIBLE so they keep their space, and a holder reused for a shorter list
        // shows no stale slot. For example, a list of two leaves slot three invisible.
        rankOneLayout.setVisibility(View.INVISIBLE);
        rankTwoLayout.setVisibility(View.INVISIBLE);
        rankThreeLayout.setVisibility(View.INVISIBLE);
        if (list != null) {
            if (list.size() > 0) {
                bindRank(list, 0, rankOneLayout, rankOneName, rankOneMl, rankOneWin, rankOneHead, rankOneAttention, rankOneSubscribe, type);
                rankOneLayout.setOnClickListener(new PkClickListener(list.get(0), type));
                rankOneSubscribe.setOnClickListener(new PkClickListener(list.get(0), type));
            }
            if (list.size() > 1) {
                bindRank(list, 1, rankTwoLayout, rankTwoName, rankTwoMl, rankTwoWin, rankTwoHead, rankTwoAttention, rankTwoSubscribe, type);
                rankTwoLayout.setOnClickListener(new PkClickListener(list.get(1), type));
                rankTwoSubscribe.setOnClickListener(new PkClickListener(list.get(1), type));
            }
            if (list.size() > 2) {
                bindRank(list, 2, rankThreeLayout, rankThreeName, rankThreeMl, rankThreeWin, rankThreeHead, rankThreeAttention, rankThreeSubscribe, type);
                rankThreeLayout.setOnClickListener(new PkClickListener(list.get(2), type));
                rankThreeSubscribe.setOnClickListener(new PkClickListener(list.get(2), type));
            }
        }
        // The start button gets a listener with a null bean. Its id leads only to openPkRules,
        // which never reads the bean.
        startPkButton.setOnClickListener(new PkClickListener(null, type));
        // Must run after the slots are bound, because it overrides the subscribe and attention
        // visibility that bindRank set.
        updateVisibility(type);
    }

    /**
     * Fills one slot from the list entry at position and decides between a live marker and a
     * follow text. Status "1" shows the attention icon and hides the follow text. Any other status
     * shows the follow text with the bean's followed flag, which for type 3 is first copied from
     * isfollow.
     */
    private void bindRank(List<AnchorBean> list, int position, LinearLayout rankLayout, TextView rankNameTxt, TextView rankMlTxt, TextView rankWinTxt, ImageView rankHeadImage, ImageView rankAttentionIcon, TextView subscribeTxt, int type) {
        rankLayout.setVisibility(View.VISIBLE);
        rankNameTxt.setText(nonNullString(list.get(position).getNickname()));
        // The charm and win lines are both built from the same value field, and updateVisibility
        // decides which one is visible.
        rankMlTxt.setText(String.format("魅力值：%s", nonNullString(list.get(position).getValue())));
        rankWinTxt.setText(String.format("胜利：%s场", nonNullString(list.get(position).getValue())));
        ImageLoader.loadResourceImage(context, R.drawable.attention_list_live, rankAttentionIcon);
        ImageLoader.loadHeadImage(context, list.get(position).getHeadimage120(), rankHeadImage);
        if (TextUtils.equals(list.get(position).getStatus(), "1")) {
            rankAttentionIcon.setVisibility(View.VISIBLE);
            subscribeTxt.setVisibility(View.INVISIBLE);
        } else {
            rankAttentionIcon.setVisibility(View.INVISIBLE);
            subscribeTxt.setVisibility(View.VISIBLE);
            if (type == 3) {
                list.get(position).setFollowed(list.get(position).isfollow());
            }
            setFollowState(subscribeTxt, list.get(position).isFollowed());
        }
    }

    /**
     * Resets the charm lines, win lines and start button to GONE before applying the type. Type 2
     * shows win counts and the start button, and hides every follow text and attention icon. Type
     * 3 shows the charm lines. Any other type leaves them all hidden and keeps what bindRank set
     * for follow and attention.
     */
    private void updateVisibility(int type) {
        rankOneMl.setVisibility(View.GONE);
        rankTwoMl.setVisibility(View.GONE);
        rankThreeMl.setVisibility(View.GONE);
        rankOneWin.setVisibility(View.GONE);
        rankTwoWin.setVisibility(View.GONE);
        rankThreeWin.setVisibility(View.GONE);
        startPkButton.setVisibility(View.GONE);
        if (type == 2) {
            rankOneWin.setVisibility(View.VISIBLE);
            rankTwoWin.setVisibility(View.VISIBLE);
            rankThreeWin.setVisibility(View.VISIBLE);
            rankOneSubscribe.setVisibility(View.GONE);
            rankTwoSubscribe.setVisibility(View.GONE);
            rankThreeSubscribe.setVisibility(View.GONE);
            rankOneAttention.setVisibility(View.GONE);
            rankTwoAttention.setVisibility(View.GONE);
            rankThreeAttention.setVisibility(View.GONE);
            startPkButton.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            rankOneMl.setVisibility(View.VISIBLE);
            rankTwoMl.setVisibility(View.VISIBLE);
            rankThreeMl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps null and empty to an empty string, so the formatted texts never show the word null.
     */
    private String nonNullString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * The selected state and the label are set together, so look and text stay in step.
     */
    private void setFollowState(TextView follow, boolean isFollow) {
        if (isFollow) {
            follow.setSelected(true);
            follow.setText("已关注");
        } else {
            follow.setSelected(false);
            follow.setText("关注");
        }
    }

    /**
     * A logged-out user gets the login prompt, which casts the holder's context to an Activity, so
     * the item view must belong to an Activity. Otherwise it requests the opposite of the current
     * followed flag for the bean's uid, passing type 2 as the attention flag.
     */
    private void onSubscribeClick(AnchorBean bean, int type, TextView follow) {
        if (AppGlobals.currentUser == null) {
            DialogUtils.initLoginHelper((Activity) context, context.getString(R.string.login_dynam));
        } else {
            boolean isattention = type == 2;
            new FollowController(context, isattention, !bean.isFollowed(), bean.getUid()) {
                @Override
                protected void onFollowResult(Boolean result) {
                    // Only a successful result flips the local flag, redraws the given text and
                    // broadcasts the changed bean under the follow-change action. A failed result
                    // leaves the bean and text as they were.
                    if (result) {
                        bean.setFollowed(!bean.isFollowed());
                        setFollowState(follow, bean.isFollowed());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("follow_state_change", bean);
                        BroadcastHelper.getInstance().sendBroadcast("action_rank_follow_state_change", 1048581, bundle);
                    }
                }
            };
        }
    }


    /**
     * Type 1 does nothing. A bean whose status is not "1" opens the personal page with true as the
     * flag. Status "1" enters the anchor's room with status 1 and a fixed source label. Any
     * exception, such as one from a null status, is caught, logged and shown as a not-found toast.
     */
    private void openAnchorDetail(Context context, AnchorBean bean, int type) {
        if (type == 1) {
            return;
        }
        try {
            if (!bean.getStatus().equals("1")) {
                PersonalInforActivity.start(context, true, bean.getUid());
            } else {
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(bean.getRid());
                anchorInfo.setStatus(bean.getStatus().equals("1") ? 1 : 0);
                anchorInfo.setFromSoucre("发现-排行榜");
                DialogUtils.enterRoom(this.context, anchorInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(this.context, "没有找到主播！");
        }
    }

    /**
     * Opens the rules page in the web activity with a fixed address and title and the noShare
     * extra set to true.
     */
    private void openPkRules() {
        Intent advertiseIntent = new Intent(context, AdvertiseActivity.class);
        advertiseIntent.putExtra("url", "https://www.livehost.example/activity/activity_manual/mobile");
        advertiseIntent.putExtra("title", "PK规则");
        advertiseIntent.putExtra("desc", "PK规则");
        advertiseIntent.putExtra("noShare", true);
        context.startActivity(advertiseIntent);
    }

    /**
     * Shared click handler for the slots, follow texts and start button. It keeps the bean and
     * list type that were given at bind time.
     */
    public class PkClickListener implements View.OnClickListener {

        private AnchorBean bean;

        /**
         * Holds the list type from bind, not an index, and passes it on as the type argument.
         */
        private int position;

        PkClickListener(AnchorBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Rapid repeated clicks are dropped before any dispatch.
            if (CommonUtil.isQuickClick()) {
                return;
            }
            // Dispatches on the clicked view's id. Each follow id passes its own slot's text, so
            // only that slot is redrawn, and ids not listed do nothing.
            switch (v.getId()) {
                case R.id.rank_one:
                    openAnchorDetail(context, bean, position);
                    break;
                case R.id.rank_two:
                    openAnchorDetail(context, bean, position);
                    break;
                case R.id.rank_three:
                    openAnchorDetail(context, bean, position);
                    break;
                case R.id.tv_subscribe_1:
                    onSubscribeClick(bean, position, rankOneSubscribe);
                    break;
                case R.id.tv_subscribe_2:
                    onSubscribeClick(bean, position, rankTwoSubscribe);
                    break;
                case R.id.tv_subscribe_3:
                    onSubscribeClick(bean, position, rankThreeSubscribe);
                    break;
                case R.id.tv_start_pk_btn_bg:
                    openPkRules();
                    break;
            }
        }
    }
}
