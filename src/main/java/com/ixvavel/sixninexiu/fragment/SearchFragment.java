/*
 * Search screen with a keyword box, saved history tags, a recommended-anchor grid and a paged
 * result list. startSearch resets to page 0, checks the keyword and calls requestSearch, whose
 * response handler feeds handleSearchResult; that method fills or appends results, advances
 * currentPage and moves the keyword to the front of a history capped at 10. History is read from
 * ConfigPrefs under "search" before the views are bound and written back under the same key in
 * onDestroyView. Recommendations are fetched once when the views are bound and shown through
 * handleRecommendResult, and a broadcast asking for a main tab position finishes the host
 * activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SearchAnchorAdapter;
import com.ixvavel.sixninexiu.adapter.SearchAnchorRecyAdapter;
import com.ixvavel.sixninexiu.adapter.TagListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SearchInfo;
import com.ixvavel.sixninexiu.bean.SearchRecommendResult;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.FlowTagLayout;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchFragment extends BaseSimpleBroadcastFragment implements
        View.OnClickListener {

    EditText searchInput;

    ImageView resetIcon;

    ImageView searchIcon;

    private TextView cleanButton;

    private View cancelButton;

    RelativeLayout footerView;

    // 显示搜索结果
    private ListView listView;

    // 首页推荐主播放布局
    private RecyclerView anchorRecyclerView;

    // 首页推荐主播适配器
    private SearchAnchorRecyAdapter recommendAdapter;

    // 加载主播的列表适配器
    private SearchAnchorAdapter resultAdapter;

    private View recommendView;

    private LinearLayout hintLayout;
    //搜索历史标签
    private FlowTagLayout historyTagLayout;

    private LinearLayout historyLayout;
    private TextView emptyText;

    TagListAdapter<String> historyAdapter;

    /**
     * Most recent keyword first, capped at 10 entries by handleSearchResult; can be null if
     * nothing was stored under the key.
     */
    ArrayList searchHistory;
    private Dialog loadingDialog;

    private TextView titleText;
    /**
     * A single shared client; its URL-encoding setting is switched off on that instance before
     * each request.
     */
    NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();

    /**
     * 当前位于第几页
     */
    private int currentPage = 0;

    /**
     * Cleared by handleSearchResult when the first adapter is created, and on later pages only
     * while the loaded total is still below the server count.
     */
    boolean loadingMore = false;
    //推荐主播
    private List<AnchorInfo> recommendAnchors = new ArrayList<>();


    /**
     * Resets the page and empties the current results before checking the keyword, so a rejected
     * keyword still clears the list. The loading dialog is created on the first search, and only
     * if the fragment is attached.
     */
    final void startSearch() {
        currentPage = 0;
        if (resultAdapter != null) {
            // 每次点击搜索后进行刷新时，原来的数据都应清空
            resultAdapter.setAnchors(new ArrayList<AnchorInfo>());
            resultAdapter.notifyDataSetChanged();
        }
        // Stored in the field so that later pages from requestSearch and the history update both
        // use the searched keyword rather than text typed since then.
        keyword = searchInput.getText().toString();
        // Keywords need at least two characters: "a" is rejected with a toast, while "ab" goes on
        // to the request.
        if (keyword.length() < 2) {
            ToastUtils.showToastWithContext(getActivity(), "亲，抱歉，搜索关键字需大于一个字哦");
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            if (getActivity() != null) {
                loadingDialog = AppUtils.createLoadingDialog(getActivity(), "正在搜索...",
                        false);
                loadingDialog.show();
            }
        }
        requestSearch();

    }

    /**
     * Both branches show recommendations and hide the result list; a null or empty history shows
     * the hint layout, otherwise the history tags are shown.
     */
    final void updateResultVisibility() {
        if (searchHistory == null || searchHistory.size() == 0) {
            recommendView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            hintLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() == null)
            return;
        // A result code of 20 reruns the search with whatever text is currently in the input.
        if (resultCode == 20) {
            startSearch();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cacle_btn:
                // 返回
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            case R.id.search_icon_iv:
                // 搜索
                if (getActivity() != null) {
                    // The keyboard is hidden and focus moved to the icon so the input field loses
                    // focus before the search starts.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    searchIcon.requestFocus();
                    startSearch();
                }
                break;
            case R.id.input_reset:
                searchInput.setText("");
                break;

            case R.id.tv_clean:
                // Clears both the history list and the tag adapter; the list is saved to prefs
                // only later, in onDestroyView, and the layout then switches to the hint because
                // history is now empty.
                if (searchHistory != null) {
                    searchHistory.clear();
                    historyAdapter.clear();
                    historyAdapter.notifyDataSetChanged();
                }

                updateResultVisibility();

                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recommendAdapter != null) {
            recommendAdapter.refreshItemWidth();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("SearchFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("SearchFragment", "onCreateView");
        // loadHistory runs before bindViews because bindViews passes searchHistory to the tag
        // adapter.
        View parentView = inflater.inflate(R.layout.ns_search_layout, null);
        loadHistory();
        bindViews(parentView);
        StatusBarHelper.setLightMode(getActivity());
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saved under the same "search" key that loadHistory reads, so cleared or updated history
        // carries over to the next screen.
        if (searchHistory != null) {
            ConfigPrefs.getInstance().saveList("search", searchHistory);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.pageEnd("搜索");
    }

    @Override
    public void onReceive(String action, int type, Bundle extras) {
        if ("act_set_main_tab_position".equals(action)) {
            // Any broadcast with a position other than the -1 default finishes the host activity:
            // position 0 closes it, while a missing key leaves it open.
            int position = extras.getInt("position", -1);
            if (position != -1) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtil.pageStart("搜索");
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("act_set_main_tab_position");
    }

    private String keyword; // 用户输入的关键字

    /**
     * 向服务器发送搜索请求
     */
    final void requestSearch() {
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // Pages are zero-based; handleSearchResult raises currentPage after every response except
        // an empty first page, so the next call asks for the following page.
        params.put("page", currentPage);
        params.put("key", keyword);
        LogUtil2.d("page" + currentPage + "::key" + keyword);

        UserBase user = AppGlobals.currentUser;
        // The token is only sent when a user is logged in.
        if (user != null) {
            params.put("token", user.getToken());
        }
        httpClient.getWithParams("https://api.liveshow.example/channel/search",
                params, new SearchResponseHandler(this));

    }

    /**
     * 向服务器发送获取 获取首页推荐房间的请求
     */
    private void requestRecommend() {
        // Skipped when detached; the response goes to handleRecommendResult.
        if (getActivity() == null) {
            return;
        }
        httpClient.setURLEncodingEnabled(false);
        httpClient.getWithParams("https://api.liveshow.example/channel/search/getRecommendRoom", null, new SearchRecommendResponseHandler(this));

    }

    @Override
    public boolean registerReceiver() {
        return true;
    }


    private AbsListView.OnScrollListener scrollListener = new SearchLoadMoreScrollListener(this);

    /**
     * 为视图绑定相应的事件
     */
    private void bindViews(View parentView) {
        hintLayout = (LinearLayout) parentView.findViewById(R.id.search_hint);
        anchorRecyclerView = parentView.findViewById(R.id.search_anchor_recy);

        listView = (ListView) parentView.findViewById(R.id.search_list);
        listView.setOnScrollListener(scrollListener);
        searchInput = (EditText) parentView.findViewById(R.id.search_input);
        searchIcon = (ImageView) parentView.findViewById(R.id.search_icon_iv);
        searchIcon.setOnClickListener(this);
        cancelButton = parentView.findViewById(R.id.cacle_btn);
        cancelButton.setOnClickListener(this);
        cleanButton = (TextView) parentView.findViewById(R.id.tv_clean);
        cleanButton.setOnClickListener(this);
        searchInput.setOnKeyListener(new SearchEnterKeyListener(this));
        resetIcon = (ImageView) parentView.findViewById(R.id.input_reset);
        resetIcon.setOnClickListener(this);
        // The footer is inflated hidden and added before any adapter is set on the list, and it is
        // shown or hidden again by the paging logic.
        footerView = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.list_more, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        recommendView = parentView.findViewById(R.id.recommend);
        recommendView.setVisibility(View.VISIBLE);
        historyLayout = (LinearLayout) parentView.findViewById(R.id.ll_search_history);
        //搜索历史TagList
        historyTagLayout = (FlowTagLayout) parentView.findViewById(R.id.history_tag);

        // Seeded with the history loaded by loadHistory.
        historyAdapter = new TagListAdapter(getActivity());
        historyAdapter.replaceAll(searchHistory);
        //主播推荐
        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(this, getContext(), 2);
        anchorRecyclerView.setLayoutManager(layoutManager);
        recommendAdapter = new SearchAnchorRecyAdapter(getActivity(), recommendAnchors);
        recommendAdapter.bindToRecyclerView(anchorRecyclerView);

        historyTagLayout.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        //监听搜索历史标签点击
        historyTagLayout.setOnTagClickListener(new FlowTagClickListener(this));

        // The recommendation request starts here, and the initial layout is chosen from whether
        // any history exists.
        requestRecommend();
        updateResultVisibility();
    }

    private void loadHistory() {
        searchHistory = ConfigPrefs.getInstance().getListByKey("search");
        if (searchHistory != null) {
            int s = searchHistory.size();
        }
    }

    void handleSearchResult(SearchResultInfo aInfo) {
        // The dialog is dismissed only while showing and while the activity is still alive,
        // because a late response can arrive after it is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity()
                .isDestroyed()) {
            loadingDialog.dismiss();
        }
        if (aInfo != null) {
            SearchInfo itemInfo = aInfo.getData();
            List<AnchorInfo> list = itemInfo.getList();
            if (resultAdapter == null) {
                loadingMore = false;
                // The first response creates the adapter, and the footer is hidden when this page
                // already holds the server count.
                if (list != null && list.size() >= itemInfo.getCount()) {
                    footerView.setVisibility(View.GONE);
                }
                resultAdapter = new SearchAnchorAdapter(list, getActivity());
                listView.setAdapter(resultAdapter);

            } else {
                // The footer is hidden once loaded plus new items reach the server count: for
                // example 20 loaded, 10 new and a count of 30 gives 30 >= 30, while a count of 45
                // clears loadingMore for another page. startSearch already emptied the adapter, so
                // a fresh search counts only the new page.
                if (list != null
                        && list.size() + (resultAdapter.getAnchors() == null ? 0 : resultAdapter.getAnchors().size()) >= itemInfo.getCount()) {
                    footerView.setVisibility(View.GONE);
                } else {
                    loadingMore = false;
                }
                // Page 0 replaces the adapter contents and later pages append.
                if (currentPage == 0) {
                    resultAdapter.setAnchors(list);
                } else {
                    resultAdapter.appendAnchors(list);
                }
                resultAdapter.notifyDataSetChanged();
            }
            // An empty first page shows a toast, restores the recommend and history layout, and
            // fills the grid from the recommendations sent with the result.
            if (currentPage == 0 && list != null && list.size() == 0) {// 直播列表没有这个主播
                ToastUtils.showToastWithContext(getActivity(), "您搜索的主播不存在~");
                updateResultVisibility();
                if (anchorRecyclerView != null) {
                    if (recommendAnchors == null || itemInfo == null || itemInfo.getRecommend() == null) {
                        anchorRecyclerView.setVisibility(View.GONE);
                    } else {
                        // More than five recommendations are cut to the first six: 8 gives 6,
                        // while 5 or fewer are kept as they are.
                        List<AnchorInfo> anchorInfos = itemInfo.getRecommend().size() > 5 ? itemInfo.getRecommend().subList(0, 6) : itemInfo.getRecommend();
                        recommendAnchors.clear();
                        recommendAnchors.addAll(anchorInfos);
                        for (AnchorInfo anchorInfo : recommendAnchors) {
                            // Each item gets itemType 4 before the refresh, the same as in
                            // handleRecommendResult.
                            anchorInfo.itemType = 4;
                        }
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyDataSetChanged();
                            anchorRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                }
            } else {// 直播列表有这个主播

                recommendView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                hintLayout.setVisibility(View.GONE);

                currentPage++;
                // If the input has grown past the searched keyword, the cursor is placed at the
                // end of the keyword.
                if (searchInput.getText().toString().length() > keyword.length()) {
                    searchInput.setSelection(keyword.length());
                }

                // The keyword moves to the front, and the last entry is dropped when 10 are
                // stored: a new keyword with 10 entries removes the last, while an existing one
                // drops to 9 on removal so nothing else is lost. This runs on every non-empty
                // page, which leaves the order unchanged on later pages.
                if (searchHistory.contains(keyword)) {
                    searchHistory.remove(keyword);
                }
                if (searchHistory.size() >= 10) {
                    searchHistory.remove(searchHistory.size() - 1);
                }
                searchHistory.add(0, keyword);
            }

        } else {
            // A null result on the first page restores the recommend view and hint, while on later
            // pages the visible results stay as they are.
            if (currentPage == 0) {
                recommendView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                hintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The grid is shown only for code 200 with data present and hidden otherwise; the list handed
     * to the adapter in bindViews is cleared and refilled in place rather than replaced.
     */
    void handleRecommendResult(SearchRecommendResult searchRecommendResult) {

        if (anchorRecyclerView != null) {
            if (searchRecommendResult != null && searchRecommendResult.getCode() == 200 && recommendAnchors != null &&
                    searchRecommendResult.getData() != null && recommendAdapter != null) {
                recommendAnchors.clear();
                recommendAnchors.addAll(searchRecommendResult.getData());
                for (AnchorInfo anchorInfo : recommendAnchors) {
                    anchorInfo.itemType = 4;
                }
                recommendAdapter.notifyDataSetChanged();
                anchorRecyclerView.setVisibility(View.VISIBLE);

            } else {
                anchorRecyclerView.setVisibility(View.GONE);
            }
        }
    }

}
