package com.ixvavel.sixninexiu.view;

import android.animation.Animator;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class DanmuRemoveListener implements Animator.AnimatorListener {

    final WidthOwner wo;
    final String key;

    DanmuRemoveListener(WidthOwner widthOwner, String key) {
        wo = widthOwner;
        this.key = key;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel. The map lookup must come before the key is removed; in
        // the reverse order, removeView would receive null.
        wo.danmuView.removeView(wo.danmuView.views.get(key));
        LogUtil2.logMessage(wo.danmuView.views.size() + "-------size");
        wo.danmuView.views.remove(key);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
