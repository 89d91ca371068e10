/*
 * Shows one family's detail page for the current user. The family summary and a myFamily flag come
 * from the arguments, and a detail request runs on every resume and on state-view retry.
 * bindDetail fills the header, leader, introduction, anchor and member rows from the result, then
 * calls bindUserFamily. Together they set applying, inFamily, isManager and memberType, which
 * handleJoinClick reads to pick manage, exit, cancel-application or apply. Section taps open
 * SubPageActivity with a fragment class and a bundle. initData and initEvents use views that
 * initView looks up, so initView must run before them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.AnchorPreviewAdapter;
import com.ixvavel.sixninexiu.adapter.MemberListAdapter;
import com.ixvavel.sixninexiu.bean.FamilyDetailData;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.bean.FamilyInfoData;
import com.ixvavel.sixninexiu.bean.UserFamilyDataInfoData;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.NumberUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.xjj.R;

/**
 * Serves as the click listener for the header and section views, and as the state view's retry
 * listener, whose callback lands in onRefreshView.
 */
public class FamilyDetailFragment extends BaseFragment implements View.OnClickListener, StateView.OnRetryListener {

    private RippleImageButton leftButton;
    private TextView titleView;
    private View lineShadow;
    /**
     * While false, loadDetail shows the loading state before requesting. It is package-visible, so
     * other classes in this package can set it.
     */
    boolean dataLoaded;

    private RatioImageView coverImage;
    private TextView nameView;
    private TextView describeView;
    private ImageView headImage;

    private FrameLayout familyLayout;
    private FrameLayout richLayout;
    private FrameLayout joinLayout;

    private LinearLayout anchorLayout;
    private RecyclerView anchorList;

    private ImageView patriarchHead;
    private TextView patriarchDescribe;

    private LinearLayout memberLayout;
    private RecyclerView memberList;

    private TextView introductionView;
    private SmartRefreshLayout refreshLayout;

    TextView joinStatusView;//加入状态
    StateView stateView;

    private Dialog loadingDialog;
    private String familyInfoId;
    /**
     * Comes from the user's family info (mtype), or is forced to "5" in onResume. openManage
     * forwards it as "mtype".
     */
    private String memberType;
    /**
     * Set only in bindDetail, from the response's isApply value, and kept false when myFamily is
     * true.
     */
    boolean applying;//是否在申请中
    /**
     * Argument flag. When true, applying stays false and a join tap only shows a toast instead of
     * applying.
     */
    private boolean myFamily;

    /**
     * Family summary from the arguments. It supplies familyId and the fid for the section pages,
     * and those pages do not open while it is null.
     */
    private FamilyHallInfo familyHallInfo;

    private boolean isManager;
    /**
     * Stays null when no familyHallInfo was passed; the detail and apply requests then receive
     * null.
     */
    private String familyId;

    private AnchorPreviewAdapter anchorAdapter;
    private MemberListAdapter memberAdapter;
    /**
     * Set by bindUserFamily; true when the response carries a non-empty family id for the user.
     */
    boolean inFamily;

    @Override
    public int setLayoutId() {
        return com.ixvavel.sixninexiu.R.layout.fragment_discovery_family_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setText("家族详情");
        lineShadow.setVisibility(View.VISIBLE);
        // Hidden until bindDetail has bound a response, so the empty layout is never shown.
        refreshLayout.setVisibility(View.GONE);
        if (getArguments() != null) {
            // Overwrites the field only when the argument exists, so a missing key leaves it null.
            if (getArguments().getSerializable("familyHallInfo") != null) {
                familyHallInfo = (FamilyHallInfo) getArguments().getSerializable("familyHallInfo");
            }
            myFamily = getArguments().getBoolean("myFamily");
        }
        if (familyHallInfo != null) {
            familyId = familyHallInfo.getFid();
        }
        anchorAdapter = new AnchorPreviewAdapter();
        // Both previews scroll horizontally inside the page.
        anchorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        anchorList.setAdapter(anchorAdapter);
        memberAdapter = new MemberListAdapter();
        memberList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        memberList.setAdapter(memberAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        leftButton.setOnClickListener(this);
        describeView.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        richLayout.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        anchorLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        // Pull-to-refresh and load-more are off; reloading happens through onResume and the state
        // view's retry.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        stateView.setOnRefreshListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        leftButton = mRootView.findViewById(R.id.left_btn);
        titleView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
        lineShadow = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow);
        coverImage = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_cover);
        nameView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_name);
        describeView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_describe);
        headImage = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_head);
        familyLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_family);
        richLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_rich);
        joinLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.fl_join);
        anchorLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_anchor);
        anchorList = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.rv_anchor);
        patriarchHead = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_patriarch_head);
        patriarchDescribe = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_patriarch_describe);
        memberLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_member);
        memberList = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.rv_member);
        introductionView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_introduction);
        joinStatusView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_is_family);
        stateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void onClick(View view) {
        // Drops rapid repeat taps, so one tap cannot open a page twice or send two apply requests.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_btn:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case com.ixvavel.sixninexiu.R.id.tv_describe:
                openDescribe();
                break;
            case com.ixvavel.sixninexiu.R.id.fl_family:
                openFamilyInfo();
                break;
            case com.ixvavel.sixninexiu.R.id.fl_rich:
                openRichList();
                break;
            case com.ixvavel.sixninexiu.R.id.fl_join:
                handleJoinClick();
                break;
            case com.ixvavel.sixninexiu.R.id.ll_anchor:
                openAnchorList();
                break;
            case com.ixvavel.sixninexiu.R.id.ll_member:
                openMemberList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshView() {
        loadDetail();
    }

    private void loadDetail() {
        // The full loading state appears only before the first data, so later reloads (each
        // onResume) keep the current content on screen.
        if (!dataLoaded) {
            stateView.showLoadingView();
        }
        // The result goes to FamilyDetailCallback, which holds this fragment.
        ZalvoTiaRequestApi.getInstance().getFamilyInfo(familyId, new FamilyDetailCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag on FamilyManagerMemberFragment. It is cleared right after use, so
        // memberType is reset to "5" once per raised flag.
        if (FamilyManagerMemberFragment.needRefresh) {
            memberType = String.valueOf(5);
            FamilyManagerMemberFragment.needRefresh = false;
        }
        loadDetail();
    }

    private void handleJoinClick() {
        // Decision table: in a family as manager opens management; in a family as non-manager
        // confirms exit (1); pending application confirms cancelling it (3); otherwise apply (2).
        // For example, with inFamily false, applying false, myFamily false and a signed-in user,
        // submitRequest(2) runs.
        if (inFamily) {
            if (isManager) {//管理家族
                openManage();
            } else {//退出家族
                showConfirmDialog(getActivity(), 1);
            }
        } else {
            if (applying) {//离开家族申请
                showConfirmDialog(getActivity(), 3);
            } else {
                // The join label can still show here when the user has a family elsewhere, so the
                // request is refused locally.
                if (myFamily){
                    ToastUtils.showToast("你已有家族啦，不能申请其他家族");
                }else {
                    // Without a signed-in user the login flow opens instead, and only while the
                    // activity is alive.
                    if (AppGlobals.currentUser != null) {
                        submitRequest(2);
                    } else if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.initLoginHelperWithType(getActivity(), 0);
                    }
                }
            }
        }
    }

    /**
     * The loading dialog appears before the request. The same type goes to the server call and to
     * FamilyApplyCallback.
     */
    final void submitRequest(int type) {
        showLoading();
        ZalvoTiaRequestApi.getInstance().applyFamilyAction(familyId, type, new FamilyApplyCallback(this, type));
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created only on the first call. Every call shows it when it is not already
     * showing.
     */
    public void showLoading() {
        // Without an attached activity no dialog is created, and the call shows nothing.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = AppUtils.createLoadingDialog(getActivity(), "加载中...", true);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void openManage() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyManagerFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("mtype", memberType);
        bundle.putString("fid", familyId);
        // familyInfoId stays null until bindDetail has seen family info, so the manager page can
        // get a null id.
        bundle.putString("id", familyInfoId);
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    /**
     * openAnchorList, openRichList and openMemberList differ only in the fragment class; each
     * passes just the fid.
     */
    private void openAnchorList() {
        if (getActivity() == null || familyHallInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyAnchorFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", familyHallInfo.getFid());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    private void openRichList() {
        if (getActivity() == null || familyHallInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyHonourFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", familyHallInfo.getFid());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    private void openMemberList() {
        if (getActivity() == null || familyHallInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyMemberFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", familyHallInfo.getFid());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the rich ranking page and additionally passes the family badge.
     */
    private void openFamilyInfo() {
        if (getActivity() == null || familyHallInfo == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", RankFamilyRichFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("fid", familyHallInfo.getFid());
        bundle.putString("fbadge", familyHallInfo.getFbadge());
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }

    private void openDescribe() {
        if (getActivity() == null || describeView == null) {
            return;
        }
        // Passes whatever text is on screen, which is the placeholder notice when the family has
        // none.
        String content = describeView.getText().toString();
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyDetailIntroduceFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        intent.putExtra("bundle", bundle);
        getActivity().startActivity(intent);
    }


    /**
     * method picks the message (1 exit, 2 applied, 3 cancel application) and is forwarded to
     * TypedConfirmCallback. handleJoinClick, the only caller in this class, passes 1 or 3.
     */
    private void showConfirmDialog(Context context, int method) {
        String msg = null;
        switch (method) {
            case 2:
                msg = "您的申请已提交，申请结果会以\r\n系统消息的方式告知您";
                break;
            case 1:
                msg = "您真的要退出家族吗？";
                break;
            case 3:
                msg = "您真的要退出申请吗？";
                break;
            // Any other value leaves msg null and still shows the dialog.
            default:
                break;
        }
        AppUtils.showKnowCommonDialog(context, msg, AppConfig.dialogConfirmType, new TypedConfirmCallback(this, method));
    }

    /**
     * resulyInfo and its data must be non-null, because both are dereferenced without checks.
     */
    void bindDetail(FamilyDetailResulyInfo resulyInfo) {
        FamilyDetailData data = resulyInfo.getData();
        if (data.getFamilyInfo() != null) {
            FamilyInfoData infoData = resulyInfo.getData().getFamilyInfo();
            familyInfoId = infoData.getId();
            nameView.setText(!TextUtils.isEmpty(infoData.getFname()) ? infoData.getFname() : "");
            // An empty notice shows placeholder text, which openDescribe then forwards as the
            // content.
            describeView.setText(!TextUtils.isEmpty(infoData.getFnotic()) ? infoData.getFnotic() : "还没有家族公告哦~");
            ImageLoader.loadUrlRoundedBlur(getActivity(), infoData.getFbackground(), coverImage);
            ImageLoader.loadHeadImage(getActivity(), infoData.getFbackground(), headImage);
        }
        if (data.getLeaderInfo() != null) {
            patriarchDescribe.setText(!TextUtils.isEmpty(data.getLeaderInfo().getNickname()) ? data
                    .getLeaderInfo().getNickname() : "");
            ImageLoader.loadHeadImage(getActivity(), data.getLeaderInfo().getHeadimage(), patriarchHead);
        }
        if (data.getFamilyInfo() != null) {
            introductionView.setText(!TextUtils.isEmpty(data.getFamilyInfo().getFdesc()) ? data
                    .getFamilyInfo().getFdesc() : "暂无简介哦~");
        }
        // isApply is compared as a string, so any value other than "0" (for example 1) counts as a
        // pending application. With myFamily true, the join label is always shown.
        if (!TextUtils.equals(String.valueOf(resulyInfo.getData().getIsApply()), "0") && !myFamily) {
            applying = true;
            joinStatusView.setText(com.ixvavel.sixninexiu.R.string.family_exit_apply);
        } else {
            applying = false;
            joinStatusView.setText(com.ixvavel.sixninexiu.R.string.family_join);
        }

        // Runs after the label above is set, so a member or manager label replaces the join or
        // exit-apply label. When user info is absent, inFamily and isManager keep their previous
        // values.
        if (resulyInfo.getData().getUserFamilyinfo() != null) {
            bindUserFamily(resulyInfo.getData().getUserFamilyinfo());
        }
        // Lists are replaced only with non-empty results, so an empty response keeps the previous
        // items.
        if (data.getAnchorList() != null && data.getAnchorList().size() > 0) {
            anchorAdapter.setItems(data.getAnchorList());
        }
        if(data.getMemberList() != null && data.getMemberList().size() > 0){
            memberAdapter.setItems(data.getMemberList());
        }
        // Content and the scroll container become visible only after binding, matching the GONE
        // set in initData.
        stateView.showContentView();
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A non-empty fid means the user belongs to a family; memberType takes its mtype.
     */
    private void bindUserFamily(UserFamilyDataInfoData infoData) {
        if (!TextUtils.isEmpty(infoData.getFid())) {
            memberType = infoData.getMtype();
            // Member types 4 to 6 count as managers. For example, "5" shows the manage label and
            // "2" shows the exit label.
            if (NumberUtil.toInt(memberType) > 3 && NumberUtil.toInt(memberType) <= 6) {
                joinStatusView.setText(com.ixvavel.sixninexiu.R.string.family_detail_manage);
                inFamily = true;
                isManager = true;
            } else {
                inFamily = true;
                isManager = false;
                joinStatusView.setText(com.ixvavel.sixninexiu.R.string.family_exit);
            }
        } else {//没有家族
            inFamily = false;
        }
    }
}
