/*
 * Tap handler for a grid cell that opens ShowMorePicActivity. In carousel mode it passes the
 * tapped file's full path with selectType 1 and closes the picker. Otherwise it passes the cell
 * position with selectType 2, so the preview can page through the adapter's full paths.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ImageClickListener implements android.view.View.OnClickListener {
	final PhotoGridAdapter adapter;
	final int position;


	ImageClickListener(PhotoGridAdapter photoAthor, int pos) {
		adapter=photoAthor;
		position=pos;
	}
	@Override
	public void onClick(View v) {
		// The carousel branch finishes the picker, so adapter.context2 must be an Activity for the
		// cast that closes it.
		if(adapter.pototype==PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL){
			Intent intent = new Intent(adapter.context2, ShowMorePicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("takePhotoPath", adapter.dirPath + "/" + adapter.imageNames.get(position));
			bundle.putInt("picIndex", 0);
			bundle.putInt("selectType", 1);
			bundle.putInt("pototype", adapter.pototype);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context2.startActivity(intent);
			((Activity) adapter.context2).finish();
		}else {
			Intent intent = new Intent(adapter.context2, ShowMorePicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("picIndex", position);
			bundle.putInt("selectType", 2);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context2.startActivity(intent);
		}
	}
}
