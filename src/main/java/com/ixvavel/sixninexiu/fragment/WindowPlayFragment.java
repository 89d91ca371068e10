/*
 * Settings screen for floating playback with two toggles. The base fragment builds the view
 * through createContentView, then initViews finds the title and toggles, loads their states from
 * AppConfig and binds their listeners. Data is loaded before listeners are bound, so setting the
 * initial states does not reach the new listeners.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.view.MyToggleButton;
import com.ixvavel.xjj.R;

public class WindowPlayFragment extends BaseBroadcastFragment {

    private TextView titleView;
    MyToggleButton floatToggle;
    MyToggleButton backstageToggle;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View cp = super.onCreateView(inflater, container, savedInstanceState);
        // Views are set up only when the base class returns a view.
        if (cp != null)
        {
            initViews(cp);
        }
        return cp;
    }

    private void initViews(View cp) {
        titleView = (TextView) cp.findViewById(com.ixvavel.sixninexiu.R.id.title);
        floatToggle = (MyToggleButton) cp.findViewById(com.ixvavel.sixninexiu.R.id.toggle_button);
        backstageToggle = (MyToggleButton) cp.findViewById(com.ixvavel.sixninexiu.R.id.toggle_button_backstage);
        initData();
        bindListeners();
    }

    private void bindListeners() {
        // This id comes from the imported com.ixvavel.xjj.R, unlike the fully qualified ids used
        // for the other views.
        rootView.findViewById(R.id.left_btn).setOnClickListener(new BackClickListener(this));
        floatToggle.setOnToggleStateChangeListener(new ToggleStateListener(this));
        // This toggle's listener writes the float window setting and mirrors the state back onto
        // this toggle.
        backstageToggle.setOnToggleStateChangeListener(new FloatToggleListener(this));
    }

    private void initData() {
        titleView.setText("悬浮播放");
        // The float toggle reflects isFloatWindowEnabled, and the backstage toggle reflects
        // getIsBackShowWindow.
        if ((AppConfig.getInstance().isFloatWindowEnabled())) {
            floatToggle.setStatus(true);
        } else{
            floatToggle.setStatus(false);
        }
        if ((AppConfig.getInstance().getIsBackShowWindow())) {
            backstageToggle.setStatus(true);
        } else{
            backstageToggle.setStatus(false);
        }
    }


    protected View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, and the base class is responsible for placing the view.
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.window_play_layout, null);
    }

    public String getFragmentTag() {
        return "特效设置";
    }
}
