/*
 * Background thread that picks a layout asset for its group's recharge tier and has the owner
 * parse it into positions. It then closes the stream and passes the positions, the file's Uri, the
 * owner's point count and the tier to addFloatingImages on this same thread.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.res.AssetManager;
import android.net.Uri;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class EffectXmlLoader extends Thread {
    final int groupId;
    final FrameLayout layout;
    final RoomWidgetController owner;
    final File file;

     EffectXmlLoader(RoomWidgetController roomWidgetController, FrameLayout frameLayout, int i, File file) {
        this.owner = roomWidgetController;
        this.layout = frameLayout;
        this.groupId = i;
        this.file = file;
    }

    public void run() {
        super.run();
        // A null layout ends the thread before the tier lookup, because the layout's context is
        // what reaches the assets.
        if (this.layout == null) {
            return;
        }
        int groupCount = this.owner.getRechargeTier(this.groupId);
        LogUtil2.log("groupCount = " + groupCount);
        Uri uri = Uri.fromFile(this.file);
        InputStream stream = null;
        AssetManager assets = this.layout.getContext().getAssets();
        // Only tiers 50, 99, 188, 520, 1314 and 3344 have a layout; a tier of 100, for example,
        // leaves the stream null and nothing is drawn.
        try {
            // 按数量选择对应的布局文件
            switch (groupCount) {
                case 50:
                    stream = assets.open("v_50.xml");
                    break;
                case 99:
                    stream = assets.open("v_99.xml");
                    break;
                case 188:
                    stream = assets.open("v_188.xml");
                    break;
                case 520:
                    stream = assets.open("v_520.xml");
                    break;
                case 1314:
                    stream = assets.open("v_1314.xml");
                    break;
                case 3344:
                    stream = assets.open("v_3344.xml");
                    break;
                default:
                    break;
            }
            if (stream != null) {
                List list = this.owner.parseLivePositions(stream);
                stream.close();
                this.owner.addFloatingImages(this.layout, list, uri, this.owner.pointCount, groupCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
