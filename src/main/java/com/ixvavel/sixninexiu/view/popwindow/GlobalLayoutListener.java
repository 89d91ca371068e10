/*
 * Runs once after the popup content's first layout to capture its real size. It stores width and
 * height on the owner and marks the size known and measuring finished. It then reports popup and
 * anchor sizes to any size callback, using zero when there is no anchor. Finally it repositions
 * when the owner both needs it and has a reposition pending.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BasePopWindow owner;

    GlobalLayoutListener(BasePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes from re-running the callback and the
        // reposition.
        owner.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.width = owner.getContentView().getWidth();
        owner.height = owner.getContentView().getHeight();
        owner.sizeKnown = true;
        owner.sizing = false;//真正完成measure

        if(owner.sizeCallback != null) {//获得pop的宽高
            BasePopWindow.SizeCallback cb = owner.sizeCallback;
            cb.onSizeChanged(owner,
                    owner.width,
                    owner.height,
                    owner.anchor == null ? 0 : owner.anchor.getWidth(),
                    owner.anchor == null ? 0 : owner.anchor.getHeight());
        }

        if(owner.needsReposition() && owner.repositionPending) {
            owner.reposition(owner.width,
                    owner.height,
                    owner.anchor,
                    owner.offsetX,
                    owner.offsetY,
                    owner.marginLeft,
                    owner.marginTop);
        }
    }
}
