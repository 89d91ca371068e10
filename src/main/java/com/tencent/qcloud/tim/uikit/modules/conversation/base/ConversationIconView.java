/*
 * ImageView that loads the first entry of a conversation's icon list with Glide, center-cropped.
 * When radius is above 0, the corners are also rounded to that many pixels. setRadius must be
 * called before setConversation to affect that load.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

/**
 * Avatar of a conversation: its first icon url, with rounded corners.
 */
public class ConversationIconView extends AppCompatImageView {

    private int radius;

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setConversation(ConversationInfo info) {
        List<Object> icons = info == null ? null : info.getIconUrlList();
        // A null info, a null list or an empty list all load null; entries after index 0 are not
        // used.
        Object icon = icons == null || icons.isEmpty() ? null : icons.get(0);
        if (radius > 0) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
            Glide.with(this).load(icon).transform(new CenterCrop(), new RoundedCorners(radius)).into(this);
        } else {
            Glide.with(this).load(icon).centerCrop().into(this);
        }
    }
}
