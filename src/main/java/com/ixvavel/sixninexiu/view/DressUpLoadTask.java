/*
 * Downloads a dress-up file by URL and title into the zip directory for the frame view's context.
 * The completion handling goes to a NicknameBadgeDownloadListener built around this task, which
 * can reach the stored text view and goods through its package-visible fields.
 */
package com.ixvavel.sixninexiu.view;

import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.common.util.AppUtils;

public final class DressUpLoadTask implements Runnable {
    final DressUpFrameView frameView;
    final String url;
    final String title;
    final TextView textView;
    final DressUpGoods goods;

    DressUpLoadTask(DressUpFrameView frameView, String url, String title, TextView textView, DressUpGoods goods) {
        this.frameView = frameView;
        this.url = url;
        this.title = title;
        this.textView = textView;
        this.goods = goods;
    }

    @Override
    public final void run() {
        // Any exception from resolving the directory or starting the download is printed and
        // swallowed, so run never throws to its caller.
        try {
            AppUtils.downloadDressUpFile(AppUtils.getZipDir(frameView.getContext()), url, title, new NicknameBadgeDownloadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
