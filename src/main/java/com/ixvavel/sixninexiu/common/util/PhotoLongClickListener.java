/*
 * Long-press handler for a photo in the image preview pager. When the viewer's userId matches the
 * logged-in user's uid it does nothing. Otherwise it takes the PhotoView's drawing cache as a
 * bitmap and asks the viewer to show its save dialog for that bitmap and URL. It returns true on
 * both paths, so the long press is consumed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

/**
 * 照片长按监听器
 * 处理照片的长按事件，提供保存图片功能
 */
class PhotoLongClickListener implements View.OnLongClickListener {
    /**
     * 照片查看器适配器持有者实例
     */
    final ImagePreviewDialog.PhotoPagerAdapter holder;
    
    /**
     * 照片视图实例
     */
    final PhotoView photoView;
    
    /**
     * 图片URL地址
     */
    final String url;

    /**
     * 构造函数
     * @param holder 照片查看器适配器持有者实例
     * @param photoView 照片视图实例
     * @param url 图片URL地址
     */
    PhotoLongClickListener(ImagePreviewDialog.PhotoPagerAdapter holder, PhotoView photoView, String url) {
        this.holder = holder;
        this.photoView = photoView;
        this.url = url;
    }

    /**
     * 长按事件回调方法
     * 如果当前用户不是图片上传者，则显示保存图片对话框
     * @param v 长按的视图
     * @return 是否消费了该事件
     */
    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        // The uid is turned into a string by concatenation so it can be compared with the String
        // userId. For example, uid 123 matches "123". A null userId or no logged-in user falls
        // through to the save dialog.
        if (this.holder.viewer.userId != null && AppGlobals.currentUser != null && this.holder.viewer.userId.equals("" + AppGlobals.currentUser.getUid())) {
            return true;
        }
        // The drawing cache is enabled first so that getDrawingCache builds a bitmap instead of
        // returning null.
        this.photoView.setDrawingCacheEnabled(true);
        Bitmap drawingCache = this.photoView.getDrawingCache();
        ImagePreviewDialog photoViewerBase = this.holder.viewer;
        // The viewer's context is cast to Activity, so the viewer must have been created with an
        // Activity context.
        photoViewerBase.showSaveDialog((Activity) photoViewerBase.context, drawingCache, this.url);
        return true;
    }
}
