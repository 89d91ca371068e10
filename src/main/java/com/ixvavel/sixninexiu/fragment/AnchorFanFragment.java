/*
 * Shows a paged rank list for one room, fetched with getArtSkillRank. newInstance packs the room
 * id, type and show flag into the arguments, and onCreate reads them back. The first visit, the
 * retry button, onRefresh and onVisible on an empty loading state all request page 1. Load more
 * requests whatever the page field holds. Each request gets a FanListLoadHandler that holds this
 * fragment and a flag. The package-private fields can be read and set by other classes in this
 * package.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorFanListAdapter;
import com.ixvavel.sixninexiu.adapter.FanListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.List;

public class AnchorFanFragment extends BaseFragment implements OnRefreshLoadMoreListener, StateView.OnRetryListener {

    SmartRefreshLayout refreshLayout;
    FanListAdapter fanAdapter;
    StateView stateView;
    ListView listView;
    AnchorFanListAdapter rankAdapter;
    private static final String KEY_RID = "rid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SHOW_TYPE = "show_type";
    private String roomId;
    int anchorType;
    int page;
    int showType;
    List<AnchorFanDataBean> fanList;
    boolean needsReload;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Pull-down refresh is disabled, so paging goes through load-more, and the state view's
        // retry goes to onRefreshView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        stateView.setOnRefreshListener(this);

    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        listView = (ListView) mRootView.findViewById(R.id.list_view);
        refreshLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.refresh_layout);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        // The header's logo and title depend on roomId, which onCreate fills from the arguments.
        // For any id other than the two checked, the header keeps whatever its layout defines.
        View headeView= inflater.inflate(R.layout.mblive_sounds_room_list_header, null);
        ImageView mLogo = (ImageView)headeView.findViewById(R.id.sounds_room_logo);
        TextView  mContent = (TextView)headeView.findViewById(R.id.sounds_room_content);
        if ("666".equals(roomId)){
            mLogo.setImageResource(R.drawable.mb_live_sounds_room_logo);
            mContent.setText(R.string.sounds_room_title);
        }else if ("999".equals(roomId)){
            mLogo.setImageResource(R.drawable.mb_live_xuanwu_room_logo);
            mContent.setText(R.string.xuanwu_room_title);
        }

        listView.addHeaderView(headeView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a bundle the values fall back to "0", 1 and 0. With a bundle, a missing key
        // gives null for the id and 0 for the ints, as Bundle does.
        roomId = bundle != null ? bundle.getString(KEY_RID) : "0";
        anchorType = bundle != null ? bundle.getInt(KEY_TYPE) : 1;
        showType = bundle != null ? bundle.getInt(KEY_SHOW_TYPE) : 0;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData(1, true);
    }

    public static AnchorFanFragment newInstance(String rid, int type, int isShowFlag) {
        AnchorFanFragment fragment = new AnchorFanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AnchorFanFragment.KEY_RID, rid);
        bundle.putInt(AnchorFanFragment.KEY_TYPE, type);
        bundle.putInt(AnchorFanFragment.KEY_SHOW_TYPE, isShowFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(1, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page held in page rather than page 1, and passes false where every other
        // path passes true.
        loadData(page, false);
    }

    @Override
    public void onRefreshView() {
        loadData(1, true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads from page 1 only when RefreshStateHelper, given the state view, fanList and
        // needsReload, reports the empty loading case.
        if (RefreshStateHelper.isEmptyAndLoading(stateView, fanList, needsReload)) {
            loadData(1, true);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mblive_anchor;
    }

    private void loadData(int currentPage, boolean loadSuccessState) {
        // Every load clears needsReload first. The state view's empty view is hidden before the
        // request when fanList already has data.
        needsReload = false;


        RefreshStateHelper.hideEmptyIfHasData(stateView, fanList);
        ZalvoTiaRequestApi.getInstance().getArtSkillRank(roomId, anchorType, currentPage, new FanListLoadHandler(this, loadSuccessState));
    }

    /**
     * Flags every item as the current rank in place and returns the same list. A null or empty
     * list gives null, so a page of 0 items comes back as null, not as an empty list.
     */
    List<AnchorFanDataBean> markCurrentRank(List<AnchorFanDataBean> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setCurrentRank(true);
            }
            return data;
        }
        return null;
    }
}
