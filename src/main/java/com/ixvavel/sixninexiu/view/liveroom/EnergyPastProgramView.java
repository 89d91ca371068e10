package com.ixvavel.sixninexiu.view.liveroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.activity.MainPageWebActivity;

/**
 * Live room entry of the room's energy programme: a tap opens its page; without a page URL the
 * entry does nothing.
 */
public class EnergyPastProgramView extends FrameLayout {
    private String actionUrl;

    public EnergyPastProgramView(Context context) {
        this(context, null);
    }

    public EnergyPastProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(actionUrl)) {
                MainPageWebActivity.Companion.startActivity(getContext(), actionUrl);
            }
        });
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
