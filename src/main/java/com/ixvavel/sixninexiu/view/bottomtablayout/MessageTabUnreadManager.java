package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.tencentim.ImUnreadManager;

/**
 * The messages tab's badges: no tag image, and the IM unread total as the count (1 to 99 as is,
 * more as "99+", none hides it).
 */
class MessageTabUnreadManager implements BottomTabMessageManager {

    @Override
    public void refreshTags(ImageView tagView, TextView countView) {
        tagView.setVisibility(View.GONE);
        refreshCount(countView);
    }

    @Override
    public void refreshCount(TextView countView) {
        int count = ImUnreadManager.Companion.getInstance().getTotalUnreadCount();
        countView.setText(count > 99 ? "99+" : String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
