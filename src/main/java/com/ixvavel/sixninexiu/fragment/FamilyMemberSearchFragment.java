/*
 * Lets the user search the members of one family by text and shows the results page by page in a
 * sticky-header list. The family id comes from the "fid" argument. requestSearch reads the current
 * input, rejects text shorter than two characters, and posts fid, content, page and the user's
 * token. The search button calls requestSearch directly; ChatInputKeyListener and
 * LoadMoreScrollListener are also given this fragment. Each reply goes to a new
 * FamilyMemberSearchResponseHandler that carries the silent flag. initData runs in
 * onActivityCreated, after onCreateView has bound the views, so netClient and fid are only set
 * from that point on.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Family id read from the "fid" argument in initData and sent with each search.
     */
    String fid;
    List<FamilyMemberInfo> members;

    StickyListHeadersListView listView;
    FamilyMemberAdapter adapter;
    private NSAsyncHttpClient netClient;

    /**
     * Zero-based page sent as "page"; initData and every button search reset it to 0.
     */
    int page = 0;
    LinearLayout searchLayout;
    private View rootView7;
    private TextView titleView;
    private RelativeLayout searchBar;
    private TextView rightTextView;

    private EditText searchInput;
    TextView searchButton;
    private String searchText;
    View loadingView;
    boolean silent;
    // Set by LoadMoreScrollListener while the last row is visible.
    boolean atBottom;
    // Cleared by FamilyMemberSearchResponseHandler after each page.
    boolean requesting;

    String[] gradeNames;                    // 等级名字
    private List<Integer> gradeLevels;              // 等级列表

    private static final String TAG = "FamilyMemberSearchFragment";


    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);


    /**
     * Clears the shown list by giving the adapter a new empty list; does nothing before the first
     * adapter exists.
     */
    final void clearAdapter() {
        if (adapter != null) {
            adapter.setMembers(new ArrayList<FamilyMemberInfo>());
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        page = 0;
        netClient = NSAsyncHttpClient.getInstance();
        // The fragment must be created with an arguments bundle; if the "fid" key is missing, fid
        // stays null.
        fid = getArguments().getString("fid");
        gradeNames = getResources().getStringArray(R.array.grade_select);

        gradeLevels = new ArrayList<>();
        // Fills the levels in descending order: with three grade names, gradeLevels becomes [3, 2,
        // 1].
        for (int i = gradeNames.length - 1; i >= 0; i--) {
            gradeLevels.add(i + 1);
        }
    }

    /**
     * 当Activity创建的时候调用我们的方法
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 点击事件只有确定, 只要按了就回调, 没和其他的按钮产生关联
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.family_member_btn:
                // A tap that isFastClick rejects only shows a toast and sends no request.
                if (!CommonUtil.isFastClick()) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(
                            getActivity().INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Moving focus to the button takes it away from the input field.
                    searchButton.requestFocus();
                    // A button search always starts over, clearing the old results and resetting
                    // page to 0, with silent false. The list is cleared before requestSearch
                    // checks the length, so text that is too short still empties the list.
                    clearAdapter();
                    page = 0;
                    requestSearch(page, fid, false);
                } else {
                    ToastUtils.showToastWithContext(getActivity(), "操作太快，休息一下吧~");
                }
                break;
        }

    }

    /**
     * 弹出的时候显示软键盘
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This changes the soft input mode of the host activity's whole window, not only this
        // fragment's views.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 初始化UI布局的操作
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in rootView7 so that onDestroyView can detach it from its parent later.
        rootView7 = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView7);
        return rootView7;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept root from its old parent, because Android will not add a view that
        // still has a parent.
        ViewGroup parent = (ViewGroup) rootView7.getParent();
        if (parent != null)
            parent.removeView(rootView7);
    }

    /**
     * 当我们自己的View创建完毕后的数据绑定操作
     *
     * @param view 最终的View
     */
    private void bindViews(View view) {
        //「搜索成员」
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(R.string.family_member_title);
        //标题上面的阴影
        View lineShadow = view.findViewById(R.id.line_shadow);
        lineShadow.setVisibility(View.VISIBLE);
        rightTextView = (TextView) view.findViewById(R.id.right_tv);
        rightTextView.setVisibility(View.GONE);
        //搜索条
        searchLayout = (LinearLayout) view.findViewById(R.id.family_search_ll);
        searchLayout.setVisibility(View.VISIBLE);
        //输入内容
        searchInput = (EditText) view.findViewById(R.id.family_search_input);

        //搜索按钮
        searchButton = (TextView) view.findViewById(R.id.family_member_btn);

        //搜索框
        searchBar = (RelativeLayout) view.findViewById(R.id.family_search_rl);
        // The plain search bar is hidden; the search row searchLayout shown above is used instead.
        searchBar.setVisibility(View.GONE);

        searchButton.setOnClickListener(this);

        loadingView = view.findViewById(R.id.loading_layout);

        listView = view.findViewById(R.id.lv_content);

        listView.setOnScrollListener(scrollListener);
        searchInput.setOnKeyListener(new ChatInputKeyListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.family_member_layout, null);
    }

    final void requestSearch(int page, String familyId, boolean silent) {
        // With no logged-in user, the search is dropped without any toast.
        if (AppGlobals.currentUser == null) {
            return;
        }

        searchText = searchInput.getText().toString();
        // Length is counted on the untrimmed text: "ab" passes and "a" shows the toast, and two
        // spaces also pass.
        if (searchText.length() < 2) {
            ToastUtils.showToastWithContext(getActivity(), "输入不能少于2个字");
            return;
        }

        NSRequestParams params = new NSRequestParams();

        params.put("fid", familyId);
        params.put("content", searchText);
        params.put("page", String.valueOf(page));
        params.put("token", AppGlobals.currentUser.getToken());
        // A new handler is made for each request and carries that request's silent flag.
        netClient.request("https://api.service.example/family/family/searchFamilyMember", params, new FamilyMemberSearchResponseHandler(this, silent));
    }

    @Override
    public String getFragmentTag() {
        return "家族成员搜索";
    }
}
