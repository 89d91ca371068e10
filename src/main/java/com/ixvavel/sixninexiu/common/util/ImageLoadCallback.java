package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载回调类
 * 处理图片加载完成后的UI更新逻辑
 */
class ImageLoadCallback implements RequestListener<Drawable> {
    /**
     * 照片查看器适配器持有者实例
     */
    final ImagePreviewDialog.PhotoPagerAdapter holder;
    
    /**
     * 图片视图实例
     */
    final ImageView imageView;

    /**
     * 构造函数
     * @param holder 照片查看器适配器持有者实例
     * @param imageView 图片视图实例
     */
    ImageLoadCallback(ImagePreviewDialog.PhotoPagerAdapter holder, ImageView imageView) {
        // Both Glide outcomes hide the same view, so it only covers the image while a load is in
        // flight.
        this.holder = holder;
        this.imageView = imageView;
    }

    /**
     * 图片加载完成回调
     * @param drawable 加载的图片资源
     * @param o 加载的模型对象
     * @param target 目标视图
     * @param dataSource 数据源
     * @param isFirstResource 是否是第一资源
     * @return 是否消费了该事件
     */
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Drawable drawable, Object o, Target target, DataSource dataSource, boolean isFirstResource) {
        // INVISIBLE hides the view but keeps its layout space. Returning false lets Glide still
        // deliver the drawable to the target.
        this.imageView.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * 图片加载失败回调
     * @param e 加载异常
     * @param o 加载的模型对象
     * @param target 目标视图
     * @param isFirstResource 是否是第一资源
     * @return 是否消费了该事件
     */
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
        // The view is hidden on failure as well. Returning false leaves Glide's own error
        // handling, such as an error drawable, in effect.
        this.imageView.setVisibility(View.INVISIBLE);
        return false;
    }
}
