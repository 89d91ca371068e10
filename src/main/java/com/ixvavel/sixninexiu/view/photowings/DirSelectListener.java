/*
 * Callback by which the folder list reports the image folder the user picked.
 */
package com.ixvavel.sixninexiu.view.photowings;

/**
 * 选择图片目录的回调
 */
public interface DirSelectListener {

	abstract void selected(ImageFolder floder);

}
