/*
 * Grid adapter for the file names of one folder. It joins each name onto dirPath both to load a
 * thumbnail and to test membership in the picker's shared selection. It also attaches a select
 * toggle and a preview opener to every cell.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.lib.imageloaded.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends ViewHolderAdapter<String> {
	/**
	 * Builds paths in the same order as imageNames, so a grid position indexes the same image
	 * here; ShowMorePicActivity relies on that when it opens at picIndex.
	 */
	public List<String> getFullPaths() {
		List<String> selectList=new ArrayList<String>();
		for(String imagePath:imageNames){
			selectList.add(dirPath+"/"+imagePath);	
		}
		return selectList;
	}

	String dirPath;
	int pototype;
	List<String> imageNames;
	private String tag;
	Context context2;
	int maxSelect = 9;


	public PhotoGridAdapter(Context ct, List<String> dataset, int layout, String dir, int pototype) {
		super(ct, dataset, layout);
		dirPath = dir;
		context2 = ct;
		imageNames = dataset;
		this.pototype=pototype;
		// Carousel mode lets only one image be selected; every other mode keeps the limit of 9.
		if(pototype==PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL){
			maxSelect = 1;
		}
	}

	@Override
	public void bindView(final com.ixvavel.sixninexiu.view.photowings.ViewHolder holder, final int position,
						 String path) {
		ImageView mImageView = (ImageView) holder.getView(R.id.id_item_image);
		ImageView selectImageView = (ImageView) holder.getView(R.id.id_item_select);
		// Cells are recycled, so the unselected icon and, below, a null colour filter are reset
		// first. The selected icon and dark overlay are applied afterwards only if the full path
		// is in mSelectedImage.
		selectImageView.setImageResource(R.drawable.picture_unselected);
		String imagePath = dirPath + "/" + path;
		String localPath = ImageDownloader.Scheme.FILE.wrap(imagePath);

		ImageLoader.loadUrlWithTagAndPlaceholder(context2, localPath, mImageView, R.drawable.anthor_moren);
		mImageView.setColorFilter(null);
		selectImageView.setOnClickListener(new SelectClickListener(this, path, selectImageView, mImageView));
		mImageView.setOnClickListener(new ImageClickListener(this, position));
		if (PhtotoWingsActivity.instansce.mSelectedImage.contains(dirPath + "/" + path)) {
			selectImageView.setImageResource(R.drawable.pictures_selected);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

}
