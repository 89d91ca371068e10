/*
 * Runnable that flips the owner's liked flag after a like or unlike reply, switching the heart
 * icon and changing the cached video info's like count by one. The count shown on screen is then
 * taken from the reply's num field, not from the locally changed count.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoLikeBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

// 点赞/取消点赞 回调
class LikeToggleTask implements Runnable {
    final MicroVideoLikeHandler wrapper;
    final MicroVideoLikeBean bean;

    LikeToggleTask(MicroVideoLikeHandler wrapper, MicroVideoLikeBean bean) {
        this.wrapper = wrapper;
        this.bean = bean;
    }

    @Override
    public void run() {
        // 是否已点赞
        if (this.wrapper.owner.liked) {
            this.wrapper.owner.liked = false;
            this.wrapper.owner.likeButton.setImageResource(R.drawable.micro_video_heart);// 顺带切换图标
            // videoInfo may be null; in that case the flag and icon still change, and only the
            // cached count is skipped.
            VideoRoomBean.VideoInfo info = this.wrapper.owner.videoInfo;
            if (info != null) {
                info.setLikenum(info.getLikenum() - 1);
            }
        } else {
            this.wrapper.owner.liked = true;
            this.wrapper.owner.likeButton.setImageResource(R.drawable.micro_video_heart_clicked);
            VideoRoomBean.VideoInfo info = this.wrapper.owner.videoInfo;
            if (info != null) {
                info.setLikenum(info.getLikenum() + 1);
            }
        }

        // 更新喜欢计数文本
        this.wrapper.owner.heartCountView.setText(CommonUtil.formatCount(bean.getData().getNum()));
    }

}
