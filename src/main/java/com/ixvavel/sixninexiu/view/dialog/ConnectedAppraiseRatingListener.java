/*
 * Rating listener that makes ConnectedAppraiseDialog re-check its button through updateBtnStatus
 * on every CustomRatingBar change, whatever image view and value are reported.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.view.CustomRatingBar;

final class ConnectedAppraiseRatingListener implements CustomRatingBar.OnRatingChangeListener {

    final ConnectedAppraiseDialog dialog;

    @Override
    public final void onRatingChanged(ImageView imageView, int i) {
        dialog.updateBtnStatus();
    }

    ConnectedAppraiseRatingListener(ConnectedAppraiseDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
