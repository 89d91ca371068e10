/*
 * Shows a family's honour page. onCreate reads the family id from the "fid" argument and initView
 * binds the views from mRootView. initData uses those bound views, so it relies on initView having
 * run first: it sets the title, shows the shadow line, hides the refresh layout and starts the
 * request. loadFamilyData puts the state view into its loading state and passes the id to
 * getFamilyHonor along with a FamilyHonourListener that holds this fragment. initEvents wires the
 * back button and makes this fragment the state view's retry listener, so onRefreshView repeats
 * the same request.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.xjj.R;

import java.util.Objects;

/**
 * 家族荣誉
 */
public class FamilyHonourFragment extends BaseFragment implements View.OnClickListener, StateView.OnRetryListener {
    /**
     * Set only in onCreate. It stays null when the fragment has no arguments, and null is then
     * passed to getFamilyHonor.
     */
    private String familyId;
    private TextView titleView;
    private View shadowLine;
    /**
     * Left package-private, unlike the private views, so other classes in this package can reach
     * it.
     */
    SmartRefreshLayout refreshLayout;
    private RippleImageButton leftButton;
    StateView stateView;

    /**
     * The three counter views are package-private, so they are reachable from this package's
     * classes.
     */
    TextView consumptionNumView;
    TextView richNumView;
    TextView anchorNumView;
    @Override
    public int setLayoutId() {
        return R.layout.fragment_family_honour;
    }
    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        leftButton = (RippleImageButton) mRootView.findViewById(R.id.left_btn);
        titleView = (TextView) mRootView.findViewById(R.id.title);
        shadowLine = mRootView.findViewById(R.id.line_shadow);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refresh_layout);
        consumptionNumView = mRootView.findViewById(R.id.tv_consumption_num);
        richNumView = mRootView.findViewById(R.id.tv_rich_num);
        anchorNumView = mRootView.findViewById(R.id.tv_anchor_num);
        stateView = (StateView) mRootView.findViewById(R.id.sv_state_view);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setText("家族荣誉");
        shadowLine.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        loadFamilyData();
    }

    /**
     * 加载数据
     */
    private void loadFamilyData() {
        // Runs on the first load from initData and again on every retry from the state view.
        stateView.showLoading();
        ZalvoTiaRequestApi.getInstance().getFamilyHonor(familyId, new FamilyHonourListener(this));
    }
    @Override
    public void initEvents() {
        super.initEvents();
        leftButton.setOnClickListener(this);
        stateView.setOnRefreshListener(this);
        // Pull-to-refresh and load-more are both disabled, so the only way to reload is the state
        // view's retry, which calls onRefreshView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the id from com.ixvavel.xjj.R, the same R class used to bind left_btn
        // in initView.
        if(id == com.ixvavel.xjj.R.id.left_btn){
            if (getActivity() != null) {
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            familyId = data.getString("fid");
        }
    }

    @Override
    public void onRefreshView() {
        loadFamilyData();
    }
}
