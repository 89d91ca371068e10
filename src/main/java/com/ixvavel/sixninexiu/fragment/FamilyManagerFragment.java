/*
 * Drives the family management screen. Each settings row opens SubPageActivity with a
 * sub-fragment, the family id and a type or member-type string. The bottom button asks, through a
 * confirm dialog, whether to dissolve or leave the family. Views are bound in onCreateView, then
 * onActivityCreated reads the arguments and hides or relabels rows by member type, so the views
 * must exist before the arguments are applied. A row is disabled when it opens a page and enabled
 * again in onResume, which also reloads the applicant list each time the screen returns. Requests
 * use the shared NSAsyncHttpClient with the current user's token and report to handlers that are
 * given this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;

/**
 * 家族管理界面
 */
public class FamilyManagerFragment extends BaseFragment implements View.OnClickListener {



    private static final String TAG = "FamilyManagerFragment";
    private RelativeLayout auditLayout = null;

    private RelativeLayout noticeLayout = null;

    private RelativeLayout posterLayout = null;

    private RelativeLayout introduceLayout = null;
    private RelativeLayout managerLayout = null;
    private TextView dissolveView = null;
    private TextView titleView = null;
    private TextView rightTextView = null;
    /**
     * Parsed from the mtype argument. Values 4 and 5 change the visible rows and the confirm text,
     * and onResume can overwrite the value with 5.
     */
    int memberType;
    String familyId;
    private String userId;
    private NSAsyncHttpClient requestHelper = null;
    RelativeLayout memberTitleLayout;
    ImageView auditDot;
    /**
     * Created and shown by loadHonorList. It is package-visible, so other classes in this package
     * that are given this fragment can reach it.
     */
    Dialog loadingDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audit:{
                if(getActivity() != null){
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyManagerAuditFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mtype",String.valueOf(memberType));
                    bundle.putString("fid",familyId);
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                    // Disabling the row blocks a second launch from repeated taps until onResume
                    // enables it again.
                    auditLayout.setEnabled(false);
                }
                break;

            } case R.id.notice:{
                if(getActivity() != null){
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyEditFragment.class);
                    Bundle bundle = new Bundle();
                    // The notice, poster and introduce rows open the same FamilyEditFragment and
                    // differ only by type "1", "2" or "3" in the bundle.
                    bundle.putString("type","1");
                    bundle.putString("fid",familyId);
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                    noticeLayout.setEnabled(false);
                }
                break;

            } case R.id.poster:{
                if(getActivity() != null){
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyEditFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type","2");
                    bundle.putString("fid",familyId);
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                    posterLayout.setEnabled(false);
                }
                break;

            } case R.id.introduce:{
                if(getActivity() != null){
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyEditFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type","3");
                    bundle.putString("fid",familyId);
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                    introduceLayout.setEnabled(false);
                }
                break;

            } case R.id.manager:{
                if(getActivity() != null){
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", FamilyManagerMemberFragment.class);
                    Bundle bundle = new Bundle();
                    // Like the audit row, this passes memberType as a string under mtype, the same
                    // form this fragment reads from its own arguments.
                    bundle.putString("mtype",""+memberType);
                    bundle.putString("fid",familyId);
                    intent.putExtra("bundle", bundle);
                    getActivity().startActivity(intent);
                    managerLayout.setEnabled(false);
                }
                break;

            } case R.id.member_title:{
                // The member title row loads the honor list instead of opening a page directly.
                loadHonorList();
                break;

            }  case R.id.dissolve:{
                // Any member type other than 4 or 5 gets the dissolve prompt, and types 4 and 5
                // get the leave prompt. Which request follows depends on DialogCallback.
                if (memberType!=4&&memberType!=5){
                    Log.i(TAG, "解散家族对话框");
                    showConfirmDialog("您确定要解散家族吗?");

                }else{
                    showConfirmDialog("您确定要退出家族吗?");

                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(contentView);
        return contentView;
    }

    /**
     * 退出家族
     */
    final void leaveFamily() {
        // Sends fid and the token as parameters of a GET request. The reply goes to
        // FamilyQuitResponseHandler.
        NSRequestParams params = new NSRequestParams();
        String apiUrl = "https://api.liveshow.example/family/family/leavefamily";
        params.put("fid", familyId);
        params.put("token", AppGlobals.currentUser.getToken());
        requestHelper.getWithParams(apiUrl, params, new FamilyQuitResponseHandler(this));
    }

    /**
     * 解散家族
     */
    final void signOutFamily() {
        NSRequestParams params = new NSRequestParams();
        // Unlike leaveFamily, the token travels in the URL, while fid and the user id go in the
        // POST body.
        String apiUrl = "https://api.liveshow.example/family/familyManage/signoutFamily?token="+AppGlobals.currentUser.getToken();
        params.put("fid", familyId);
        params.put("id", userId);
        Log.i(TAG, "解散家族id"+userId);
        requestHelper.postParams(apiUrl, params, new FamilyApplyResponseHandler(this));
    }

    /**
     * 加载申请人列表
     */
    private void loadApplyList(){
        // Called from every onResume, so the applicant list is fetched again each time this screen
        // comes back to the front.
        String apiUrl = "https://api.liveshow.example/family/familyManage/applyLists?token="+AppGlobals.currentUser.getToken();
        NSRequestParams params = new NSRequestParams();
        params.put("fid", familyId);
        params.put("per_page", "0");
        requestHelper.postParams(apiUrl, params, new FamilyApplyListResponseHandler(this));
    }

    private void initArguments() {
        // requestHelper is set only here, so leaveFamily, signOutFamily and loadApplyList need
        // onActivityCreated to have run first.
        requestHelper = NSAsyncHttpClient.getInstance();
        Bundle bundle = getArguments();
        // getArguments must not be null, and parseInt throws NumberFormatException if mtype is
        // missing or not a number.
        memberType = Integer.parseInt(bundle.getString("mtype"));
        familyId = bundle.getString("fid");
        userId =bundle.getString("id");
        // Type 4 hides the notice, poster, introduce and member title rows and relabels the
        // button. Type 5 only relabels the button. Other types keep every row and the original
        // label.
        if (memberType == 4) {
        noticeLayout.setVisibility(View.GONE);
        posterLayout.setVisibility(View.GONE);

      introduceLayout.setVisibility(View.GONE);
            memberTitleLayout.setVisibility(View.GONE);
            dissolveView.setText("退出家族");
        } else if(memberType==5){
            dissolveView.setText("退出家族");
        }
    }
    //家族称号
    protected void loadHonorList() {
        // The row stays disabled until the next onResume, so repeated taps cannot start parallel
        // honor requests.
        memberTitleLayout.setEnabled(false);

        loadingDialog = AppUtils.createLoadingDialog(getActivity(),"加载中...",true);
        loadingDialog.show();


        // This uses the shared client directly rather than requestHelper; both come from
        // NSAsyncHttpClient.getInstance.
        NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String apiUrl = "https://api.liveshow.example/family/familyManage/honorList?token="+ AppGlobals.currentUser.getToken();
        params.put("fid","" + familyId);
        asyncHttpClient.postParams(apiUrl, params, new FamilyHonorHandler(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        auditLayout.setEnabled(true);
        noticeLayout.setEnabled(true);
        posterLayout.setEnabled(true);

        introduceLayout.setEnabled(true);
        managerLayout.setEnabled(true);
        memberTitleLayout.setEnabled(true);
        // When the static flag on FamilyManagerMemberFragment is set, memberType becomes 5 and the
        // flag is cleared so it acts once. Rows and the button label set in initArguments are not
        // applied again here.
        if(FamilyManagerMemberFragment.needRefresh){
            memberType=5;
            FamilyManagerMemberFragment.needRefresh=false;
        }
        loadApplyList();

        if (!memberTitleLayout.isEnabled()){
            memberTitleLayout.setEnabled(true);
        }

    }


    /**
     * 初始化子界面，可在这里初始化
     */
    private void initViews(View contentView) {
        titleView = contentView.findViewById(R.id.title);
        titleView.setText(R.string.family_manager);

        rightTextView = contentView.findViewById(R.id.right_tv);
        rightTextView.setVisibility(View.GONE);

        auditLayout = contentView.findViewById(R.id.audit);
        AppUtils.resetView(auditLayout );
        auditLayout.setOnClickListener(this);
        noticeLayout = contentView.findViewById(R.id.notice);
        AppUtils.resetView(noticeLayout );
        noticeLayout.setOnClickListener(this);
        posterLayout = contentView.findViewById(R.id.poster);
        AppUtils.resetView(posterLayout );
        posterLayout.setOnClickListener(this);
        introduceLayout = contentView.findViewById(R.id.introduce);
        AppUtils.resetView(introduceLayout );
        introduceLayout.setOnClickListener(this);
        managerLayout = contentView.findViewById(R.id.manager);
        AppUtils.resetView(managerLayout);
        managerLayout.setOnClickListener(this);
        memberTitleLayout = contentView.findViewById(R.id.member_title);
        AppUtils.resetView(memberTitleLayout);
        memberTitleLayout.setOnClickListener(this);
        dissolveView = contentView.findViewById(R.id.dissolve);
        AppUtils.resetView(dissolveView );
        dissolveView.setOnClickListener(this);
        auditDot = contentView.findViewById(R.id.family_audit_dot);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
      return inflater.inflate(R.layout.family_manager_layout,null);
    }

    /**
     * 显示对话框
     */
    private void showConfirmDialog(String content) {
        // The dialog's buttons are handled by DialogCallback, which receives this fragment.
        AppUtils.showLiveCommonDialogStyle1(getActivity(), "确定", "取消", content, AppConfig.CONFIRM_DIALOG_TYPE, false, new DialogCallback(this));
    }
}
