/*
 * Marquee factory for plain strings: each text becomes a white, vertically centred TextView.
 */
package com.ixvavel.sixninexiu.view.marqueetextview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One single-line TextView per text.
 */
public class SimpleMarqueeFactory extends MarqueeFactory<TextView, String> {

    public SimpleMarqueeFactory(Context context) {
        super(context);
    }

    @Override
    protected TextView generateMarqueeItemView(String data) {
        TextView textView = new TextView(mContext);
        textView.setText(data);
        // Long texts end in an ellipsis instead of wrapping, so every flipper page stays one line
        // high.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
