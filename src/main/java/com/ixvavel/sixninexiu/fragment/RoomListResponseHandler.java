/*
 * Handles replies to a paged room-list request for ManagedRoomFragment. parseResponse turns the
 * JSON into MyManagerRoomInfo. onSuccess then either replaces the list on a refresh or appends the
 * next page, and advances page only when rows arrive. An empty page, a server error code or a
 * failed request show a toast and either the no-data layout or the rows already listed. Both
 * callbacks first end the refresh and load-more indicators.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.RoomListAdapter;
import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class RoomListResponseHandler extends BaseJsonHttpResponseHandler<MyManagerRoomInfo> {
    final ManagedRoomFragment roomListFragment;
    final boolean isRefresh;

    RoomListResponseHandler(ManagedRoomFragment roomListFragment, boolean isRefresh) {
        super();
        this.roomListFragment = roomListFragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, MyManagerRoomInfo managerInfor) {
        // The indicators are ended before any check, so a null or rejected reply does not leave
        // them running. true is passed here; false is passed only for an empty page below.
        if (roomListFragment.refreshLayout != null) {
            roomListFragment.refreshLayout.refreshComplete();
            roomListFragment.refreshLayout.loadMoreComplete(true);
        }
        if (managerInfor != null) {
            if (200 == managerInfor.getCode()) {
                // A 200 reply without data or without a list changes nothing.
                if (managerInfor.getData() == null || managerInfor.getData().getList() == null) {
                    return;
                }
                if (managerInfor.getData() == null || managerInfor.getData().getList().size() != 0) {
                    // A refresh drops the old rows and shows the new list through a fresh adapter.
                    // guards must be non-null here, because it is cleared first.
                    if (isRefresh) {
                        roomListFragment.page++;
                        roomListFragment.guards.clear();
                        roomListFragment.guards = managerInfor.getData().getList();
                        roomListFragment.adapter = new RoomListAdapter(roomListFragment.getContext(), roomListFragment.guards);
                        roomListFragment.guardList.setAdapter(roomListFragment.adapter);
                    } else if (roomListFragment.adapter == null) {
                        return;
                    } else {
                        roomListFragment.page++;
                        roomListFragment.guards.addAll(managerInfor.getData().getList());
                        roomListFragment.adapter.notifyDataSetChanged();
                    }
                    roomListFragment.noDataLayout.setVisibility(View.GONE);
                    return;
                }
                // For an empty page, load-more is marked finished. A refresh then shows the
                // no-data layout, while a further page keeps the rows already shown.
                ToastUtils.showToastWithContext(roomListFragment.getActivity(), "暂没有更多数据");
                if (roomListFragment.refreshLayout != null) {
                    roomListFragment.refreshLayout.loadMoreComplete(false);
                }
                if (isRefresh) {
                    roomListFragment.showNoDataLayout();
                } else {
                    roomListFragment.noDataLayout.setVisibility(View.GONE);
                }
            } else if (roomListFragment.guards == null || roomListFragment.guards.size() <= 0) {
                roomListFragment.showNoDataLayout();
            } else {
                roomListFragment.noDataLayout.setVisibility(View.GONE);
                ToastUtils.showToastWithContext(roomListFragment.getActivity(), "服务器异常   code = " + managerInfor.getCode() + "  " + managerInfor.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected MyManagerRoomInfo parseResponse(String str, boolean z) throws Throwable {
        Gson create = new GsonBuilder().create();
        MyManagerRoomInfo managerInfor = null;
        try {
            managerInfor = create.fromJson(str, MyManagerRoomInfo.class);
        } catch (JsonSyntaxException e) {
            // Invalid JSON yields null after a toast, and onSuccess then ignores it.
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return managerInfor;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, MyManagerRoomInfo managerInfor) {
        if (roomListFragment.refreshLayout != null) {
            roomListFragment.refreshLayout.refreshComplete();
            roomListFragment.refreshLayout.loadMoreComplete(true);
        }
        ToastUtils.showToastWithContext(roomListFragment.getActivity(), "获取列表失败,请重试!");
        // Unlike a server error code, a failed request shows the no-data layout even when rows are
        // already listed.
        roomListFragment.showNoDataLayout();
    }
}
