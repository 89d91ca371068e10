/*
 * Toggles one image in the picker's shared selection. Tapping a selected cell removes its full
 * path and clears the overlay. Otherwise the path is added, unless the adapter's limit has been
 * reached. The counter label is refreshed after each add or remove, but not after a refusal.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SelectClickListener implements android.view.View.OnClickListener {
	final  ImageView imageView;
	
	final ImageView selectIcon;
	final String path;
	final PhotoGridAdapter adapter;

	SelectClickListener(PhotoGridAdapter photoAdapter, String string, ImageView selectImageView, ImageView mImageView) {
		adapter=photoAdapter;
		path=string;
		selectIcon=selectImageView;
		imageView=mImageView;
	}

	@Override
	public void onClick(View v) {

		// The key is built as in bindView and getFullPaths (dirPath + "/" + name), so contains and
		// remove match the same entry.
		if (PhtotoWingsActivity.instansce.mSelectedImage.contains(adapter.dirPath + "/" + path)) {
			PhtotoWingsActivity.instansce.mSelectedImage.remove(adapter.dirPath + "/" + path);
			selectIcon.setImageResource(R.drawable.picture_unselected);
			imageView.setColorFilter(null);
			PhtotoWingsActivity.instansce.initChangeTextButton(PhtotoWingsActivity.instansce.mSelectedImage.size());
		} else {
			// The limit counts selections from every folder, since mSelectedImage is shared. For
			// example, in carousel mode maxSelect is 1, so a second pick only shows a toast and
			// changes nothing.
			if (PhtotoWingsActivity.instansce.mSelectedImage.size()>= adapter.maxSelect) {
				if(adapter.pototype==PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL){
					ToastUtils.showToastWithContext(adapter.context2, "只能放映一张图片");
				}else{
					ToastUtils.showToastWithContext(adapter.context2, "最多同时发送9张图片");
				}
				return;
			}
			PhtotoWingsActivity.instansce.mSelectedImage.add(adapter.dirPath + "/" + path);
			selectIcon.setImageResource(R.drawable.pictures_selected);
			PhtotoWingsActivity.instansce.initChangeTextButton(PhtotoWingsActivity.instansce.mSelectedImage.size());
		}
	}
}
