/*
 * Settings screen with four effect toggle switches; the title and the fragment tag use the same
 * label. onCreateView builds the content through BaseFragment, wires the back button, creates a
 * new SettingsBridge, finds the four toggles and then attaches a separate listener class to each
 * one. Each listener is given this fragment, so it can reach the package-visible settingsBridge.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.data.SettingsBridge;
import com.ixvavel.sixninexiu.view.MyToggleButton;

public class EffectSettingFragment extends BaseFragment {

	private TextView titleView;
	SettingsBridge settingsBridge;
	private MyToggleButton toggle1,toggle2,toggle3,toggle4;

	/**
	 * Must run only after onCreateView has assigned the four toggle fields, or the calls hit null
	 * references.
	 */
	private void bindToggleListeners() {
		toggle1.setOnToggleStateChangeListener(new GiftToggleListener(this));
		toggle2.setOnToggleStateChangeListener(new PrizeToggleListener(this));
		toggle3.setOnToggleStateChangeListener(new ToggleListener(this));
		toggle4.setOnToggleStateChangeListener(new ManagerToggleListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.effect_setting_layout, null);
	}

	@Override
	public String getFragmentTag() {
		return "特效设置";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		titleView = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.title);
		titleView.setText("特效设置");
		view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
		
		// A fresh bridge is created on every view creation, before the listeners that use this
		// fragment are attached.
		settingsBridge=new SettingsBridge();
		toggle1 = (MyToggleButton) view.findViewById(R.id.mytogglebutton1);
		toggle2 = (MyToggleButton) view.findViewById(R.id.mytogglebutton2);
		toggle3 = (MyToggleButton) view.findViewById(R.id.mytogglebutton3);
		toggle4 = (MyToggleButton) view.findViewById(R.id.mytogglebutton4);
		bindToggleListeners();
		return view;
	}
}
