/*
 * Lists the users guarding the current user, inside a pull-to-refresh list. The root view is
 * inflated once and cached, so later onCreateView calls return the same view without a second
 * request. The empty-state text depends on whether the current user is an anchor. The first load
 * is non-incremental, and pulls go through PullRefreshHandler, which holds this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuardMeFragment extends BaseSimpleBroadcastFragment {

    private View rootView;
    ListView guardList;
    PtrClassicFrameLayout refreshLayout;
    com.ixvavel.sixninexiu.adapter.GuardMeAdapter guardAdapter;
    /**
     * Raw list, package-visible so helpers in this package can fill it.
     */
    List dataList = new ArrayList();
    LinearLayout noDataLayout;
    private TextView noDataText;
    private ImageView emptyIcon;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guards against re-inflating and re-requesting when the view is recreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            guardList = (ListView) this.rootView.findViewById(R.id.guard_me_list);
            guardList.setDivider(null);
            noDataLayout = (LinearLayout) rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
            noDataText = (TextView) rootView.findViewById(R.id.no_data_text_noble);
            emptyIcon = (ImageView) rootView.findViewById(R.id.iv_empty_icon);
            emptyIcon.setImageResource(R.drawable.ic_content_empty);
            // AppGlobals.currentUser is dereferenced without a check, so a user must be signed in
            // before this view is created.
            if(AppGlobals.currentUser.getIs_anchor() == 1) {
                noDataText.setText("努力直播，收获属于你的守护！");
            } else {
                noDataText.setText("您还不是主播,做主播才有机会被守护哦~");
            }
            refreshLayout = (PtrClassicFrameLayout) this.rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);

            refreshLayout.setPtrHandler(new PullRefreshHandler(this));
            requestGuardList(false);
        }
        return this.rootView;
    }

    final void requestGuardList(boolean isIncremental) {
        // Sends no parameters; isIncremental is only forwarded to MyGuardListHandler with this
        // fragment.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveapp.example/ucenter/my/myGuardUser", null, new MyGuardListHandler(this, isIncremental));
    }

    /**
     * Only makes the empty layout visible; no code in this class hides it again.
     */
    final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
