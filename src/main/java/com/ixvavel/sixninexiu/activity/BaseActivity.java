package com.ixvavel.sixninexiu.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.broadcast.DataBroadcast;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

/**
 * Base of the app's activities. onCreate registers the data broadcast receiver a subclass opts
 * into (it lives until onDestroy), then sets the content view, the status bar, the views, events
 * and data; page statistics are keyed by getActStatisticsTag.
 */
public abstract class BaseActivity extends AppCompatActivity implements
        DataBroadcast.BroadcastReceiverListener {

    private BroadcastReceiver dataReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastHelper.init();
        if (registerReceiver()) {
            DataBroadcast broadcast = BroadcastHelper.getInstance().getDataBroadcast();
            dataReceiver = broadcast.createReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcastFilter(filter);
            broadcast.registerReceiver(dataReceiver, filter);
        }
        setContentView();
        setStatusBar();
        initViews();
        initEvents();
        initDatas();
    }

    /** Sets the layout of the page. */
    protected abstract void setContentView();

    protected void setStatusBar() {
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void initDatas() {
    }

    /** Whether the page listens to data broadcasts; read in onCreate and onDestroy. */
    public boolean registerReceiver() {
        return false;
    }

    public void setBroadcastFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int code, Bundle extra) {
    }

    /** Page name for statistics; empty turns them off. */
    protected String getActStatisticsTag() {
        return "";
    }

    /** Whether the page records page statistics. */
    protected boolean isStatActivity() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStatActivity() && !TextUtils.isEmpty(getActStatisticsTag())) {
            StatisticsUtil.pageStart(getActStatisticsTag());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isStatActivity() && !TextUtils.isEmpty(getActStatisticsTag())) {
            StatisticsUtil.pageEnd(getActStatisticsTag());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataReceiver != null) {
            BroadcastHelper.getInstance().getDataBroadcast().unregisterReceiver(dataReceiver);
            dataReceiver = null;
        }
    }
}
