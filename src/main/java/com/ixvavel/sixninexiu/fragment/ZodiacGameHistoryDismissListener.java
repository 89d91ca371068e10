/*
 * Resets the host fragment's activity window once a popup closes. The listener keeps only the
 * fragment and looks up its activity and window at dismiss time.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗消失时恢复窗口透明度的监听器
 */
class ZodiacGameHistoryDismissListener implements PopupWindow.OnDismissListener {

    final ZodiacGameFragment fragment;

    ZodiacGameHistoryDismissListener(ZodiacGameFragment f) {
        fragment = f;
    }

    @Override
    public void onDismiss() {
        // Sets window alpha back to 1.0 when the popup closes.
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        // Editing params alone does not change the window. The alpha takes effect only when the
        // attributes are passed back through setAttributes.
        fragment.getActivity().getWindow().setAttributes(params);
    }
}
