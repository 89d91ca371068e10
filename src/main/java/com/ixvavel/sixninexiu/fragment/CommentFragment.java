/*
 * Shows the comment panel for one video or dynamic post: a paged list of comments, an input bar
 * that opens a popup editor, and row actions to reply, delete, report and open profiles.
 * onViewCreated reads the target ids from the arguments, builds the views and adapter, requests
 * the first page, then wires listeners; refresh and load-more both go through loadComments.
 * Replies share state through replyToUid and replyToCommentId, which a row tap sets before the
 * input popup opens and which are later sent with the comment. Each delete records its comment id
 * by row position in pendingDeletes, so removeComment can find the right row when the server
 * answers.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.ShortVideoCommentAdapter;
import com.ixvavel.sixninexiu.bean.BaseNumInfo;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.view.RequestScrollRecyclerView;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup;
import com.ixvavel.sixninexiu.view.popwindow.CommentReportPopup;

public class CommentFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    private TextView inputClickView;
    private RelativeLayout inputLayout;
    EditText commentEditText;
    private ImageView faceButton;
    private SmileyManager userUtil;
    private RequestScrollRecyclerView commentRecyclerView;
    ShortVideoCommentAdapter commentAdapter;
    StateView stateView;
    SmartRefreshLayout refreshLayout;
    /**
     * Page index sent by refresh and load-more requests. The first load always asks for page 0
     * whatever this holds, and refresh resets it to 0.
     */
    int page = 0;
    /**
     * Reply target, as the uid and comment id of the comment being answered; empty or null means a
     * plain comment. Row taps set both, onDestroyView clears both, and onViewCreated seeds
     * replyToUid from the touid argument.
     */
    String replyToUid;
    String replyToCommentId;
    TextView commentCountView;
    private boolean loading = false;
    private CommentReportPopup commentPopup;
    private View outerView;
    /**
     * Owner uid from the arguments. It is compared with the signed-in user to set isOwner and is
     * passed to the adapter as text.
     */
    private long uid = 0;
    private String videoId;
    private String dynamicId;
    boolean hasReplyTarget = false;
    private Boolean isOwner = false;
    /**
     * Count label outside this fragment. Only the two-argument constructor supplies it, so with
     * the no-argument constructor it stays null and removeComment skips it.
     */
    TextView replyCountView;
    private boolean flagT = false;
    /**
     * Video info whose reply count is updated after a delete. Like replyCountView, it is null
     * unless the two-argument constructor was used.
     */
    VideoRoomBean.VideoInfo videoInfo;
    /**
     * Maps a row position to the id of the comment whose delete is in flight, so the row can be
     * found by id even if the list shifted before the reply arrived.
     */
    private final SparseArray<String> pendingDeletes = new SparseArray<>();


    public CommentFragment(TextView replyCountView, VideoRoomBean.VideoInfo videoInfo) {
        this.replyCountView = replyCountView;
        this.videoInfo = videoInfo;

    }

    /**
     * Public no-argument constructor, which Android uses when it recreates a fragment;
     * replyCountView and videoInfo stay null in that case.
     */
    public CommentFragment() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.ns_video_comments_layout;
    }

    /**
     * 设置监听事件
     */
    public void bindListeners() {
        inputClickView.setOnClickListener(this);
        // A tap outside the panel asks the parent to close it.
        outerView.setOnClickListener((v) -> dismissParent());
        faceButton.setOnClickListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Load-more sends the current page value without resetting it.
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadComments(false));
        // Pull-to-refresh sets page to 0 first, so the request fetches the top of the list while
        // still passing firstLoad as false.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 0;
            loadComments(false);
        });
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemChildLongClickListener(this);
    }

    /**
     * Only a MicroVideoPlayFragment parent is asked to close the panel. With any other parent,
     * or none, nothing happens. Exceptions are swallowed, so a tap outside never crashes.
     */
    public void dismissParent() {
        try {

            Fragment fragment = getParentFragment();
            if (null != fragment && fragment instanceof MicroVideoPlayFragment) {
                MicroVideoPlayFragment shortVideoDetailFragment = (MicroVideoPlayFragment) fragment;
                shortVideoDetailFragment.removeCommentFragment();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Current draft with surrounding whitespace removed. It is handed to the input popup so a
     * reopened editor keeps what was typed.
     */
    private String getInputText() {

        return commentEditText.getText().toString().trim();
    }

    public void initView() {
        inputClickView = mRootView.findViewById(R.id.input_click_view);
        userUtil = SmileyManager.getInstance();
        outerView = mRootView.findViewById(R.id.viewOuter);
        commentCountView = (TextView) mRootView.findViewById(R.id.tv_comment_count);
        commentRecyclerView = mRootView.findViewById(R.id.comment_rv);
        // The state view and refresh layout ids come from a different R class than the other views
        // in this layout.
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        faceButton = mRootView.findViewById(R.id.iv_input_face);
        commentEditText = mRootView.findViewById(R.id.comment_manager_new_et);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        //创建适配器
        if (getActivity() != null) {
            // The adapter and layout manager are set up only while an activity is attached;
            // otherwise commentAdapter stays null, which the click handlers check. The adapter
            // receives uid and isOwner as they are now, so arguments must be read before this
            // runs.
            commentAdapter = new ShortVideoCommentAdapter(getActivity(), null, userUtil, 1, String.valueOf(this.uid), this.isOwner);
            //创建布局管理
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            commentRecyclerView.setLayoutManager(layoutManager);
            //设置适配器
            commentRecyclerView.setAdapter(commentAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        // Both views open the same editor with no reply name; the face button opens it with the
        // smiley panel shown.
        switch (v.getId()) {
            case R.id.input_click_view:
                showInputPopup(false, "");
                break;
            case R.id.iv_input_face:
                showInputPopup(true, "");
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the report popup, then resets paging and the reply target and empties the
        // list, so a recreated view starts fresh.
        if (null != commentPopup) {
            if (commentPopup.isShowing()) {
                commentPopup.dismiss();
            }
        }
        commentPopup = null;
        page = 0;
        replyToUid = "";
        replyToCommentId = "";
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that follows the previous one too quickly is ignored.
        if (CommonUtil.isQuickClick())
            return;

        if (view == null)
            return;
        switch (view.getId()) {
            case R.id.item_comment_back_tv:
                if (commentAdapter != null) {
                    // A signed-in user cannot reply to their own comment. Otherwise the row's uid
                    // and id become the reply target and the editor opens addressed to the
                    // author's nickname. The uid must be numeric text, because it is parsed as a
                    // long for this comparison.
                    VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                    if (bean != null) {
                        if (AppGlobals.currentUser != null && Long.parseLong(bean.getUid()) == AppGlobals.currentUser.getUid()) {
                            ToastUtils2.showToast("不能回复自己！");
                            commentEditText.setHint("走心评论,说点好听的~");
                            return;
                        }
                        replyToUid = bean.getUid();
                        replyToCommentId = bean.getCommentId();
                        showInputPopup(false, bean.getNickname());
                    }
                }
                break;
            case R.id.item_comment_delete_tv:
                if (commentAdapter != null) {

                    // Builds a confirmation dialog, and only a callback value of 1 starts the
                    // delete for this row and position.
                    VideoCommentBean.DataBean.CommentListBean commentBean = commentAdapter.getData().get(position);

                    if (commentBean != null && getActivity() != null) {
                        CurrencyDialog.create(getActivity()).setText("确定", "取消").setTitleText("确定删除吗？")
                                .setTextColor(R.color.color_999999, R.color.color_ff567b).setTitleNormalStyle()
                                .setOnClickCallback(which -> {
                                    if (1 == which) {
                                        deleteComment(commentBean, position);
                                    }
                                });

                    }
                }
                break;
            case R.id.item_comment_name_tv:
                // Tapping the name opens the profile of the user this comment replied to (touid),
                // not the author's. A guest is sent to login first, and a touid that fails to
                // parse is ignored because the exception is swallowed.
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.initLoginHelper(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }
                    if (commentAdapter != null && commentAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                        if (bean != null) {
                            try {
                                PersonalInforActivity.start(getActivity(), Long.parseLong(bean.getTouid()));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                break;
            case R.id.iv_header:
            case R.id.send_name:
            case R.id.send_anchor_tag_tv:
                // The avatar, sender name and anchor tag all open the author's profile, passing
                // whether the author is flagged as owner; a guest is sent to login instead.
                if (getActivity() != null) {
                    if (AppGlobals.currentUser == null) {
                        AppUtils.initLoginHelper(getActivity(), getActivity().getString(R.string.live_login_more));
                        return;
                    }
                    if (commentAdapter != null && commentAdapter.getData() != null) {
                        VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                        if (null != bean) {
                            PersonalInforActivity.start(getActivity(), bean.getIsowner() == 1, bean.getUid());
                        }
                    }
                }
                break;
            case R.id.send_content:
                //评论回复
                if (commentAdapter != null) {
                    // On the signed-in user's own comment, tapping the text offers delete. On
                    // anyone else's comment it sets the reply target, shows a reply hint and opens
                    // the editor.
                    VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                    if (bean != null) {
                        if (AppGlobals.currentUser != null && Long.parseLong(bean.getUid()) == AppGlobals.currentUser.getUid()) {

                            if (getActivity() != null) {
                                CurrencyDialog.create(getActivity()).setText("确定", "取消").setTitleText("确定删除吗？")
                                        .setTextColor(R.color.color_999999, R.color.color_ff567b).setTitleNormalStyle()
                                        .setOnClickCallback(which -> {
                                            if (1 == which) {
                                                deleteComment(bean, position);
                                            }
                                        });

                            }
                        } else {
                            commentEditText.setHint("回复:  " + bean.getNickname());
                            replyToUid = bean.getUid();
                            replyToCommentId = bean.getCommentId();
                            showInputPopup(false, bean.getNickname());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.send_content:
                // A fresh report popup is built and filled for each long press, unless one is
                // already showing.
                if ((commentPopup == null || !commentPopup.isShowing()) && getActivity() != null) {
                    commentPopup = new CommentReportPopup();
                    if (commentAdapter != null) {
                        // The popup is filled only while the position is still inside the list. It
                        // receives whether the author is an anchor and the author's uid.
                        if (commentAdapter != null && commentAdapter.getData() != null && commentAdapter.getData().size() > position) {
                            VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                            if (bean != null) {
                                commentPopup.show(getActivity(), bean.getIsanchor() == 1 ? true : false, bean.getUid());
                            }
                        }
                    }
                }
                // The popup is shown at the pressed view unless it is already on screen.
                if (commentPopup != null && !commentPopup.isShowing()) {
                    commentPopup.showAtAnchor(view);
                }
                break;
            case R.id.item_anchor_dynamic_comment_layout:
                if ((commentPopup == null || !commentPopup.isShowing()) && getActivity() != null) {
                    commentPopup = new CommentReportPopup();
                    if (commentAdapter != null) {
                        if (commentAdapter != null && commentAdapter.getData() != null && commentAdapter.getData().size() > position) {
                            VideoCommentBean.DataBean.CommentListBean bean = commentAdapter.getData().get(position);
                            if (bean != null) {
                                commentPopup.show(getActivity(), bean.getIsanchor() == 1 ? true : false, bean.getUid());
                            }
                        }
                    }
                }
                if (commentPopup != null && !commentPopup.isShowing()) {
                    // A long press on the whole row anchors the popup to the row's text view
                    // instead of the row itself.
                    commentPopup.showAtAnchor(view.findViewById(R.id.send_content));
                }
                break;
        }
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView, because the adapter is built with uid and isOwner.
        // With no arguments both keep their defaults, 0 and false.
        Bundle bundle = getArguments();
        if (null != bundle) {
            uid = bundle.getLong("uid");
            replyToUid = bundle.getString("touid");
            videoId = bundle.getString("videoid");
            dynamicId = bundle.getString("dynamicId");
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                isOwner = true;
            }
        }
        initView();
        // The first page is requested before listeners are attached, with firstLoad true, so page
        // 0 is asked for whatever page holds.
        loadComments(true);
        bindListeners();
    }

    void loadComments(boolean firstLoad) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Each request asks for ten comments of type 5 for this video id. firstLoad forces page 0,
        // otherwise the stored page is sent; firstLoad is also passed to the response handler.
        params.put("subid", videoId);
        if (firstLoad) {
            params.put("page", 0);
        } else {
            params.put("page", page);
        }
        params.put("pagesize", 10);
        params.put("type", 5);
        client.getWithParams("https://api.liveapp.example/dynamic/comment/getComment", params, new VideoCommentResponseHandler(this, firstLoad));
    }

    /**
     * 发送评论接口
     */
    final void sendComment(String touid,String content,String to_commentid) {
        // Empty or null content shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "评论内容为空");
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("subid", videoId);
        params.put("dynamicid", dynamicId);
        // touid and to_commentid are sent together, and only when a reply target uid exists;
        // without one, neither field is sent.
        if (!TextUtils.isEmpty(touid)) {
            params.put("touid", touid);
            params.put("to_commentid", to_commentid);
        }
        params.put("content", content);
        params.put("type", 5);
        // The server's answer goes to CommentPostHandler, which holds this fragment.
        client.postParams("https://api.liveapp.example/dynamic/comment/addComment", params, new CommentPostHandler(this));
    }

    public void deleteComment(VideoCommentBean.DataBean.CommentListBean bean,int position) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        // URL encoding is turned off on the client before this request is built.
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("type", 5);
        params.put("subid", videoId);
        params.put("id",bean.getCommentId());
        // The id is stored against the position before the request, so removeComment can look it
        // up when DeleteResponseHandler reports back with the same position. A second delete at
        // the same position before the first answer replaces the stored id.
        pendingDeletes.put(position, bean.getCommentId());
        client.getWithParams("https://api.liveapp.example/dynamic/comment/delComment", params, new DeleteResponseHandler(this,position));
    }

    private void showInputPopup(boolean isShowFace, String targetName) {
        // A new popup is made on each call, seeded with the current draft and the reply name
        // (empty for a plain comment). Sends from it reach this fragment through
        // CommentInputListener.
        CommentInputPopup fullPopup = new CommentInputPopup(getActivity(), isShowFace, getInputText(),targetName);
        fullPopup.showAt(inputClickView);
        fullPopup.setExtraSendListener(new CommentInputListener(this));
    }

    private int indexOfComment(String commentId) {
        // Linear search by comment id that returns the first matching row, or -1. commentId must
        // be non-null and the adapter's data must be present.
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
            VideoCommentBean.DataBean.CommentListBean item = commentAdapter.getData().get(i);
            if (item != null && commentId.equals(item.getCommentId())) {
                return i;
            }
        }
        return -1;
    }

    public void removeComment(int position, BaseNumInfo baseNumInfo) {
        // Does nothing if the comment is no longer listed or the server sent no data. Counts come from
        // the server's replynum, not the local list size. For example, replynum 0 shows "写评论" and
        // the empty state, while 12 shows the formatted count.
        String commentId = pendingDeletes.get(position);
        // The entry is cleared whether or not a row ends up removed.
        pendingDeletes.remove(position);
        // With a stored id the row is found by id, so a shifted list still loses the right
        // comment; without one the raw position is used. Example: a delete at position 3 whose row
        // has moved to 2 finds index 2, while an id no longer listed gives -1.
        int index = commentId != null && commentAdapter != null && commentAdapter.getData() != null ? indexOfComment(commentId) : position;
        // baseNumInfo itself must be non-null, because its data is read here.
        if (commentAdapter != null && commentAdapter.getData() != null && index >= 0 && commentAdapter.getData().size() > index && baseNumInfo.getData() != null) {
            commentAdapter.getData().remove(index);
            commentAdapter.notifyDataSetChanged();
            if (baseNumInfo.getData().getReplynum()<=0) {
                if (replyCountView != null) {
                    replyCountView.setText("写评论");
                }
                // At zero, the state view shows the empty message, judged on the remaining list.
                RefreshStateHelper.showEmptyOrLoading(stateView, commentAdapter.getData(), false, "暂时还没有评论，第一个发言吧~");
            } else {
                if (replyCountView != null) {
                    replyCountView.setText(CommonUtil.formatCount(baseNumInfo.getData().getReplynum()));
                }
            }
            if (videoInfo != null) {
                // The new count is written back into videoInfo when one was given.
                videoInfo.setReplynum(baseNumInfo.getData().getReplynum());
            }
            // This label is updated even when replyCountView is absent.
            commentCountView.setText(CommonUtil.formatCount(baseNumInfo.getData().getReplynum()));
        }
    }
}
