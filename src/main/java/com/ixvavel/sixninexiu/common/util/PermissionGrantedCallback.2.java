package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

/**
 * 权限全部授予回调类
 * 当所有相关权限都被授予后，执行图片选择操作
 */
class PermissionGrantedCallback implements PermissionManager2.AllGrantedCallback {
    /**
     * 图片选择器实例
     */
    final ImagePicker picker;
    
    /**
     * 适配器视图实例
     */
    final AdapterView parent;
    
    /**
     * 当前选中的视图实例
     */
    final View view;
    
    /**
     * 选中项位置
     */
    final int position;
    
    /**
     * 选中项ID
     */
    final long id;

    /**
     * 构造函数
     * @param picker 图片选择器实例
     * @param parent 适配器视图实例
     * @param view 当前选中的视图实例
     * @param position 选中项位置
     * @param id 选中项ID
     */
    PermissionGrantedCallback(ImagePicker picker, AdapterView parent, View view, int position, long id) {
        // Stores the original item-click arguments so the selection can be replayed unchanged once
        // permission is granted.
        this.picker = picker;
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.id = id;
    }

    /**
     * 所有权限被授予时的回调方法
     * 执行图片选择操作
     */
    @Override // com.ixvavel.sixninexiu.common.util.manager.PermissionManager2.AllGrantedCallback
    public void allGranted() {
        // This is the only place the selection runs. If any permission is refused, this method is
        // never reached and the click is dropped.
        this.picker.onItemSelected(this.parent, this.view, this.position, this.id);
    }
}
