/*
 * Builds a share poster for a live room. It creates three bitmaps only when missing and caches
 * them on the fragment: a background scaled to the source image width, an enlarged icon, and a QR
 * code for the room's web page. It then composes them with the source image into posterBitmap.
 * Later runs reuse the cached bitmaps, so a QR code already made is not rebuilt for a different
 * roomId.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageUtils;
import com.ixvavel.sixninexiu.common.util.QrCodeEncoder;
import com.zhongrun.zalvotia_base.utils.AppPaths;

import java.io.File;

class QrCodeRunnable implements Runnable {
    final MbPlayLiveRoomFragment qrDialog;
    final Bitmap sourceBitmap;

    QrCodeRunnable(MbPlayLiveRoomFragment qrDialog, Bitmap sourceBitmap) {
        this.qrDialog = qrDialog;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        if (qrDialog.posterBackground == null) {
            qrDialog.posterBackground = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bg);
            // The scale factor is source width divided by background width; for example, 720 /
            // 1080 = 0.667, so the background ends up as wide as the source.
            qrDialog.posterBackground = ImageUtils.scaleBitmap(qrDialog.posterBackground, ((float) sourceBitmap.getWidth()) / ((float) qrDialog.posterBackground.getWidth()));
        }
        if (qrDialog.posterIcon == null) {
            qrDialog.posterIcon = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), R.drawable.app_qrcode_bgicon);
            qrDialog.posterIcon = ImageUtils.scaleBitmap(qrDialog.posterIcon, 1.2f);
        }
        if (qrDialog.qrCodeBitmap == null) {
            File file = new File(AppPaths.Companion.getInstance().getPath("qrcord/"));
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent path must already
                // exist.
                file.mkdir();
            }
            // The time in milliseconds makes each file name distinct.
            String str = AppPaths.Companion.getInstance().getPath("qrcord/") + "qrcord_" + System.currentTimeMillis() + ".png";
            // Encodes the room's web address followed by "/" and roomId, in a square 60 dp wide
            // converted to pixels.
            qrDialog.qrCodeBitmap = QrCodeEncoder.createQrCodeFile(DomainConfigManager.Companion.getInstance().toH5Url("https://h5.liveapp.example") + "/" + qrDialog.roomId, CommonUtil.dip2px(AppGlobals.appContext, 60.000004f), CommonUtil.dip2px(AppGlobals.appContext, 60.000004f), (Bitmap) null, str);
        }
        MbPlayLiveRoomFragment host = qrDialog;
        host.posterBitmap = ImageUtils.composePoster(sourceBitmap, host.posterBackground, host.posterIcon, host.qrCodeBitmap);
    }
}
