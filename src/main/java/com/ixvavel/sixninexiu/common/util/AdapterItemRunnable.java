package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * 适配器项运行任务类
 * 在适配器项点击时执行相机权限请求
 */
class AdapterItemRunnable implements Runnable {
    /**
     * 图片选择器实例
     */
    final ImagePicker picker;
    
    /**
     * 适配器视图父容器
     */
    final AdapterView parent;
    
    /**
     * 适配器项视图
     */
    final View view;
    
    /**
     * 适配器项位置
     */
    final int position;
    
    /**
     * 适配器项ID
     */
    final long id;

    /**
     * 构造函数
     * @param picker 图片选择器实例
     * @param parent 适配器视图父容器
     * @param view 适配器项视图
     * @param position 适配器项位置
     * @param id 适配器项ID
     */
    AdapterItemRunnable(ImagePicker picker, AdapterView parent, View view, int position, long id) {
        // Captures the item-click arguments so the camera permission request can run later with
        // them unchanged.
        this.picker = picker;
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }

    /**
     * 运行任务
     * 执行相机权限请求
     */
    @Override // java.lang.Runnable
    public void run() {
        // Forwards the original click arguments to the picker unchanged.
        this.picker.requestCameraPermission(this.parent, this.view, this.position, this.id);
    }
}
