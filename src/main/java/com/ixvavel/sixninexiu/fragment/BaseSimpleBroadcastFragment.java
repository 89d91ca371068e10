/*
 * Base fragment with an opt-in data broadcast receiver and page statistics. A subclass that
 * returns true from registerReceiver gets a receiver made in onCreate with the filter it fills in
 * setBroadcastFilter, calls to onReceive while it is registered, and removal in onDestroy. When
 * getFragmentTag is non-empty, page start and end are reported on resume and pause while the
 * fragment is visible to the user, and on visibility changes while it is resumed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

public class BaseSimpleBroadcastFragment extends Fragment implements DataBroadcast.BroadcastReceiverListener {
    private DataBroadcast getDataBroadcase() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    private BroadcastReceiver receiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BroadcastHelper is set up before any receiver is made, but only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            BroadcastHelper.init();
        }
        // onDestroy asks registerReceiver again to decide whether to unregister, so a subclass
        // must always return the same value.
        if(registerReceiver()) {
            receiver =  getDataBroadcase().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            getDataBroadcase().registerReceiver(receiver, filter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(registerReceiver()) {
            getDataBroadcase().unregister(receiver);
        }
    }

    public void setBroadcastFilter(IntentFilter filter) {

    }

    public boolean registerReceiver() {
        return false;
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a visible page is ended here, which pairs with the start that onResume or
        // setUserVisibleHint reported.
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            StatisticsUtil.onPageEnd(getFragmentTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getFragmentTag())) {
            StatisticsUtil.onPageStart(getFragmentTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager switch while resumed ends the page being left and starts the page being shown;
        // before resume, onResume reports the start instead.
        if (isResumed() && !TextUtils.isEmpty(getFragmentTag())) {
            if (isVisibleToUser) {
                StatisticsUtil.onPageStart(getFragmentTag());
            } else {
                StatisticsUtil.onPageEnd(getFragmentTag());
            }
        }
    }

    /**
     * An empty tag turns statistics off for the fragment.
     */
    public String getFragmentTag() {
        return "";
    }
}
