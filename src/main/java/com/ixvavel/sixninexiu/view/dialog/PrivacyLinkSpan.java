/*
 * Clickable text span in the privacy protocol dialog that opens one of two agreement pages in
 * PrivacyWebActivity, chosen by the type given at construction. It draws the link in a fixed
 * colour with no underline.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PrivacyWebActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class PrivacyLinkSpan extends ClickableSpan {
    final PrivacyProtocolDialog dialog;
    final int type;

    PrivacyLinkSpan(PrivacyProtocolDialog privacyProtocolDialog, int type) {
        this.dialog = privacyProtocolDialog;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // When CommonUtil.isQuickClick reports a quick repeat click, the span returns without
        // opening any page.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        int linkType = this.type;
        // 1 opens the registration agreement, anything else the privacy policy
        if (linkType == 1) {
            PrivacyWebActivity.Companion.start(this.dialog.getContext(), "用户注册协议", "https://www.liveapp.example/activity/activity_agreement_voice/agreement_16");
        } else {
            // The title comes from a string resource looked up through mContext, while the
            // activity is started with the dialog's getContext().
            PrivacyWebActivity.Companion.start(this.dialog.getContext(), this.dialog.mContext.getString(R.string.user_privacy_policy), "https://www.liveapp.example/activity/activity_agreement_voice/agreement_17");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look: the colour is parsed from the hex string and the
        // underline is turned off.
        ds.setColor(Color.parseColor("#FF435E"));
        ds.setUnderlineText(false);
    }
}
