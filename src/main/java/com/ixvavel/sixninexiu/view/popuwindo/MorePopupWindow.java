package com.ixvavel.sixninexiu.view.popuwindo;

import android.widget.PopupWindow;

/** The "more" menu popup of the anchor's live room; the room only keeps a reference to it. */
public class MorePopupWindow extends PopupWindow {
}
