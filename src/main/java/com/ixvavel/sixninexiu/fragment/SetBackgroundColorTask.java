/*
 * Applies a colour string from the web page to the owner's refresh layout, as both its background
 * and its primary colour. It then marks the default colour as no longer in use.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;

class SetBackgroundColorTask implements Runnable {
    final WebActivityJsBridge themeHost;
    final String colorText;

    SetBackgroundColorTask(WebActivityJsBridge themeHost, String colorText) {
        this.themeHost = themeHost;
        this.colorText = colorText;
    }

    @Override
    public void run() {
        // Nothing changes while the owner's web view is null.
        if (themeHost.owner.webView != null) {
            try {
                themeHost.owner.refreshLayout.setBackgroundColor(Color.parseColor(colorText));
                themeHost.owner.refreshLayout.setPrimaryColors(Color.parseColor(colorText));
                // usingDefaultColor is cleared only after both colours have been set.
                themeHost.owner.usingDefaultColor = false;
            } catch (Exception e) {
                // the color may arrive wrapped in quotes
                try {
                    // Splitting on the double quote takes the text inside the first pair; for
                    // example, "#FF3366" in quotes gives #FF3366 at index 1. Input without a quote
                    // throws here and is ignored, which leaves the previous colours.
                    String quotedColor = colorText.split("\"")[1];
                    themeHost.owner.refreshLayout.setBackgroundColor(Color.parseColor(quotedColor));
                    themeHost.owner.refreshLayout.setPrimaryColors(Color.parseColor(quotedColor));
                    themeHost.owner.usingDefaultColor = false;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
