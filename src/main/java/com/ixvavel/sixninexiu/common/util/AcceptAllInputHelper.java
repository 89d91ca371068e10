/*
 * Emoji panel whose canUseEmoji check returns true for every key, built with false as the last
 * superclass constructor argument.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class AcceptAllInputHelper extends EmbeddedEmojiPanel {


    public AcceptAllInputHelper(Context context, EditText editText, FrameLayout gifPanel) {
        super(context, editText, gifPanel, false);
    }

    @Override
    boolean canUseEmoji(String key) {
        return true;
    }
}
