/*
 * Shows a live room's guard list and the current user's own guard panel. onActivityCreated reads
 * the list, the user's GuardInfo and the anchor uid from the arguments, counts online guards, then
 * calls initViews, which binds the list, picks the open or renew panel and fills the user's guard
 * details. The root view is inflated once and kept in rootView, which initViews depends on. Both
 * pay buttons only broadcast "act_guard_pay_dialog" and leave the dialog to whoever receives it.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.GuardAdapter;
import com.ixvavel.sixninexiu.bean.GuardEntity;
import com.ixvavel.sixninexiu.bean.GuardInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 守护列表
 */
@SuppressLint("SimpleDateFormat")
public class GuardListFragment extends BaseSimpleBroadcastFragment {
    /**
     * Inflated once in onCreateView and returned again on later calls; initViews sets it visible.
     */
    private View rootView;
    private ConstraintLayout openLayout;
    private ConstraintLayout renewLayout;
    private TextView nameView;
    private TextView growUpView;
    private TextView expireTimeView;
    private ImageView levelView;
    private RoundTextView guardButton;

    private List<GuardEntity> guardList;
    private RecyclerView guardListView;
    /**
     * True when the anchor uid in the arguments equals the logged-in user's uid; showLayout then
     * keeps both panels hidden.
     */
    private Boolean isSelf = false;
    private GuardInfo guardInfo;
    private LiveFloatContentManager listener;
    private int onlineCount = 0;

    /**
     * Counts entries whose online flag is 1. It resets onlineCount to zero before counting,
     * and must run before initViews, which prints the count.
     */
    private void countOnline(List<GuardEntity> list) {
        onlineCount = 0;
        // A null list skips the loop, leaving the count at 0.
        for (int i = 0; list != null && i < list.size(); i++) {
            int online = list.get(i).getOnline();
            if (online == 1) {
                onlineCount++;
            }
        }
    }

    /**
     * Null-safe; the view is set GONE first, and the bottom-out animation is then played on it.
     */
    private void hideLayout(ConstraintLayout hideLayout) {
        if (hideLayout != null) {
            hideLayout.setVisibility(View.GONE);
            hideLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_bottom_out));
        }
    }

    /**
     * When isSelf is true the panel is forced GONE with no animation. Because the caller also
     * hides the other panel, the anchor sees neither the open panel nor the renew panel.
     */
    private void showLayout(ConstraintLayout showLayout)
    {
        if (showLayout != null) {
            if (isSelf) {
                showLayout.setVisibility(View.GONE);
            } else {
                showLayout.setVisibility(View.VISIBLE);
                showLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.view_bottom_in));
            }
        }
    }
    private StateView stateView;
    private void initViews(View view) {
        // When nobody is logged in nothing is bound and rootView keeps its inflated visibility.
        if (AppGlobals.currentUser == null) {//当前未登录
            return;
        }
        guardListView = (RecyclerView) view.findViewById(R.id.mbop_guard_list_lv);
        ConstraintLayout llGuardListView = view.findViewById(R.id.ll_guard_list_View);
        onlineNumView = view.findViewById(R.id.tv_online_num);
        // Shows online count over list size, e.g. "(3/10)"; a null list shows "(0/0)".
        onlineNumView.setText("(" + onlineCount + "/" + (guardList == null ? 0 : guardList.size()) + ")");
        stateView=view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        //解决ll_guard_list_View底下的View，拦截点击事件
        llGuardListView.setOnClickListener(v -> {
        });
        // Integer division runs before the multiply, so the cap is three quarters of the long side
        // plus 30dp. For example, a long side of 1600 at density 3 gives 400*3 + 90 = 1290 px. The
        // list is 497dp, which is 1491 px, so it gets clamped to 1290.
        int screenHeight = AppGlobals.getLongSide(getActivity()) / 4 * 3 + CommonUtil.dpToPx(getActivity(), 30.0F);
        int guardHeight = CommonUtil.dpToPx(getActivity(), 497.0F);
        if (guardHeight > screenHeight) {
            ViewGroup.LayoutParams layoutParams = llGuardListView.getLayoutParams();
            layoutParams.height = screenHeight;
            llGuardListView.setLayoutParams(layoutParams);
        }
        rootView.setVisibility(View.VISIBLE);
        GuardAdapter adapter = new GuardAdapter(getActivity(), guardList);
        guardListView.setAdapter(adapter);
        guardListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null or empty list shows the empty state. The title count is only rewritten when there
        // is at least one guard.
        if (guardList != null&&guardList.size()>0) {
            if (stateView != null) {
                stateView.showContent();
            }
            TextView tvGuardList = view.findViewById(R.id.guard_list_title);
            tvGuardList.setText("守护（" + guardList.size() + "）");
        }
        else{
            if (stateView != null) {
                stateView.showEmpty("主播暂无守护",R.drawable.guard_empty);
            }
        }

        guardButton = (RoundTextView) view.findViewById(R.id.btn_guard);
        // The open and renew buttons send the same action, so the pay dialog does not know which
        // panel was tapped.
        guardButton.setOnClickListener((v) -> {
            BroadcastHelper.getInstance().sendAction("act_guard_pay_dialog");
        });
        View guardRenewBtn = view.findViewById(R.id.renew);
        guardRenewBtn.setOnClickListener((v) -> {
            BroadcastHelper.getInstance().sendAction("act_guard_pay_dialog");
        });

        openLayout = (ConstraintLayout) view.findViewById(R.id.openLayout);
        renewLayout = (ConstraintLayout) view.findViewById(R.id.reNewLayout);
        nameView = (TextView) view.findViewById(R.id.myName);
        growUpView = (TextView) view.findViewById(R.id.growUpData);
        expireTimeView = (TextView) view.findViewById(R.id.overTime);
        levelView = (ImageView) view.findViewById(R.id.iv_guard_level);
        view.findViewById(com.ixvavel.xjj.R.id.guardExplain).setOnClickListener(v -> {
            Intent mIntent = new Intent(getActivity(), AdvertiseActivity.class);
            // The URL is passed through resolveUrl before it is put into the intent, so the
            // configured domain replaces the literal one.
            String url = "https://www.liveapp.example/mobileapp/guard/guardExplain.html";
            DomainConfigManager configManager = DomainConfigManager.Companion.getInstance();
            url = configManager.resolveUrl(url);
            mIntent.putExtra("url", url);
            mIntent.putExtra("title", "守护说明");
            mIntent.putExtra("advertiseMentTitle", "守护说明");
            // noShare set to true asks AdvertiseActivity to open the page without sharing.
            mIntent.putExtra("noShare", true);
            startActivity(mIntent);
        });
        //根据守护状态，显示对应的按钮
        if (guardInfo == null) {
            // With no GuardInfo the user is not a guard, so the open panel is offered. Otherwise
            // the renew panel and the user's details are shown.
            showLayout(openLayout);
            hideLayout(renewLayout);

        } else {
            showLayout(renewLayout);
            hideLayout(openLayout);

            nameView.setText(AppGlobals.currentUser.getNickname());
            growUpView.setText("成长值：" + guardInfo.getUserExp());
            //判断是否已经过期
            if(guardInfo.getExpire_status() == 1){
                // An expire_status of 1 replaces the end date with the expired label.
                expireTimeView.setText("已过期");
            }else{
                // endtime is in seconds; multiplying by 1000L turns it into milliseconds in long
                // arithmetic before formatting.
                expireTimeView.setText("到期时间：" +  TimeUtils.longToString(guardInfo.getEndtime()*1000L,"yyyy年MM月dd日"));
            }


            // A result of 0 means no icon matches this gid and level pair, so the level image is
            // hidden instead.
            int resId = AppUtils.getGuardLevelIcon(guardInfo.getGid(), guardInfo.getExplevel());
            if (resId != 0) {
                levelView.setImageResource(resId);
                levelView.setVisibility(View.VISIBLE);
            } else {
                levelView.setVisibility(View.GONE);
            }
        }

        // UI 调整
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Same id as renewLayout, fetched again for the posted padding change.
        ConstraintLayout reNewLayout = view.findViewById(R.id.reNewLayout);
        // Posting defers the padding until after the view is attached. getContext is rechecked
        // because the fragment may be detached by then.
        reNewLayout.post(() -> {
            if (getContext() != null && reNewLayout != null) {
                // Padding is 10dp plus about 4.26% of the screen width. At 1080 px wide and
                // density 3 that is 30 + 46.05, which truncates to 76 px on every side.
                int paddingM = (int) (ViewFitterUtilKt.dpToPx(getContext(), 10) + screenWidth * 0.04263566f);
                reNewLayout.setPadding(paddingM, paddingM, paddingM, paddingM);
            }
        });

        if (AppGlobals.currentUser != null) {
            CircleImageFrameView avatarView = (CircleImageFrameView) view.findViewById(R.id.iv_guard_item);
            // Loads the 120-size avatar, showing the default head while loading and on error.
            ImageLoader.loadUrlWithPlaceholderAndError(getContext(),AppGlobals.currentUser.getAvatarUrl120(),avatarView, R.drawable.icon_head_default);
        }
    }

    private TextView onlineNumView;

    private int screenWidth = 0;

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments nothing is counted and initViews never runs.
        if (getArguments() != null) {
            Serializable guard_list = getArguments().getSerializable("guardList");
            Serializable guardInfo = getArguments().getSerializable("guardInfo");
            // Each value is only assigned when present, so a missing entry leaves the field null.
            if (guard_list != null) {
                this.guardList = (List<GuardEntity>) guard_list;
            }
            if (guardInfo != null) {
                this.guardInfo = (GuardInfo) guardInfo;
            }
            if (AppGlobals.currentUser != null) {
                // The uid is compared as a string. When nobody is logged in, isSelf keeps its
                // false default.
                this.isSelf = TextUtils.equals(getArguments().getString("anchorUid"), AppGlobals.currentUser.getUid() + "");
            }

            // Must run first: initViews prints onlineCount in its header.
            countOnline(guardList);
            // getView returns rootView here, which initViews needs to find its children.
            initViews(getView());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_guard_list_layout, null);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(LiveFloatContentManager listener) {
        this.listener = listener;
    }
}
