package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/**
 * Base of most pages. The content view comes from setLayoutId, or from createContentView when no
 * layout id is given, once per fragment; initView runs on it, then initData each time the view is
 * created and initEvents once the subclass's onViewCreated is done.
 * The first time the page is both shown and visible to the user, initVisible and onFirstVisible
 * run; each later time it becomes visible again, onVisible runs. Subclasses can opt into a data
 * broadcast receiver that lives from onCreate to onDestroy, and get page statistics keyed by
 * getFragmentTag.
 */
public abstract class BaseFragment extends Fragment implements DataBroadcast.BroadcastReceiverListener {
    protected View mRootView;
    /** Follows the user visible hint; true outside a pager. */
    protected boolean isUserVisible = true;
    /** True until onFirstVisible has run for this fragment. */
    protected boolean isFirstVisible = true;

    private BroadcastReceiver dataReceiver;

    private DataBroadcast getDataBroadcast() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    public int setLayoutId() {
        return 0;
    }

    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initEvents() {
    }

    public void initVisible() {
    }

    public void onFirstVisible() {
    }

    public void onVisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            BroadcastHelper.init();
        }
        // registerReceiver() is asked again in onDestroy, so its answer must not change.
        if (registerReceiver()) {
            dataReceiver = getDataBroadcast().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            getDataBroadcast().registerReceiver(dataReceiver, filter);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and kept for the fragment's life; a new view of the same
        // fragment reuses it.
        if (mRootView == null) {
            int layoutId = setLayoutId();
            mRootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : createContentView(inflater);
            if (mRootView != null) {
                initView(inflater, container, savedInstanceState);
            }
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    /** Runs after the subclass's onViewCreated, so the events find the views and adapters it made. */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            StatisticsUtil.pageStart(getFragmentTag());
        }
        // A page outside a pager is visible once resumed; later resumes do not count as visible
        // again, only pager switches do.
        if (isFirstVisible && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            StatisticsUtil.pageEnd(getFragmentTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isResumed()) {
            if (!TextUtils.isEmpty(getFragmentTag())) {
                if (isVisibleToUser) {
                    StatisticsUtil.pageStart(getFragmentTag());
                } else {
                    StatisticsUtil.pageEnd(getFragmentTag());
                }
            }
            if (isVisibleToUser) {
                dispatchVisible();
            }
        }
    }

    private void dispatchVisible() {
        if (mRootView == null) {
            return;
        }
        if (isFirstVisible) {
            isFirstVisible = false;
            initVisible();
            onFirstVisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver()) {
            getDataBroadcast().unregisterReceiver(dataReceiver);
        }
    }

    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int code, Bundle extra) {
    }

    public String getFragmentTag() {
        return "";
    }
}
