/*
 * Friend-search screen. initView finds the views, initData builds the grouped result list and asks
 * for the friend limit, and initEvents attaches the listeners; initEvents uses the adapter, so it
 * must run after initData. Editing the text calls onSearchTextChanged, which shows a hint row;
 * Enter or a tap on that row calls search, and the response reaches showSearchResult through
 * SearchResultCallback. searchQuery is the shared state between them: search sets it, every text
 * change clears it, and showSearchResult drops any response that arrives while it is null.
 * assignGroupNames tags each result row, SearchResultGroupProvider reads those tags for the
 * headers, and tapping a row opens SearchResultFragment.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.SearchFriendAdapter;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ViewAnimations;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.decoration.GroupItemDecoration;
import com.ixvavel.sixninexiu.view.dialog.FriendLimitDialog;

import java.util.ArrayList;
import java.util.List;

//搜索页面
public class SearchFriendFragment extends BaseFragment implements View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    private TextView titleView;
    EditText searchEdit;
    private ImageView clearButton;
    private LinearLayout searchLayout;
    private LinearLayout topLayout;
    private LinearLayout numLayout;
    private TextView searchHintView;
    private TextView numText;
    private TextView tuleView;
    private TextView searchTopView;
    private DecorationRecyclerView recyclerView;
    private StateView stateView;
    private SearchFriendAdapter adapter;
    /**
     * The same list instance is passed to the adapter and read by SearchResultGroupProvider. It is
     * assigned once in initData and after that only cleared and refilled in place.
     */
    List<SearchFriendDataBean.DataBean> results;
    private GroupItemDecoration groupDecoration;
    /**
     * 1 shows the quota row. The default 0 keeps the row hidden until showFriendLimit stores the
     * server value, and onSearchTextChanged reads it again when the text is cleared.
     */
    private int showLimit;
    /**
     * Null means no search is pending, so a late response is ignored.
     */
    private String searchQuery;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private View.OnKeyListener keyListener = new SearchKeyListener(this);
    /**
     * Returning "" discards the inserted text when it is a lone space. Returning null keeps the
     * input, so a longer chunk that contains spaces does not match here.
     */
    private InputFilter inputFilter = (charSequence, start, end, spanned, dstart, dend) -> {
        if(charSequence.equals(" ")){
            return "";
        }
        return null;
    };
    /**
     * 获取好友上限
     */
    private void loadFriendLimit() {
        // The result comes back to showFriendLimit through FriendLimitCallback.
        ZalvoTiaRequestApi.getInstance().getRequestFriendLimit(new FriendLimitCallback(this));
    }

    /**
     * 开搜
     */
    final void search() {
        // The adapter is null until initData runs, so a search before setup does nothing.
        if (adapter == null) return;
        CommonUtil.hideActivityKeyboard(getActivity());
        // The hint row is hidden once the query is sent, so a second tap cannot repeat it.
        searchLayout.setVisibility(View.GONE);
        stateView.showContent();
        RefreshStateHelper.hideEmptyIfHasData(stateView, results);
        // searchQuery must be set before the request so that showSearchResult accepts the reply.
        // If the user edits the text before the reply arrives, onSearchTextChanged nulls it and
        // the reply is dropped.
        searchQuery = searchEdit.getText().toString().trim();
        ZalvoTiaRequestApi.getInstance().searchUserInfo(searchQuery, new SearchResultCallback(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setText("添加好友");
        // setFilters replaces any filters set in the layout, leaving only the space filter.
        searchEdit.setFilters(new InputFilter[]{inputFilter});
        results = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        //分组控件
        groupDecoration = GroupItemDecoration.GroupItemDecorationBuilder.init(new SearchResultGroupProvider(this)).setCacheEnable(true)
                .setGroupHeight(DensityUtil2.dip2px(getActivity(), 30.0F)).build();
        //for scroll pin header
        recyclerView.addItemDecoration(groupDecoration);
        // The adapter wraps the results list itself, so clear, addAll and notifyDataSetChanged are
        // enough to update the screen.
        adapter = new SearchFriendAdapter(results);
        recyclerView.setAdapter(adapter);
        // Called last so numLayout and numText are already bound when the limit reply arrives.
        loadFriendLimit();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        clearButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        tuleView.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        // The adapter must already exist here; initData creates it.
        adapter.setItemClickListener(this);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnKeyListener(keyListener);
    }

    @Override
    public int setLayoutId() {
        return com.ixvavel.sixninexiu.R.layout.fragment_search_friends;
    }

    @Override
    public void initView(@NonNull LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(mInflater, container, savedInstanceState);

        titleView = mRootView.findViewById(R.id.title);
        searchEdit = mRootView.findViewById(com.ixvavel.xjj.R.id.et_search);
        clearButton = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.iv_clear);
        searchLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_search);
        topLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_top);
        searchHintView = mRootView.findViewById(com.ixvavel.xjj.R.id.tv_search);
        recyclerView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.recycler_view);
        stateView = mRootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        numLayout = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.ll_num);
        numText = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_num);
        tuleView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_tule);
        searchTopView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_search_top);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps return before any action runs.
        if (CommonUtil.isQuickClick()) return;

        switch (view.getId()) {
            case com.ixvavel.sixninexiu.R.id.iv_clear: //清除
                // Setting empty text fires the TextWatcher added in initEvents.
                searchEdit.setText("");
                break;

            case com.ixvavel.sixninexiu.R.id.ll_search: //搜索布局
                search();
                break;

            case com.ixvavel.sixninexiu.R.id.ll_top:
                ViewAnimations.shakeLayoutAndFade(getActivity(), topLayout, searchTopView, searchEdit);
                break;

            case com.ixvavel.sixninexiu.R.id.tv_tule: //弹窗
                FriendLimitDialog.create(getActivity()).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClickListner(View itemView, int position) {
        if (CommonUtil.isQuickClick()) return;
        if (getActivity() == null || results == null)
            return;
        //跳转搜索结果页
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        Bundle bundle = new Bundle();
        // Positions line up with rows because results is the adapter's own list.
        bundle.putString("targetUid", results.get(position).getUid());
        intent.putExtra("bundle", bundle);
        intent.putExtra("CLASSFRAMENT", SearchResultFragment.class);
        startActivity(intent);
    }

    //输入检测
    void onSearchTextChanged(Editable s) {
        // Clearing the query makes any search still in flight be ignored when its reply arrives.
        searchQuery = null;
        stateView.showContent();
        // With text, old results are cleared and the hint row shows the input. Typing "ab" shows
        // "搜索：ab" and hides the quota row.
        if (s.length() > 0) {
            if (results != null && results.size() > 0) {
                results.clear();
                adapter.notifyDataSetChanged();
            }
            numLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            searchHintView.setText(String.format("搜索：%s", s.toString()));
        } else {
            // With empty text the results are cleared and the quota row is restored according to
            // showLimit.
            if (results != null && results.size() > 0) {
                if (adapter != null) {
                    results.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            clearButton.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            if (showLimit == 1) {
                numLayout.setVisibility(View.VISIBLE);
            } else {
                numLayout.setVisibility(View.GONE);
            }
        }
    }

    //渲染好友
    void showFriendLimit(FriendLimitBean record) {
        // A missing record or missing data leaves showLimit and the row unchanged.
        if (record == null || record.getData() == null) return;
        FriendLimitBean.DataBean data = record.getData();
        showLimit = data.getShowLimit();
        // 显示好友余量
        if (showLimit == 1) {
            numLayout.setVisibility(View.VISIBLE);
        } else {
            numLayout.setVisibility(View.GONE);
        }
        // The two counts are formatted with %s, so limitNum 3 and upperNum 50 give "（3/50）".
        numText.setText(String.format("（%s/%s）", data.getLimitNum(), data.getUpperNum()));
    }

    //搜索结果
    void showSearchResult(SearchFriendDataBean record) {
        // The query was cleared by a text change after the request, so this reply is stale.
        if (searchQuery == null) return;
        stateView.showContent();
        // An empty or missing payload shows the empty state and returns before results is touched.
        if (record == null || record.getData() == null || record.getData().size() == 0) {
            stateView.showEmpty("该用户或房间不存在");
            return;
        }
        results.clear();
        // Caching is on in the decoration, so the old header views are dropped here; otherwise
        // headers built for the old rows' positions would be reused.
        groupDecoration.clearCache();
        results.addAll(assignGroupNames(record.getData()));
        // The keyword is trimmed the same way as searchQuery.
        adapter.setKeyword(searchEdit.getText().toString().trim());
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets each row's group name in place and returns the same list. Labels 1 to 4 map to the user
     * ID, pretty number, room number and nickname headings; any other label leaves groupName as it
     * was.
     */
    private List<SearchFriendDataBean.DataBean> assignGroupNames(List<SearchFriendDataBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLabel() == 1) {
                list.get(i).setGroupName("用户ID");
            } else if (list.get(i).getLabel() == 2) {
                list.get(i).setGroupName("靓号");
            } else if (list.get(i).getLabel() == 3) {
                list.get(i).setGroupName("房间号");
            } else if (list.get(i).getLabel() == 4) {
                list.get(i).setGroupName("昵称");
            }
        }
        return list;
    }
}
