/*
 * Downloads an image over HTTP on whichever thread runs this task, optionally reshapes it through
 * the owning WealthGradeAnimHelper, and posts the result to the owner's handler. The bitmap
 * travels inside a BitmapPostRunnable together with this task, so the posted step can read target
 * and key.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.opensource.svgaplayer.SVGADynamicEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

 class BitmapDownloadTask implements Runnable {

  final int mode;
  final SVGADynamicEntity target;
  final String key;
  final WealthGradeAnimHelper owner;
  final String url;

  BitmapDownloadTask(WealthGradeAnimHelper owner, String url, int mode, SVGADynamicEntity target, String key) {
    this.owner = owner;
    this.url = url;
    this.mode = mode;
    this.target = target;
    this.key = key;
  }

  @Override
  public void run() {
    try {
      HttpURLConnection conn = (HttpURLConnection)new URL(this.url).openConnection();
      conn.setConnectTimeout(20000);
      conn.setRequestMethod("GET");
      conn.connect();
      InputStream input = conn.getInputStream();
      Bitmap bitmap = BitmapFactory.decodeStream(input);
      // Mode 1 scales the bitmap to 200 by 110 through the owner, mode 2 passes it through
      // toCircle, and any other mode posts the decoded bitmap unchanged.
      if(this.mode == 1) {
        bitmap = this.owner.scaleBitmap(bitmap, 200, 110);
      }
      else if(this.mode == 2) {
        bitmap = WealthGradeAnimHelper.toCircle(bitmap);
      }

      // The stream is closed only after the post; an IOException before this line skips both the
      // post and the close.
      this.owner.handler.post(new BitmapPostRunnable(this, bitmap));
      input.close();
    }
    catch(IOException e) {
      e.printStackTrace();
    }
  }
}
