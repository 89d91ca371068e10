/*
 * Lists the fans of a user in a RecyclerView with pull-to-refresh and load-more; the user's uid
 * arrives in the host activity's intent extras. The view is inflated and wired once, the first
 * page is requested right away, and the fans reminder is cleared. When the uid belongs to the
 * signed-in user, the adapter shows follow buttons. Tapping one either follows the fan at once or,
 * for unfollow, asks through a bottom dialog first, and the result goes to AttentionFollowCallback
 * with the row position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttentionAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝界面
 */


public class FansListFragment extends BaseSimpleBroadcastFragment implements AttentionAnchorAdapter.OnFollowClickListener {

    //粉丝列表
    RecyclerView recyclerView;
    AttentionAnchorAdapter adapter;
    List fansList = new ArrayList();
    int page = 0;
    SmartRefreshLayout refreshLayout;
    StateView stateView;
    private String uid;
    private RippleImageButton backButton;

    private View rootView;
    private TextView titleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, listener wiring and the first
        // load happen only the first time onCreateView runs.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.user_fans_list_layout, container, false);

            titleView = rootView.findViewById(com.ixvavel.sixninexiu.R.id.title);
            titleView.setText("我的粉丝");

            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                //获取uid
                uid = bundle.getString("uid", "0");
                String sex = bundle.getString("sex", "0");
                // The title stays "我的粉丝" when nobody is signed in or the uid matches the current
                // user. Otherwise sex "1" and "2" pick the gendered titles, and any other value
                // picks the neutral one.
                if (AppGlobals.currentUser != null && !TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()))) {
                    //说明是看别人的粉丝列表
                    if (TextUtils.equals(sex, "1")) {
                        titleView.setText("他的粉丝");
                    } else if (TextUtils.equals(sex, "2")) {
                        titleView.setText("她的粉丝");
                    } else {
                        titleView.setText("Ta的粉丝");
                    }
                }
            }
            stateView = rootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
            //列表
            recyclerView = rootView.findViewById(R.id.attention_list);
            //刷新控件设置
            refreshLayout = rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new FansListLoadMoreListener(this));
            refreshLayout.setOnRefreshListener(new FansListRefreshListener(this));
            //返回
            backButton = rootView.findViewById(com.ixvavel.xjj.R.id.left_btn);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            // Follow buttons and follow mode are on only for one's own fan list; for example, uid
            // "123" with a signed-in uid of 123 turns them on.
            boolean showFollow = AppGlobals.currentUser != null && TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid()));
            adapter = new AttentionAnchorAdapter(getActivity(), fansList);
            adapter.setShowFollowButton(showFollow);
            adapter.setFollowMode(showFollow);
            adapter.setItemChildClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            if (stateView != null) {
                stateView.showContent();
            }
            loadFans(true, 0);

            NewsRemindManager.getInstance().removeRemind("mine_fans");//我的粉丝
        }
        return rootView;
    }


    /**
     * Sends the page index, a fixed type 1 and the uid. The refresh flag is not a request
     * parameter; it is handed to FansListResponseHandler together with this fragment.
     */
    final void loadFans(final boolean refresh, final int page) {
        final NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // The page argument shadows the page field, so the value sent is the argument, not the
        // field.
        params.put("page", page);
        params.put("type", 1);
        params.put("uid", uid);
        httpClient.getWithParams("https://api.example/dynamic/videoshort/getFansList", params, new FansListResponseHandler(this, refresh));
    }

    /**
     * 没有粉丝时显示空提示，看别人的列表时提示Ta
     */
    final void showEmptyTip() {
        if (AppGlobals.currentUser != null && !TextUtils.equals(uid, String.valueOf(AppGlobals.currentUser.getUid())))
            stateView.showEmptyText("Ta暂时没有粉丝");
        else
            stateView.showEmptyText("暂时没有粉丝");
    }

    @Override
    public void onFollowClick(int position, int action) {

        // position indexes fansList directly and each element is cast to
        // AttentionAnchorBean.AnchorInfo, so the list must hold only that type.
        AttentionAnchorBean.AnchorInfo anchorInfo = (AttentionAnchorBean.AnchorInfo) fansList.get(position);
        // Action 0 follows immediately; any other action is treated as an unfollow and needs
        // confirmation.
        if (action == 0) {
            //点击了关注，让关注为true
            followAnchor(true, anchorInfo, position);
        } else {
            CurrencyBottomDialog.create(getActivity())
                    .setText("取消关注", "").setFirstTextColor(R.color.color_ff4883)
                    .setSecondIsShowView(false)
                    .setOnClickCallback(type -> {
                        // Only dialog type 1 confirms the unfollow; other callback types leave the
                        // follow state as it is.
                        if (type == 1) {
                            followAnchor(false, anchorInfo, position);
                        }
                    });

        }
    }

    private void followAnchor(boolean isFollow, AttentionAnchorBean.AnchorInfo anchorInfo, int position) {
        // isFollow maps to follow action 1 and unfollow action 2 for followUser.
        int actionType = 2;

        if (isFollow) {
            actionType = 1;
        } else {
            actionType = 2;
        }
        ZalvoTiaRequestApi.getInstance().followUser(String.valueOf(anchorInfo.getUid())
                , actionType, new AttentionFollowCallback(this, isFollow, anchorInfo, position));

    }


}
