/*
 * Runnable that updates the like state, the heart icon and the like count on the fragment held by
 * its LikeResponseHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class LikeUpdateTask
implements Runnable {
    final MicroVideoLikeBean bean;
    final LikeResponseHandler owner;

    @Override
    public void run() {
        LikeResponseHandler likeResponseHandler = this.owner;
        // Position 2 clears liked and shows the plain heart. Any other value sets liked and shows
        // the clicked heart.
        if (likeResponseHandler.position == 2) {
            likeResponseHandler.fragment.liked = false;
            this.owner.fragment.likeButton.setImageResource(R.drawable.micro_video_heart);
        } else {
            likeResponseHandler.fragment.liked = true;
            this.owner.fragment.likeButton.setImageResource(R.drawable.micro_video_heart_clicked);
        }
        // The count shown comes from the server bean, not from a local increment.
        this.owner.fragment.heartCountView.setText(CommonUtil.formatCount(this.bean.getData().getLikenum()));
    }

    LikeUpdateTask(LikeResponseHandler likeResponseHandler, MicroVideoLikeBean microVideoLikeBean) {
        this.owner = likeResponseHandler;
        this.bean = microVideoLikeBean;
    }
}
