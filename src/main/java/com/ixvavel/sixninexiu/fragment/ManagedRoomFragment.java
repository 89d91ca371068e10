/*
 * Lists the live rooms the current user can manage, fetched page by page. The view is inflated
 * once and cached in rootView, and the first page is requested at that point. Load-more and
 * pull-to-refresh go to LoadMoreCallback and ManagedRoomRefreshBeginListener, which call back into
 * this fragment. RoomListResponseHandler receives each page together with the isFirst flag. The
 * page field is the paging state shared with those helpers, and showNoDataLayout reveals the
 * empty-state prompt.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RoomListAdapter;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagedRoomFragment extends BaseSimpleBroadcastFragment {

    ListView guardList;
    List guards = new ArrayList<>();
    RoomListAdapter adapter;
    LinearLayout noDataLayout;
    PtrClassicFrameLayout refreshLayout;
    int page = 1;
    private View rootView;
    //无数据
    private ImageView emptyIcon;
    private TextView noDataText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because rootView is reused, the view lookups, listener wiring and first request happen
        // once per fragment instance, even if onCreateView runs again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            guardList = (ListView) rootView.findViewById(R.id.guard_me_list);
            // Ids from com.ixvavel.xjj.R must still resolve to views inside this inflated layout.
            noDataLayout = rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
            noDataText = rootView.findViewById(R.id.no_data_text_noble);
            emptyIcon = rootView.findViewById(R.id.iv_empty_icon);
            emptyIcon.setImageResource(R.drawable.ic_content_empty);
            noDataLayout.setVisibility(View.GONE);
            noDataText.setText("还没有可管理的直播间哦\n快去关注吧~");
            guardList.setDivider(null);

            refreshLayout = rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.setOnLoadMoreListener(new LoadMoreCallback(this));
            refreshLayout.setPtrHandler(new ManagedRoomRefreshBeginListener(this));
            requestRooms(true, 1);
            // Clears the mine_guard_room reminder as soon as this list is first built.
            NewsRemindManager.getInstance().removeRemind("mine_guard_room");
        }
        return rootView;
    }

    final void showNoDataLayout() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    final void requestRooms(boolean isFirst, int page) {

        // A first load forces both the field and the argument to 1, so requestRooms(true, 5) still
        // asks for page 1. A later load sends the given page and leaves the field to the callers.
        if (isFirst) {
            this.page = 1;
            page = 1;
        }
        NSAsyncHttpClient manager = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        manager.getWithParams("https://api.sample.example/ucenter/usermanager/getManagerRoom", params, new RoomListResponseHandler(this, isFirst));

    }
}
