/*
 * Base fragment that builds its view from the subclass's createContentView, wires a back button
 * when the layout has one, and can hold a data broadcast receiver from onCreate to onDestroy.
 * Subclasses opt in by overriding registerReceiver, setBroadcastFilter, onReceive, getFragmentTag
 * and useBackListener. When getFragmentTag is non-empty, page start and end are reported to
 * statistics, driven by resume, pause and user-visibility changes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.xjj.R;

public abstract class BaseBroadcastFragment extends Fragment implements
        DataBroadcast.BroadcastReceiverListener {
    /**
     * Assigned in onCreateView from createContentView; setBackListener checks it for null because
     * a subclass may return null.
     */
    protected View rootView;
    private String logTag = "BaseFragment";

    /**
     * Called once for each onCreateView; the returned view becomes rootView.
     */
    protected abstract View createContentView(LayoutInflater inflater);

    /**
     * Created only when registerReceiver() returns true in onCreate; it stays null otherwise.
     */
    private BroadcastReceiver dataReceiver;

    private DataBroadcast getDataBroadcase() {
        return BroadcastHelper.getInstance().getDataBroadcast();
    }

    private void setBackListener() {
        // Layouts without a left_btn view are left alone.
        if (rootView != null && rootView.findViewById(R.id.left_btn) != null) {
            rootView.findViewById(R.id.left_btn).setOnClickListener(
                    new CloseActivityClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // BroadcastHelper.init is called only while an activity is attached.
            BroadcastHelper.init();
        }
        // registerReceiver() is read here and again in onDestroy, so an override must return the
        // same value both times for the receiver registered here to be unregistered.
        if (registerReceiver()) {
            dataReceiver = getDataBroadcase().createReceiver(this);
            IntentFilter filter = new IntentFilter();
            // The subclass adds its actions to the empty filter before registration.
            setBroadcastFilter(filter);
            getDataBroadcase().registerReceiver(dataReceiver, filter);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = createContentView(inflater);
        if (useBackListener()) {
            setBackListener();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver()) {
            getDataBroadcase().unregisterReceiver(dataReceiver);
        }
    }

    /**
     * Override to return false to skip wiring the back button.
     */
    protected boolean useBackListener() {
        return true;
    }

    ;

    /**
     * With the default false, no receiver is created and setBroadcastFilter and onReceive are
     * never reached.
     */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {

    }

    @Override
    public void onReceive(String action, int code, Bundle extra) {

    }

    ;

    /**
     * An empty tag turns off every statistics call in onPause, onResume and setUserVisibleHint.
     */
    public String getFragmentTag() {
        return "";
    }

    ;

    @Override
    public void onPause() {
        super.onPause();
        // pageEnd is sent only when the user-visible hint is set, which pairs it with the
        // pageStart from onResume.
        if (!TextUtils.isEmpty(getFragmentTag()) && getUserVisibleHint()) {
            StatisticsUtil.pageEnd(getFragmentTag());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getFragmentTag()) && getUserVisibleHint()) {
            StatisticsUtil.pageStart(getFragmentTag());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Handles visibility switches while resumed; when not resumed, onResume and onPause make
        // the calls instead. Example: a resumed fragment whose hint goes false sends pageEnd, and
        // pageStart when it goes true again.
        if (isResumed() && !TextUtils.isEmpty(getFragmentTag())) {

            if (isVisibleToUser) {
                StatisticsUtil.pageStart(getFragmentTag());
            } else {
                StatisticsUtil.pageEnd(getFragmentTag());
            }
        }
    }
}
