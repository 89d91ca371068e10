package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the message badges of a bottom tab: the tag image and the unread count.
 */
public interface BottomTabMessageManager {
    void refreshTags(ImageView tagView, TextView countView);

    void refreshCount(TextView countView);
}
