/*
 * A view for previewing one local image. It inflates a layout holding a PhotoView and a loading
 * bar, loads the image from a file path, and forwards taps on the image to a single outside
 * listener.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

public class PhotoPreview extends LinearLayout implements View.OnClickListener {

	private Context context;
	private PhotoView imageView;
	private View.OnClickListener clickListener;
	ProgressBar progressBar;

	public PhotoPreview(Context context, AttributeSet attrs) {
		this(context);
	}

	public PhotoPreview(Context context, AttributeSet attrs, int defStyle) {
		this(context);
	}

	public PhotoPreview(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_photopreview, this,
				true);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading_vpp);
		imageView = (PhotoView) findViewById(R.id.iv_content_vpp);
		imageView.setOnClickListener(this);
	}

	private void loadImage(String url) {
		ImageLoadUtil.loadUrlWithFallbackListener(this.context, url, imageView,new PhotoPreviewLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_content_vpp) {
			if (clickListener != null) {
				clickListener.onClick(imageView);
			}
		}
	}

	/**
	 * Storing the listener instead of passing it to the layout means only taps on the image reach
	 * it. They arrive via onClick, with the PhotoView as the clicked view.
	 */
	@Override
	public void setOnClickListener(android.view.View.OnClickListener listener) {
		clickListener = listener;
	}

	public void setImagePath(String url) {
		url = "file://" + url;
		loadImage(url);
	}


}
