/*
 * Backs one page of a face grid. The constructor picks up to 20 face indexes for page part, and
 * every page gets one extra trailing cell that shows a delete icon. Items are the text codes for
 * each face and ids are the face indexes. Cells are square ImageViews sized so 7 fit across the
 * screen.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ServerUrls;

import java.util.ArrayList;

public class FaceGridAdapter extends BaseAdapter {

	private ArrayList<Integer> faceIndexes;

	private ArrayList<String> faceNames;

	public Context context;

	public FaceGridAdapter(Context context, int part) {
		this.context = context;
		faceIndexes = new ArrayList<Integer>();
		faceNames = new ArrayList<String>();
		final int m = 20;
		final int count = ServerUrls.liveFaceIconsB.length;
		// Page part covers indexes part*20 to part*20+19, cut off at the icon count. With 45
		// icons, part 2 gives indexes 40–44: 5 faces plus the delete cell. Codes are 1-based, so
		// index 40 becomes "[#imgface41#]".
		for (int i = part * m; i < (part + 1) * m && i < count; i++) {
			faceIndexes.add(i);
			faceNames.add("[#imgface" + (i + 1) + "#]");
		}
	}

	@Override
	public int getCount() {
		// The extra cell is the delete button, at position faceIndexes.size().
		return faceIndexes.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (position == faceIndexes.size()) {
			// The delete cell has no code, so it yields an empty string.
			return "";
		} else {
			return faceNames.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		if (position == faceIndexes.size() || position == -1) {
			return 0;
		} else {
			return faceIndexes.get(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Size and padding are set only when a view is created; reused views keep them.
		if (convertView == null) {
			convertView = new ImageView(context);
			final int count = 8;
			final int p = CommonUtil.dpToPx(context, 12.0F);
			// The context must be an Activity. For example, a 1080 px screen with p = 36 px gives
			// (1080 − 288) / 7 = 113 px cells with 16 px padding.
			final int w = (AppUtils.getScreenWidth((Activity) context) - (p * count)) / (count - 1);
			final int ww = w / 7;
			convertView.setPadding(ww, ww, ww, ww);
			convertView.setLayoutParams(new AbsListView.LayoutParams(w, w));
		}
		ImageView ivFace = (ImageView) convertView;
		if (position == faceIndexes.size()) {
			ivFace.setImageResource(R.drawable.live_face_del);
		} else {
			int index = faceIndexes.get(position);
			ivFace.setImageResource(ServerUrls.liveFaceIconsA[index]);
		}
		return convertView;
	}
}
