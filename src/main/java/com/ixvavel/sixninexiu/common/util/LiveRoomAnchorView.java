/*
 * Drives the anchor header of a live room chat screen. It looks up its child views once from the
 * supplied root view, sends every click on them to the owning LiveRoomChatFragment, and fills them
 * from RoomInfo objects. bindRoomInfo picks the visible header variant from the fragment's room
 * type, shows the PK record or punishment state, then calls setGuardView and bindAnchorInfo. Hot
 * price and PK state updates are posted to the UI thread through the Activity that the context
 * must be. Follow and love-fans hint animations hand this instance to small listener classes, and
 * release drops references and cancels the follow animators.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.wish.GuardAdapter;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomAnchorView implements View.OnClickListener {

    private Context context;
    private View rootView;
    private ImageView anchorAvatarView;
    private TextView anchorNameText;
    private TextView anchorCoinText;
    TextView anchorCoinNewText;
    private TextView anchorFansText;
    private FrameLayout liveInfoLayout;
    public LinearLayout headerLayout;
    ImageView loveFansIcon;
    TextView fansValueText;
    TextView followSucceedText;
    LinearLayout followSucceedLayout;
    RelativeLayout liveInfoContainer;
    RelativeLayout loveFansLayout;
    public View addAttentionView;
    private LinearLayout anchorInfoContainer;
    TextView soundsAttentionView;
    private TextView liveAnchorNameView;
    private TextView fansCountText;
    AnimationDrawable loveFansAnimation;
    FrameLayout rightButtonLayout;
    private HeadBoxView headBoxView;
    private RelativeLayout soundTypeLayout;
    private View soundsAnchorInfoView;
    private ImageView soundsListButton;
    private LinearLayout liveAnchorInfoLayout;
    LinearLayout loveFansHintLayout;
    private Animation loveFansOutAnim;
    private Animation loveFansInAnim;
    private VerticalBannerView guardBannerView;
    LiveRoomChatFragment liveFragment;
    private ImageView followSucceedIcon;
    private TextView announcementText;

    private TextView pkRecordText;
    private ImageView pkPunishmentIcon;

    /**
     * Built on the first startFollowAnimation call and then reused, so the start and end widths
     * captured on that call apply to every later run.
     */
    private ObjectAnimator expandAnimator, collapseAnimator, extraAnimator1, extraAnimator2;
    int roomMode = 0;

    /**
     * initView runs at once, so rootView must already be inflated; with a null rootView every view
     * field stays null.
     */
    public LiveRoomAnchorView(LiveRoomChatFragment fragment, Context context, View rootView, int roomMode) {
        this.liveFragment = fragment;
        this.context = context;
        this.rootView = rootView;
        this.roomMode = roomMode;
        initView();
    }


    /**
     * This instance is the click listener for every view wired in initView, and the fragment tells
     * them apart by view. Clicks are dropped once release has nulled the fragment.
     */
    @Override
    public void onClick(View v) {
        if (liveFragment != null) {
            liveFragment.onClick(v);
        }
    }


    /**
     * The banner data always starts with a 0 entry and gets the guard count appended only when it
     * is non-zero. For example, a guard count of 5 gives [0, 5] and a count of 0 gives [0].
     */
    private void setGuardView(RoomInfo roomInfo) {
        if (guardBannerView == null || roomInfo == null || context == null) return;

        List<Integer> datas = new ArrayList<>();
        datas.add(0);
        LogUtil2.log("AnchorWish", "count:" + roomInfo.getGuard_count());
        if (roomInfo.getGuard_count() != 0)
            datas.add(roomInfo.getGuard_count());
        guardBannerView.setAdapter(new GuardAdapter(context, datas));
    }

    /**
     * Lookups guarded by null checks below may be absent from the layout. The sounds anchor info,
     * PK punishment icon, live info container, add-attention view, love fans icon and hint layout
     * are used directly, so the layout must contain them.
     */
    private void initView() {
        if (rootView == null) return;
        liveInfoLayout = rootView.findViewById(R.id.fl_liveinfo);
        soundsAnchorInfoView = rootView.findViewById(R.id.fl_souds_anchor_info);
        soundTypeLayout = rootView.findViewById(R.id.rl_sound_type);
        soundsListButton = rootView.findViewById(R.id.iv_sounds_anchor_list_btn);
        liveAnchorInfoLayout = rootView.findViewById(R.id.ll_liveroom_anchor_info);
        loveFansLayout = rootView.findViewById(R.id.lovefans_layout);
        soundsAnchorInfoView.setOnClickListener(this);
        // The avatar id comes from a different R class. Any exception from the lookup or from
        // setting its listener is swallowed, which can leave anchorAvatarView null; later code
        // checks for that.
        try {
            anchorAvatarView = rootView.findViewById(com.ixvavel.xjj.R.id.iv_anchor_avatar);
            anchorAvatarView.setOnClickListener(this);
        } catch (Exception e) {
        }

        pkPunishmentIcon = rootView.findViewById(R.id.iv_pk_punishment);
        pkRecordText = rootView.findViewById(R.id.tv_pk_record);
        pkPunishmentIcon.setOnClickListener(this);
        announcementText = rootView.findViewById(R.id.tvAnnouncement);
        if (announcementText != null) {
            announcementText.setOnClickListener(this);
        }
        anchorCoinText = rootView.findViewById(R.id.tv_anchor_coin);
        anchorCoinNewText = rootView.findViewById(R.id.tvAnchorCoinNew);
        if (anchorCoinNewText != null) {
            anchorCoinNewText.setOnClickListener(this);
        }
        // The guard banner may be missing; every later use checks it for null.
        guardBannerView = rootView.findViewById(R.id.tv_guard_gateway);
        liveInfoContainer = rootView.findViewById(R.id.ll_liveroom_liveinfo);
        liveInfoContainer.setOnClickListener(this);
        anchorInfoContainer = rootView.findViewById(R.id.ll_anchor_info);
        anchorFansText = rootView.findViewById(R.id.tv_anchor_fans);
        anchorNameText = rootView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
        if (anchorNameText != null) {
            anchorNameText.setOnClickListener(this);
        }
        rightButtonLayout = rootView.findViewById(R.id.fl_right_button);
        addAttentionView = rootView.findViewById(R.id.iv_add_attention);
        loveFansIcon = rootView.findViewById(R.id.iv_lovefans);
        followSucceedText = rootView.findViewById(R.id.follow_succeed_tv);
        followSucceedLayout = rootView.findViewById(R.id.follow_succeed_layout);
        followSucceedIcon = rootView.findViewById(R.id.follow_succeed_iv);
        loveFansHintLayout = rootView.findViewById(R.id.ll_lovefans_hint);

        soundsAttentionView = rootView.findViewById(R.id.iv_sounds_attention);
        liveAnchorNameView = rootView.findViewById(R.id.tv_liveroom_anchor_name);
        fansCountText = rootView.findViewById(R.id.tv_fans_count);
        fansValueText = rootView.findViewById(R.id.tv_fans_value);
        if (liveAnchorNameView != null) {
            liveAnchorNameView.setOnClickListener(this);
        }
        if (soundsAttentionView != null) {
            soundsAttentionView.setOnClickListener(this);
        }
        addAttentionView.setOnClickListener(this);
        loveFansIcon.setOnClickListener(this);
        loveFansHintLayout.setOnClickListener(this);
        if (guardBannerView != null) {
            guardBannerView.setOnClickListener(this);
        }
    }

    /**
     * Expands followSucceedLayout from SizeUtils.dp2px(28) to the target width over 800 ms, then collapses it
     * back starting 1500 ms after the set starts. That holds full width for about 700 ms and ends
     * near 2300 ms. The target width is never below SizeUtils.dp2px(84).
     */
    void startFollowAnimation() {
        // Before the container is laid out, getWidth returns 0, and the dp2px(84) floor below
        // supplies the target width.
        int width = anchorInfoContainer.getWidth();

        if (SizeUtils.dp2px(84) > width) {
            width = SizeUtils.dp2px(84);
        }
        followSucceedLayout.setVisibility(View.VISIBLE);
        followSucceedText.setVisibility(View.VISIBLE);

        // Because the animators are created only once, a later call with a wider container still
        // animates to the width captured the first time.
        if (expandAnimator == null) {
            expandAnimator = ObjectAnimator.ofInt(followSucceedLayout, "width",
                    SizeUtils.dp2px(28), width);
            expandAnimator.addUpdateListener(new AnimatorWidthUpdater(this));
            expandAnimator.setInterpolator(new LinearInterpolator());
            expandAnimator.setDuration(800);
        }

        if (collapseAnimator == null) {
            collapseAnimator = ObjectAnimator.ofInt(followSucceedLayout, "width", width, SizeUtils.dp2px(28));
            collapseAnimator.addUpdateListener(new AnimWidthUpdateListener(this));
            collapseAnimator.setInterpolator(new LinearInterpolator());
            collapseAnimator.setDuration(800);
        }

        AnimatorSet set = new AnimatorSet();
        set.play(expandAnimator);
        set.play(collapseAnimator).after(1500);
        set.start();

        // The end listeners are attached right after start() on the reused animators, while both
        // are still running their 800 ms.
        expandAnimator.addListener(new ExpandAnimatorListener(this));
        collapseAnimator.addListener(new CrossFadeListener(this));
    }

    /**
     * Plays lovefans_in only in landscape (isPortrait false) and only when the hint layout and
     * context exist, and returns whether it started. The animation is loaded again on each call,
     * and VisibilityAnimationListener receives this instance.
     */
    public boolean showLoveFansHint(boolean isPortrait) {
        if (loveFansHintLayout != null && !isPortrait && context != null) {
            loveFansInAnim = AnimationUtils.loadAnimation(context, R.anim.lovefans_in);
            loveFansInAnim.setAnimationListener(new VisibilityAnimationListener(this));
            loveFansHintLayout.startAnimation(loveFansInAnim);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for a null roomInfo or after release. Otherwise PkStateRunnable runs on the UI
     * thread, and the cast requires context to be an Activity.
     */
    public void updateAnchorInfoOnUi(RoomInfo roomInfo) {
        if (roomInfo != null && context != null)
            ((Activity) context).runOnUiThread(new PkStateRunnable(this, roomInfo));
    }

    /**
     * Room types 8 and 10 show the count in fansCountText, and every other type uses
     * anchorFansText. Both go through the mb_liveroom_anchorinfo format with the count passed as a
     * string, e.g. 37 passes "37".
     */
    public void setFansCount(int count, int mRoomType) {
        if (mRoomType == 8 || mRoomType == 10) {
            if (fansCountText != null) {
                if (context != null)
                    fansCountText.setText(context.getResources().getString(R.string.mb_liveroom_anchorinfo, count + ""));
            }
        } else {
            if (anchorFansText != null) {
                if (context != null)
                    anchorFansText.setText(context.getResources().getString(R.string.mb_liveroom_anchorinfo, count + ""));
            }
        }

    }

    /**
     * 停止播放送爱心的动画
     */
    public void stopLoveFansAnimation() {
        if (loveFansAnimation != null) {
            if (loveFansAnimation.isRunning()) {
                // The static icon is set before stopping so the view leaves the animation frames.
                // Nothing happens if the animation was never started or has already stopped.
                loveFansIcon.setImageResource(R.drawable.mblive_lovefans_icon);
                loveFansAnimation.stop();
            }
        }
    }

    /**
     * Posts the update through TimerTextUpdater on the UI thread, so callers need not be on it.
     * This is a no-op after release clears context.
     */
    public void setHotPrice(long hotPrice) {
        if (context == null) return;
        ((Activity) context).runOnUiThread(new TimerTextUpdater(this, hotPrice));
    }


    /**
     * The fragment's RoomInfo alone decides the header variant, while the roomInfo argument drives
     * PK state, the guard banner and anchor details. The argument must not be null.
     */
    public void bindRoomInfo(RoomInfo roomInfo) {
        if (rootView == null) return;
        // Looks up liveInfoLayout again if it is null; otherwise it looks up the sound-type layout
        // and list button again.
        if (liveInfoLayout == null) {
            if (rootView != null) {
                liveInfoLayout = rootView.findViewById(R.id.fl_liveinfo);
            }
        } else if (soundTypeLayout == null || soundsListButton == null || rootView != null) {
            soundTypeLayout = rootView.findViewById(R.id.rl_sound_type);
            soundsListButton = rootView.findViewById(R.id.iv_sounds_anchor_list_btn);
        }
        if (liveFragment != null) {
            // Room type 8 shows the sounds anchor info and hides the live info and guard banner.
            // Rid 666 and rid 999 each get their own background, and any other rid keeps the
            // layout's default art.
            if (liveFragment.getRoomInfo().getRoomType() == 8) {
                VisibilityUtils.setVisibility2(soundsAnchorInfoView, View.VISIBLE);
                VisibilityUtils.setVisibility2(liveInfoLayout, View.GONE);
                VisibilityUtils.setVisibility2(liveAnchorInfoLayout, View.VISIBLE);
                VisibilityUtils.setVisibility2(guardBannerView, View.INVISIBLE);
                if ("666".equals(liveFragment.getRoomInfo().getRid() + "")) {
                    soundTypeLayout.setBackgroundResource(R.drawable.mb_live_sounds_anchor_bg);
                    soundsListButton.setImageResource(R.drawable.mb_live_xuanwu_sounds_anchor_bt);
                } else if ("999".equals(liveFragment.getRoomInfo().getRid() + "")) {
                    soundTypeLayout.setBackgroundResource(R.drawable.mb_live_xuanwu_anchor_bg);
                    soundsListButton.setImageResource(R.drawable.mb_live_xuanwu_sounds_anchor_bt);
                }
            } else {
                // Room type 10 only hides the guard banner and changes the sound-type background;
                // the other header parts keep their current visibility.
                if (10 == liveFragment.getRoomInfo().getRoomType()) {
                    VisibilityUtils.setVisibility2(guardBannerView, View.INVISIBLE);
                    soundTypeLayout.setBackgroundResource(R.drawable.activity_room_head);

                } else {
                    if (liveInfoLayout != null) {
                        VisibilityUtils.setVisibility2(liveInfoLayout, View.VISIBLE);
                    }
                    VisibilityUtils.setVisibilityPair(soundsAnchorInfoView, liveAnchorInfoLayout, View.GONE);
                    // Only room type 19 shows the announcement text.
                    if (liveFragment.getRoomInfo().getRoomType() == 19) {
                        VisibilityUtils.setVisibility2(announcementText, View.VISIBLE);
                    } else {
                        VisibilityUtils.setVisibility2(announcementText, View.GONE);
                    }
                }
            }
        }

        if (roomInfo.getBlackHouse() == 0) {//不是黑屋
            // Both PK views are hidden first. The record then shows only for a success count of at
            // least 3: "2" stays hidden, "5" shows " 5" with a leading space, and "12" shows "12".
            // succnum must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            VisibilityUtils.setVisibilityPair(pkPunishmentIcon, pkRecordText, View.GONE);
            if (roomInfo.getBhouse() != null && !TextUtils.isEmpty(roomInfo.getBhouse().getSuccnum())) {
                int num = Integer.valueOf(roomInfo.getBhouse().getSuccnum());
                if (num >= 3) {
                    VisibilityUtils.setVisibility2(pkRecordText, View.VISIBLE);
                    if (Integer.valueOf(roomInfo.getBhouse().getSuccnum()) >= 10) {
                        VisibilityUtils.setHtmlText(pkRecordText, roomInfo.getBhouse().getSuccnum() + "");
                    } else {
                        VisibilityUtils.setHtmlText(pkRecordText, " " + roomInfo.getBhouse().getSuccnum() + "");
                    }
                }
            }
        } else {//黑屋玩家
            // Only the punishment icon is turned on; the record text keeps whatever visibility it
            // already had.
            VisibilityUtils.setVisibility2(pkPunishmentIcon, View.VISIBLE);
        }
        // bindAnchorInfo runs last because its head-frame step reads the pkRecordText visibility
        // set above.
        setGuardView(roomInfo);
        bindAnchorInfo(roomInfo);
    }

    public void bindAnchorInfo(RoomInfo roomInfo) {
        // Binds nothing unless all four name, coin and fans views exist. Room types other than 8
        // and 10 fill the standard anchor header; types 8 and 10 fill the voice header from the
        // mic info.
        if (liveAnchorNameView == null || anchorNameText == null || anchorCoinNewText == null || anchorFansText == null)
            return;
        if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
            anchorNameText.setText(roomInfo.getNickname());
            setHotPrice(roomInfo.getHotprice());

            // The fans text uses the user count from the fragment's RoomInfo, not from the
            // argument.
            if (liveFragment != null) {
                if (context != null)
                    anchorFansText.setText(context.getResources().getString(R.string.mb_liveroom_anchorinfo, liveFragment.getRoomInfo().getUsercount() + ""));
            }
            if (roomInfo.isfollow()) {
                addAttentionView.setVisibility(View.GONE);
            } else {
                addAttentionView.setVisibility(View.VISIBLE);
            }
            LogUtil2.log("111", "showFollowPop: ");
            if (context != null && anchorAvatarView != null) {
                ImageLoader.displayImage(context, roomInfo.getHeadimage(), anchorAvatarView);
            }
            // The love fans entry needs both a follow and signed equal to 1.
            if (roomInfo.isfollow() && roomInfo.getSigned() == 1) {
                loveFansLayout.setVisibility(View.VISIBLE);
            } else {
                loveFansLayout.setVisibility(View.GONE);
            }
            // The right button container is hidden only when both the add-attention view and the
            // love fans layout are gone. updateFollowLayout can then override this for voice
            // rooms.
            if (addAttentionView.getVisibility() == View.GONE && loveFansLayout.getVisibility() == View.GONE) {
                ViewUtils.setGone(rightButtonLayout);
            } else {
                ViewUtils.setVisible(rightButtonLayout);
            }
            updateFollowLayout(roomInfo);
        } else {

            // getVoiceMicInfo must be non-null in this branch.
            String mMicName = roomInfo.getVoiceMicInfo().getMicNickname();
            // An empty mic nickname or the string "0" shows a placeholder name and hides the
            // follow button. Otherwise the follow button shows unless isFollow is 1.
            if (!TextUtils.isEmpty(mMicName) && !mMicName.equals("0")) {
                liveAnchorNameView.setText(roomInfo.getVoiceMicInfo().getMicNickname());
                soundsAttentionView.setVisibility(roomInfo.getVoiceMicInfo().getIsFollow() == 1 ? View.GONE : View.VISIBLE);
            } else {
                liveAnchorNameView.setText("暂无主播");
                VisibilityUtils.setVisibility2(soundsAttentionView, View.GONE);
            }
            if (liveFragment != null) {
                if (context != null) {
                    fansCountText.setText(context.getResources().getString(R.string.mb_liveroom_anchorinfo, liveFragment.getRoomInfo().getUsercount() + ""));
                }
            }
            // The hot price is written raw here, whereas the other branch goes through
            // setHotPrice.
            fansValueText.setText(roomInfo.getHotprice() + "");
        }
        // The head frame is applied only while the PK record is hidden. HeadBoxView is created
        // once, after the avatar is sized to 38 dp with a head frame or 30 dp without one. Later
        // calls only reload the frame image, so the first size stays.
        if (pkRecordText.getVisibility() != View.VISIBLE) {
            if (headBoxView == null && context != null && anchorAvatarView != null) {
                // The cast requires the avatar's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) anchorAvatarView.getLayoutParams();
                if (!TextUtils.isEmpty(roomInfo.getHeadframe())) {
                    layoutParams.width = CommonUtil.dpToPx(context, 38);
                    layoutParams.height = CommonUtil.dpToPx(context, 38);
                } else if (TextUtils.isEmpty(roomInfo.getHeadframe())) {
                    layoutParams.width = CommonUtil.dpToPx(context, 30);
                    layoutParams.height = CommonUtil.dpToPx(context, 30);
                }
                anchorAvatarView.setLayoutParams(layoutParams);
                headBoxView = new HeadBoxView(context);
                headBoxView.setHeadImage(anchorAvatarView);
            }
            if (headBoxView != null) {
                headBoxView.loadBoxImage(roomInfo.getHeadframe());
            }
        }
    }


    public void startLoveFansAnimation() {
        if (loveFansIcon != null) {
            loveFansIcon.setImageResource(R.drawable.lovefans_anim);
            // The lovefans_anim drawable must be an AnimationDrawable. It is kept in
            // loveFansAnimation so stopLoveFansAnimation can stop it.
            loveFansAnimation = (AnimationDrawable) loveFansIcon.getDrawable();
            loveFansAnimation.start();
        }
    }

    public void setFollowState(boolean followState) {
        // Following shows love fans and makes the add button INVISIBLE, so it keeps its space,
        // rather than GONE. Unfollowing swaps the two back.
        if (followState) {
            loveFansIcon.setImageResource(R.drawable.mblive_lovefans_icon);
            loveFansLayout.setVisibility(View.VISIBLE);
            addAttentionView.setVisibility(View.INVISIBLE);
        } else {
            loveFansLayout.setVisibility(View.GONE);
            addAttentionView.setVisibility(View.VISIBLE);
        }
    }


    void updateFollowLayout(RoomInfo info) {
        // Applies only to rooms that RoomUtils.isVoiceRoom accepts and that have a guard banner.
        // The banner is hidden, and the right button container shows for unfollowed rooms whose
        // type is not 19.
        if (liveFragment != null && liveFragment.getRoomInfo() != null && RoomUtils.isVoiceRoom(liveFragment.getRoomInfo().getRoomType())) {
            if (guardBannerView != null) {
                guardBannerView.setVisibility(View.GONE);
                if (info != null) {
                    if (!info.isfollow() && info.getRoomType() != 19) {
                        ViewUtils.setVisible(rightButtonLayout);
                    } else {
                        ViewUtils.setGone(rightButtonLayout);
                    }
                }
            }
        }
    }

    public void hideLoveFansHint(final Activity context, boolean isFullScreen) {
        // Skipped in full screen. Otherwise lovefans_out plays on the hint layout, and
        // LoveFansAnimListener receives this instance and the Activity.
        if (isFullScreen || context == null)
            return;
        loveFansOutAnim = AnimationUtils.loadAnimation(context, R.anim.lovefans_out);
        loveFansOutAnim.setAnimationListener(new LoveFansAnimListener(this, context));
        loveFansHintLayout.startAnimation(loveFansOutAnim);
    }

    /**
     * Counts up to 10000 are returned as they are. Larger counts become ten-thousands with two
     * truncated digits and a w suffix: 123456 gives a=12, b=3456, c=3, d=4, so "12.34w", and 10001
     * gives "1.00w".
     */
    public String formatCount(long count) {
        if (count <= 10000) {
            return String.valueOf(count);
        }
        long a = count / 10000;
        long b = count % 10000;
        long c = b / 1000;
        long d = b % 1000 / 100;
        return a + "." + c + d + "w";
    }

    /**
     * Nulls the fragment, context, root and several views, so methods that check them return early
     * afterwards. It also cancels the follow animators, which stay assigned.
     */
    public void release() {
        releaseResources();
        if (liveFragment != null)
            liveFragment = null;
        if (context != null)
            context = null;
        if (rootView != null)
            rootView = null;
        if (guardBannerView != null)
            guardBannerView = null;
        if (liveInfoLayout != null) {
            liveInfoLayout = null;
        }
        if (rightButtonLayout != null) {
            rightButtonLayout = null;
        }
        if (soundsAnchorInfoView != null) {
            soundsAnchorInfoView = null;
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        if (extraAnimator1 != null) {
            extraAnimator1.cancel();
        }
        if (extraAnimator2 != null) {
            extraAnimator2.cancel();
        }
        if (liveAnchorInfoLayout != null)
            liveAnchorInfoLayout = null;
    }

    public void releaseResources() {
    }


}
