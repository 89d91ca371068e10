/*
 * Binds one avatar cell, sizing the image from the screen width and loading the head image at the
 * given position.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * 说明：头像item
 */
public class AvatarHolder extends BaseRecyclerViewHolder {
    private ImageView avatarView;
    private Context context;
    private View leftLine;

    public AvatarHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        avatarView = itemView.findViewById(R.id.iv_head);
        leftLine = itemView.findViewById(R.id.view_left);
    }

    public void bindAvatar(List<String> data, int position) {
        // Only the first item shows the left line.
        leftLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
        // The size is 68/360 of the screen width, multiplied before dividing; a 1080 px screen
        // gives 1080*68/360 = 204 px for both sides. The cast requires the avatar's parent to be a
        // LinearLayout.
        layoutParams.width = AndroidUtils.getScreenWidth(context) * 68 / 360;
        layoutParams.height = AndroidUtils.getScreenWidth(context) * 68 / 360;
        avatarView.setLayoutParams(layoutParams);
        String url = data.get(position);
        ImageLoader.loadHeadImage(context, url, avatarView);
    }

}
