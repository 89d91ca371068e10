/*
 * Handles a click on LiveUserMicPkView. Clicks that CommonUtil.isQuickClick flags are dropped;
 * otherwise the view's mMicInfo goes to the OnClickInfoListener held by the view's soft reference.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.lang.ref.SoftReference;

final class MicPkClickListener implements View.OnClickListener {
    final LiveUserMicPkView view;

    MicPkClickListener(LiveUserMicPkView view) {
        this.view = view;
    }

    public final void onClick(View it) {
        if (!CommonUtil.isQuickClick()) {
            SoftReference<LiveUserMicPkView.OnClickInfoListener> reference = this.view.getSoftReference();
            // The listener is held softly and may already be cleared. A missing reference and a
            // cleared one both end the click without any action.
            LiveUserMicPkView.OnClickInfoListener listener = reference != null ? reference.get() : null;
            if (listener != null) {
                listener.onClickInfo(this.view.mMicInfo);
            }

        }
    }
}
