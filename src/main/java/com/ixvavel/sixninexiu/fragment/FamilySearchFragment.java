/*
 * Searches families by keyword and shows the results in a paged RecyclerView, opening a family's
 * detail page on tap. A search starts from the search icon, the Enter key or the state view's
 * retry. Each path goes through doSearch, which checks the typed keyword and asks for page 0 with
 * reset true. Scrolling to the end asks for pageNum with reset false. Replies go to
 * FamilyListCallback, which holds this fragment and the reset flag. Views are found in initView
 * and the adapter is made in initData. Listeners are attached in initEvents, which needs that
 * adapter to exist.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.FamilyHallSearchAdapter;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.ixvavel.sixninexiu.view.ClearableEditText;
import com.ixvavel.sixninexiu.view.StateView;

import java.io.Serializable;
import java.util.Objects;

public class FamilySearchFragment extends BaseFragment implements
        BaseRecyclerAdapter.ItemClickListener, OnRefreshLoadMoreListener, View.OnClickListener, View.OnKeyListener, StateView.OnRetryListener {

    private ImageView searchIcon;
    ClearableEditText searchEditText;
    private TextView cancelView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    StateView stateView;
    /**
     * Null until initData runs. searchPage returns early while it is null.
     */
    FamilyHallSearchAdapter adapter;

    /**
     * Read by onLoadMore but never written in this class. It is package-visible, so code given
     * this fragment can move it on.
     */
    int pageNum;//分页加载Page
    /**
     * Set from the trimmed field text at each doSearch, even when validation then rejects it.
     * Load-more pages reuse it.
     */
    private String keyword;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_search;
    }

    public static FamilySearchFragment newInstance() {
        return new FamilySearchFragment();
    }

    private void doSearch() {
        // The keyboard is hidden before validation, so it closes even when the input is refused.
        CommonUtil.hideActivityKeyboard(Objects.requireNonNull(getActivity()));
        this.keyword = Objects.requireNonNull(searchEditText.getText()).toString().trim();
        // An empty trimmed text is refused with a toast, and so is a single character such as "a".
        // Two or more characters, for example "ab", search from page 0 with reset true.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToastWithContext(getActivity(), "请输入内容");
            return;
        }
        if (keyword.length() < 2) {
            ToastUtils.showToastWithContext(getActivity(), "输入不能少于2个字");
            return;
        }
        searchPage(0, true);
    }

    @Override
    public void initData(@Nullable Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        adapter = new FamilyHallSearchAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Focus and the keyboard are requested 400 ms after setup through searchRunnable.
        // onDestroyView removes that callback so it cannot run on a destroyed view.
        searchEditText.postDelayed(searchRunnable, 400);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        cancelView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        // Pull-to-refresh is off, which is why onRefresh is empty. Only load-more is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // adapter must already exist here, otherwise this call throws NullPointerException.
        adapter.setItemClickListener(this);
        stateView.setOnRefreshListener(this);
        searchEditText.setOnKeyListener(this);
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        searchIcon = mRootView.findViewById(R.id.iv_search);
        searchEditText = mRootView.findViewById(R.id.et_search_content);
        cancelView = mRootView.findViewById(R.id.tv_cacle);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        recyclerView = mRootView.findViewById(R.id.recycler_view);
        stateView = mRootView.findViewById(R.id.sv_state_view);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the page is not finished twice and a search does not
        // fire twice.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cacle:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchEditText.removeCallbacks(searchRunnable);
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            CommonUtil.hideActivityKeyboard(Objects.requireNonNull(getActivity()));
            // The keyboard is hidden first, then the field takes focus and the keyboard is shown
            // for it.
            searchEditText.requestFocus();
            CommonUtil.showKeyboard(searchEditText);
        }
    };

    @Override
    public void onItemClickListner(View view, int position) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyDetailFragment.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("myFamily", false);
        // The adapter item at position is cast to Serializable for the bundle. The cast throws
        // ClassCastException if the item does not implement it.
        bundle.putSerializable("familyHallInfo", (Serializable) adapter.getItems().get(position));
        intent.putExtra("bundle", bundle);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter searches, so the matching ACTION_UP does not search a
        // second time. Returning true consumes the key, and other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            doSearch();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the stored keyword and the current pageNum with reset false, unlike doSearch, which
        // passes 0 and true.
        searchPage(pageNum, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.pageEnd("家族搜索");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.pageStart("家族搜索");
    }

    @Override
    public void onRefreshView() {
        // Retry from the state view runs doSearch, so the field is read and validated again and
        // the search restarts at page 0.
        doSearch();
    }

    private void searchPage(int page, boolean reset) {
        // Guards against a search before initData has created the adapter.
        if (adapter == null) {
            return;
        }
        // When the list already holds items, the empty state is hidden before the request goes
        // out.
        RefreshStateHelper.hideEmptyIfHasData(stateView, adapter.getItems());
        ZalvoTiaRequestApi.getInstance().searchFamily(page, keyword, new FamilyListCallback(this, reset));
    }

}
