/*
 * Back-button handler for the service helper web page. While an upload is in progress it finishes
 * the host activity. Otherwise it steps the WebView back in its history and restores the layout,
 * and it finishes the activity once there is no history left. It reads and updates the fragment's
 * upload flag, load flag, and tap and retry counters.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

// 返回导航点击监听器
class BackNavigationClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    BackNavigationClickListener(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.isUploading) {// 正在上传，结束自身
            Activity activity = this.fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        } else {
            if (this.fragment.webView.canGoBack()) {// 能够返回
                this.fragment.webView.goBack();
                if (this.fragment.isLoaded) {// 已经加载，底部布局GONE，幸运飘屏IconView GONE
                    this.fragment.detailsBottomLayout.setVisibility(View.GONE);
                    this.fragment.luckTextView.setVisibility(View.GONE);
                    this.fragment.luckTextView.clearAnimation();// 清除动画
                    this.fragment.turnLayout.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) this.fragment.luckTextView.getLayoutParams();
                    lParams.gravity = Gravity.BOTTOM;// 布局重力底部
                    lParams.setMargins(0, 0, 0, 0);
                    this.fragment.luckTextView.setLayoutParams(lParams);// 重新设置布局参数
                }

                // tapCount drops by one on each history step. When it reaches 0 while retryCount
                // is 1, the right-side text is shown again; for example, tapCount 1 with
                // retryCount 1 becomes 0 and 1, and the text appears.
                fragment.tapCount--;// 自身点击累减
                if (fragment.tapCount == 0
                        && fragment.retryCount == 1) {
                    this.fragment.rightTextView.setVisibility(View.VISIBLE);// 显示右侧文本
                }

                if (!this.fragment.isLoaded) {
                    this.fragment.detailsBottomLayout.setVisibility(View.GONE);
                }

            } else if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            }
        }

    }
}
