/*
 * Shows related-license entries in a ListView, one text row per DataBean displaying getItemName. A
 * RelatedLicenseClickListener for that bean is attached to every row. The list given to the
 * constructor is the backing list, which getLicenses returns.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RelatedLicenseBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongViewCast"})
public class RelatedLicenseAdapter extends BaseAdapter {

	Activity activity;

	private List<RelatedLicenseBean.DataBean> licenses;

	public RelatedLicenseAdapter(List<RelatedLicenseBean.DataBean> demo, Activity activity) {
		// The empty ArrayList is replaced at once by demo. A null demo therefore leaves licenses
		// null, and getCount reports 0.
		this.licenses = new ArrayList<>();
		this.licenses = demo;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (licenses == null) {
			return 0;
		}
		return licenses.size();
	}

	// Returns null for every row, and getItemId returns 0, so row data must be read through
	// getLicenses.
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LicenseViewHolder licenseViewHolder;
		if (view == null){
			licenseViewHolder = new LicenseViewHolder();
			view = LayoutInflater.from(this.activity).inflate(R.layout.ns_item_related_license, null);
			licenseViewHolder.infoView = (TextView) view.findViewById(R.id.item_related_license_info);
			view.setTag(licenseViewHolder);
		} else {
			licenseViewHolder = (LicenseViewHolder) view.getTag();
		}
		RelatedLicenseBean.DataBean dataBean = this.licenses.get(position);
		licenseViewHolder.infoView.setText(dataBean.getItemName());

		// A new listener is attached on each bind, recycled views included, so a click acts on the
		// bean now shown in the row.
		view.setOnClickListener(new RelatedLicenseClickListener(this, dataBean));// 广告点击事件

		return view;
	}

	class LicenseViewHolder {
		public TextView infoView;
	}

	public List<RelatedLicenseBean.DataBean> getLicenses() {
		return licenses;
	}

}
