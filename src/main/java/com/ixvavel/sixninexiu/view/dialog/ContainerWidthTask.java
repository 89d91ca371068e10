/*
 * Runnable that, when run, finds the newcomer reward dialog's container image and sets its layout
 * width to the value given at construction.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

final class ContainerWidthTask implements Runnable {
    final int width;
    final NewcomerRewardDialog dialog;
    ContainerWidthTask(NewcomerRewardDialog dialog,int width){
        this.dialog = dialog;
        this.width = width;
    }
    @Override
    public final void run() {
        ImageView img = dialog.findViewById(R.id.newcomerRewardDialogContainer);
        ViewGroup.LayoutParams s = img.getLayoutParams();
        s.width = width;
        // Assigning the params back makes the view lay itself out again with the new width.
        img.setLayoutParams(s);
    }
}
