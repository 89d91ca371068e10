/*
 * Reads the data URI of an incoming Intent and acts on one of two query forms: a rid parameter
 * enters a room through AppUtils, and an adurl parameter opens AdvertiseActivity with the decoded
 * address. Any exception raised while handling the link is logged and swallowed, so a bad link
 * does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

import java.net.URLDecoder;

public class AdvertiseLinkHandler {
    public static void handleIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        LogUtil2.c("uri = " + uri);
        if (uri != null) {
            try {
                String uri2 = uri.toString();

                // rid is tested before adurl, so a link that contains both enters the room.
                if (uri2.contains("?rid=")) {
                    String[] srids = uri2.split("rid=");
                    if (srids.length == 1) {
                        return;
                    }
                    String rid = "";
                    // A repeated "rid=" gives more than two pieces, which leaves rid empty and
                    // still enters the room.
                    if (srids.length == 2) {
                        rid = srids[1];
                    }
                    AppUtils.enterRoomByRid(context, 0, rid, 1, "");
                } else if (uri2.contains("?adurl=")) {

                    String[] split = uri2.split("adurl=");
                    if (split.length == 1) {
                        return;
                    }
                    String adUrl = "";
                    if (split.length == 2) {
                        // Only the text after adurl= is percent-decoded; a repeated key leaves
                        // adUrl empty and still opens the page.
                        adUrl = URLDecoder.decode(split[1]);
                    }
                    openAdvertise(context, adUrl);
                }
            } catch (Exception e) {
                LogUtil2.c("handle link error: " + e);
            }
        }
    }

    /**
     * Starts AdvertiseActivity with the address under "url", the same fixed text for both title
     * extras, and noShare set to false so sharing stays enabled.
     */
    public static void openAdvertise(Context context, String str) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", "活动");
        intent.putExtra("advertiseMentTitle", "活动");
        intent.putExtra("noShare", false);
        context.startActivity(intent);
    }
}
