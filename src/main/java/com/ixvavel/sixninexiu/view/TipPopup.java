package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tip shown in a popup window over the live room.
 */
public class TipPopup extends PopupWindow {

    public TipPopup(Context context) {
        super(context);
    }

    public TipPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
