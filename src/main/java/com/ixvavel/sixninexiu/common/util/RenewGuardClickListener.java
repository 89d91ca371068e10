/*
 * Click listener that re-applies the renew-guard adapter's current selection by passing the
 * adapter's own selectedIndex back to onItemSelected.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * 操作点击监听器
 * 处理续费守护列表项的点击事件
 */
class RenewGuardClickListener implements View.OnClickListener {
    /**
     * 续费守护适配器实例
     */
    final GuideDialogHelper.RenewGuardAdapter adapter;

    /**
     * 构造函数
     * @param adapter 续费守护适配器实例
     */
    RenewGuardClickListener(GuideDialogHelper.RenewGuardAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 点击事件回调
     * 调用适配器的项目选择方法
     * @param v 被点击的视图
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        GuideDialogHelper.RenewGuardAdapter renewGuardAdapter = this.adapter;
        // selectedIndex is read at click time rather than when the listener was built, so it
        // follows later selection changes.
        renewGuardAdapter.onItemSelected(renewGuardAdapter.selectedIndex);
    }
}
