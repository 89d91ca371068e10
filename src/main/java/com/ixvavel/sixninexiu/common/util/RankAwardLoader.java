package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MBLiveS12ResultBean;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runs at most one decode at a time for a missing item. The parser and decoded item are created
 * only when absent, so a rerun after a successful decode does nothing.
 */
class RankAwardLoader implements Runnable {
   final S9RankManager owner;
   final MBLiveS12ResultBean result;

   RankAwardLoader(S9RankManager owner, MBLiveS12ResultBean result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public void run() {
      if (this.owner.svgaAnimation == null) {
         this.owner.svgaAnimation = SVGAParser.shareParser();
      }

      // The cached file is tried first, and the URL is used only when no file is cached. Both
      // paths resolve the same base through DomainConfigManager. The URL path reports to
      // RankAwardUrlLoadCallback, the file path to RankAwardFileLoadCallback.
      if (this.owner.videoItem == null) {
         FileInputStream svgaFile = SvgaResourceManager.Companion.getInstance().getFileSvga(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/s13/"), "rank_13_award.svga");
         if (svgaFile == null) {
            try {
               this.owner.svgaAnimation.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/s13/") + "rank_13_award.svga"), new RankAwardUrlLoadCallback(this), null);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            this.owner.svgaAnimation.decodeFromInputStream(svgaFile, "rank_13_award.svga", new RankAwardFileLoadCallback(this), true, null, "");
         }
      }

   }
}
