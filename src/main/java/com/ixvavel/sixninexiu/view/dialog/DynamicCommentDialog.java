/*
 * Shows the comments on one Dynamic in a bottom sheet and lets the user post comments or replies,
 * delete comments they may remove, open commenters' profiles, and open a report popup on long
 * press. The Dynamic travels in the fragment arguments. initViews reads it, decides whether the
 * current user owns it by comparing uids, builds the adapter and asks for page 0. Every load goes
 * through loadComments to the request API, with a callback that holds this dialog. selectedComment
 * is the reply target shared between the tap handlers and sendComment. A successful send updates
 * the count, clears the input, broadcasts the change and schedules a reload on mHandler.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.AnchorDynamicLoveAdapter;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.popwindow.CommentReportPopup;
import com.ixvavel.sixninexiu.view.popwindow.DynamicCommentInputPopup;

public class DynamicCommentDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener, OnRefreshLoadMoreListener, StateView.OnRetryListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Uid of the Dynamic's author, read from its info. It stays null when info is missing, and
     * then no viewer counts as owner. It also decides delete rights and goes out in the comment
     * broadcasts.
     */
    private String uid;
    /**
     * True only when the logged-in user's uid, as a string, equals uid. The adapter is built with
     * this value.
     */
    private boolean isOwner;
    /**
     * Report popup from the latest long press. It is dismissed and dropped in onDestroyView.
     */
    private CommentReportPopup popup;

    private RecyclerView commentList;
    private ImageView faceIcon;
    private TextView clickTv;
    EditText inputEdit;
    TextView commentCountTv;
    SmartRefreshLayout refreshLayout;
    StateView stateView;

    /**
     * Page requested on load more. Pull refresh, retry and reloads after a send or delete always
     * ask for page 0 instead.
     */
    int pageIndex;
    /**
     * Comment being replied to, or null for a top-level comment. sendComment passes whatever is
     * held here.
     */
    CommentData selectedComment;
    AnchorDynamicLoveAdapter adapter;

    private int commentOffset = 0;
    /**
     * Runs the delayed reload after a send. Its queue is cleared in onDestroyView.
     */
    private Handler mHandler = new Handler();

    private Dynamic dynamic;

    /**
     * Used by the framework when it re-creates the sheet, e.g. after a rotation; the Dynamic then
     * comes back from the arguments.
     */
    public DynamicCommentDialog() {
    }

    /**
     * Private, so instances come only from newInstance, which supplies the Dynamic this dialog
     * works on. It is kept in the arguments too, so a re-created sheet has it.
     */
    private DynamicCommentDialog(Dynamic dynamic) {
        this.dynamic = dynamic;
        Bundle args = new Bundle();
        args.putSerializable("dynamic", dynamic);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void bindContentView(View view) {
        // The refresh layout and state view ids come from the com.ixvavel.xjj R class, while the
        // other views use this app's R.
        refreshLayout = view.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        commentList = view.findViewById(R.id.comment_rv);
        stateView = view.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        faceIcon = view.findViewById(R.id.live_face_icon);
        inputEdit = view.findViewById(R.id.et_chat_input);
        clickTv = view.findViewById(R.id.tv_click);
        commentCountTv = view.findViewById(R.id.comment_count_tv);
        Activity context = getActivity();
        // The layout manager needs a context. Without an activity the sheet closes instead of
        // showing an unusable list.
        if(context != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            commentList.setLayoutManager(manager);
            // The list then does not pass its scrolling up as nested scroll to the enclosing
            // sheet.
            commentList.setNestedScrollingEnabled(false);
        } else {
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The Dynamic is read back from the arguments, so a sheet re-created through the public
        // constructor gets the same value. requireArguments throws if no arguments were set.
        dynamic = (Dynamic) requireArguments().getSerializable("dynamic");
        if (dynamic.getInfo() != null) {
            uid = dynamic.getInfo().getUid();
        }
        UserBase userBase = AppGlobals.currentUser;
        // TextUtils.equals tolerates a null uid. For example, uid "1024" and a current user with
        // getUid() 1024 mark the viewer as owner.
        if (userBase != null && TextUtils.equals(uid, String.valueOf(userBase.getUid()))) {
            isOwner = true;
        }

        if (dynamic != null) {
            commentCountTv.setText(dynamic.getReplynum() + "");
        }
        clickTv.requestFocus();
        Activity activity = getActivity();
        if(activity != null) stateView.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
        // The adapter starts with no data. Rows arrive through the load callback, and the last
        // argument lets the adapter know the viewer owns the Dynamic.
        adapter = new AnchorDynamicLoveAdapter(getActivity(), null, SmileyManager.getInstance(), 1, isOwner);
        commentList.setAdapter(adapter);
        // The first load is page 0 with the pull-refresh flag set.
        loadComments(0, true);
    }

    public void sendComment() {
        // Input is trimmed, so whitespace-only text sends nothing. selectedComment is passed as
        // set by a reply tap; it is cleared after a send, when the delete dialog closes, or when
        // a plain comment is started.
        if (TextUtils.isEmpty(getInputText())) {
            return;
        }
        // The leading 0 and the callback holding this dialog are passed as they stand. The reply
        // target may be null, which means a top-level comment.
        ZalvoTiaRequestApi.getInstance().addComment(0, dynamic.getDynamicid(), selectedComment, getInputText(), new CommentDataCallback(this));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        faceIcon.setOnClickListener(this);
        clickTv.setOnClickListener(this);
        stateView.setOnRefreshListener(this);
        // Only load more is enabled. Full reloads come from the state view's retry, a send or a
        // delete, not from pulling the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            // The face icon opens the input with emoji shown and the text field without. Both
            // clear selectedComment, so the next send is a top-level comment rather than a reply.
            case R.id.live_face_icon:
                selectedComment = null;
                showReplyPopup(true, null);
                break;
            case R.id.tv_click:
                selectedComment = null;
                showReplyPopup(false, null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is closed here because its window would otherwise outlive the sheet's views.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup = null;
        }

        if (mHandler != null) {
            // A null token removes every pending callback, including the CommentRefreshTask posted
            // after a send, so no reload runs on destroyed views.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (CommonUtil.isQuickClick()) {
            return;
        }

        if (view == null) return;

        switch (view.getId()) {
            case R.id.item_comment_delete_tv:
                if (this.adapter != null && this.adapter.getItemCount() > position) {
                    UserBase currentUserInfo = AppGlobals.currentUser;
                    if (currentUserInfo != null) {
                        String targetUid = String.valueOf(currentUserInfo.getUid());
                        CommentData c = this.adapter.getData().get(position);
                        if (null != c) {
                            // Deletion is allowed to the Dynamic's author or the comment's writer.
                            // With author uid "7", viewer 7 may delete any comment, while viewer 9
                            // may delete only comments whose uid is 9.
                            if (TextUtils.equals(uid, targetUid) || TextUtils.equals(String.valueOf(c.getUid()), targetUid)) {
                                showDeleteDialog(c, position);
                            }
                        }
                    }
                }
                break;
            case R.id.item_comment_back_tv:
                // The tapped comment becomes the reply target. Replying to one's own comment is
                // refused with a toast.
                selectedComment = this.adapter.getData().get(position);
                if (selectedComment != null) {
                    if (AppGlobals.currentUser != null && selectedComment.getUid() == AppGlobals.currentUser.getUid()) {
                        ToastUtils2.showToast("不能回复自己！");
                        return;
                    }
                    showReplyPopup(false, selectedComment.getNickname());
                }
                break;

            //头像点击
            case R.id.iv_header:
            // The avatar, anchor tag and name all open the comment writer's profile. A logged-out
            // user gets the login prompt instead.
            case R.id.send_anchor_tag_tv:
            case R.id.send_name:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.initLoginHelper(getActivity(), this.getResources().getString(R.string.live_login_more));
                        break;
                    }
                    if (this.adapter != null && this.adapter.getData() != null) {
                        CommentData data = this.adapter.getData().get(position);
                        if (data != null) {
                            PersonalInforActivity.start(getActivity(), data.getIsowner() == 1, data.getUid());
                        }
                    }
                }
                break;

            // Tapping one's own comment text offers deletion through the same owner-or-writer
            // check. Tapping anyone else's opens a reply to them.
            case R.id.send_content:
                selectedComment = this.adapter.getData().get(position);
                if (selectedComment != null) {
                    if (AppGlobals.currentUser != null && selectedComment.getUid() == AppGlobals.currentUser.getUid()) {
                        if (this.adapter != null && this.adapter.getItemCount() > position) {
                            UserBase currentUserInfo = AppGlobals.currentUser;
                            if (currentUserInfo != null) {
                                String targetUid = String.valueOf(currentUserInfo.getUid());
                                CommentData c = this.adapter.getData().get(position);
                                if (null != c) {
                                    if (TextUtils.equals(uid, targetUid) || TextUtils.equals(String.valueOf(c.getUid()), targetUid)) {
                                        showDeleteDialog(c, position);
                                    }
                                }
                            }
                        }
                    } else {
                        showReplyPopup(false, selectedComment.getNickname());
                    }
                }
                break;

            // This name opens the profile of the user being replied to (touid), not the writer.
            // Any failure to start it is swallowed.
            case R.id.item_comment_name_tv:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.initLoginHelper(getActivity(), getActivity().getString(R.string.live_login_more));
                        break;
                    }
                    if (this.adapter != null && this.adapter.getData() != null) {
                        CommentData data = this.adapter.getData().get(position);
                        if (data != null) {
                            try {
                                PersonalInforActivity.start(getActivity(), data.getToisowner() == 1, data.getTouid());
                            } catch (Exception e) {
                                // failures to open the profile are ignored
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A fresh popup is built and filled with the pressed comment's owner for each long press,
        // unless one is already showing.
        switch (view.getId()) {
            case R.id.send_content:
                if ((this.popup == null || !this.popup.isShowing()) && getActivity() != null) {
                    this.popup = new CommentReportPopup();
                    if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > position) {
                        CommentData data = this.adapter.getData().get(position);
                        if (data != null) {
                            // A non-positive uid is passed to the popup as an empty string.
                            if (data.getUid() > 0) {
                                this.popup.show(getActivity(), data.getIsowner() == 1, String.valueOf(data.getUid()));
                            } else {
                                this.popup.show(getActivity(), data.getIsowner() == 1, "");
                            }
                        }
                    }
                }
                // The popup is anchored only when it is not already showing. The row-layout case
                // below anchors it on the row's content view.
                if (this.popup != null && !popup.isShowing()) {
                    this.popup.showAtAnchor(view);
                }
                break;
            case R.id.item_anchor_dynamic_comment_layout:
                if ((this.popup == null || !this.popup.isShowing()) && getActivity() != null) {
                    this.popup = new CommentReportPopup();
                    if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > position) {
                        CommentData data = this.adapter.getData().get(position);
                        if (data != null) {
                            if (data.getUid() > 0) {
                                this.popup.show(getActivity(), data.getIsowner() == 1, String.valueOf(data.getUid()));
                            } else {
                                this.popup.show(getActivity(), data.getIsowner() == 1, "");
                            }
                        }
                    }
                }
                if (this.popup != null && !popup.isShowing()) {
                    this.popup.showAtAnchor(view.findViewById(R.id.send_content));
                }
                break;
        }

        // Returning true consumes the long press.
        return true;
    }


    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // The false flag marks this as an appended page rather than a pull refresh.
        loadComments(pageIndex, false);
    }

    @Override
    public void onRefreshView() {
        // This is the state view's retry. It is throttled like taps and reloads from page 0.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        loadComments(0, true);
    }


    public static DynamicCommentDialog newInstance(Dynamic dynamic) {
        return new DynamicCommentDialog(dynamic);
    }

    @Override
    protected boolean isDefaultSoftInputMode() {
        return false;
    }

    @Override
    protected float getHeightRatio() {
        return 0.6f;
    }


    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // Pull refresh is disabled in initEvents, but a refresh from the layout would still
        // restart at page 0.
        loadComments(0, true);
    }

    void loadComments(int pageIndex, boolean isPullRefresh) {
        // No request is made until bindContentView and initViews have built the list and adapter.
        if (adapter == null || commentList == null) {
            return;
        }

        // When rows already exist, the empty state is hidden so the current list stays visible
        // while the request runs.
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getData());

        // The pull-refresh flag is handed to the callback together with this dialog.
        ZalvoTiaRequestApi.getInstance().getDynamicComments(dynamic.getDynamicid(), pageIndex, new AnchorDetailLoadCallback(this, isPullRefresh));
    }


    private void showDeleteDialog(final CommentData commentData, final int position) {
        Activity activity = getActivity();
        if(activity != null) {
            CurrencyDialog.create(activity)
                    .setText("确定", "取消")
                    .setTitleText("确定删除吗？")
                    .setTextColor(R.color.color_999999, R.color.color_ff567b) //取消，确定 左侧颜色、右侧颜色
                    .setTitleNormalStyle()
                    .setOnClickCallback(state -> {
                        // State 1 is confirm and 0 is cancel. Either way, the dismiss listener
                        // then clears selectedComment.
                        switch (state) {
                            case 1: //确定
                                deleteComment(commentData, position);
                                break;
                            case 0: //取消
                                break;
                        }
                    }).setOnDismissListener(dialog -> selectedComment = null);
        }
    }

    private void deleteComment(CommentData commentData, int position) {
        // A comment id of 0 sends no delete request. onCommentDeleted still reloads page 0, shows
        // the toast and broadcasts.
        if (commentData.getCommentid() == 0) //直接从view中删除
        {
            onCommentDeleted(position);
            return;
        }
        // The handler is given the comment being deleted.
        ZalvoTiaRequestApi.getInstance().deleteComment(commentData.getCommentid(), 0, new CommentCountHandler(this, commentData));
    }

    private void likeComment(CommentData currentClick) {
        ZalvoTiaRequestApi.getInstance().addBlack(currentClick, uid);
    }

    final void onCommentSent(CommentData commentData) {
        // A negative reply count from the result leaves the shown count unchanged.
        if (commentData.getReplynum() >= 0) {
            commentCountTv.setText(String.valueOf(commentData.getReplynum()));
        }
        inputEdit.setText("");
        // Sends and deletes broadcast the same action. Receivers tell them apart by the isComment
        // flag, and the author's uid goes along.
        int action = 1048581;
        Bundle bd = new Bundle();
        bd.putBoolean("isComment", true);
        bd.putString("uid", uid);
        BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.dynamic.comment", action, bd);
        // The reply target is cleared so the next send is top-level. The 500 ms delayed reload
        // goes through mHandler so onDestroyView can cancel it.
        selectedComment = null;
        mHandler.postDelayed(new CommentRefreshTask(this), 500);
    }

    final void onCommentDeleted(int position) {
        loadComments(0, true);
        ToastUtil2.showToastWithContext(getActivity(), "删除评论成功");
        int action = 1048581;
        Bundle bd = new Bundle();
        bd.putBoolean("isComment", false);
        bd.putString("uid", uid);
        BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.dynamic.comment", action, bd);
    }

    private String getInputText() {
        // Trimming makes whitespace-only input count as empty in sendComment.
        return inputEdit.getText().toString().trim();
    }


    private void showReplyPopup(boolean showEmoji, String commentName) {

        // The popup opens prefilled with the current text. commentName is the nickname being
        // replied to, or null for a plain comment.
        DynamicCommentInputPopup p = new DynamicCommentInputPopup(getActivity(), showEmoji, getInputText(), commentName);
        p.showPopup(clickTv);
        p.setSendListener(new CommentInputWatcher(this));
    }

}
