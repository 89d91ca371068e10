/*
 * Parse callback for the rank award SVGA file of RankAwardLoader. Both outcomes are ignored once
 * the owner's context is null. Success stores the parsed item on the owner, and failure falls back
 * to posting the result without animation.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class RankAwardFileLoadCallback implements SVGAParser.ParseCompletion {
   final RankAwardLoader outer;

   RankAwardFileLoadCallback(RankAwardLoader outer) {
      this.outer = outer;
   }

   @Override
   public void onComplete(@NonNull SVGAVideoEntity videoItem) {
      if (this.outer.owner.context != null) {
         // Stored even when no result is set yet; the views are touched only when a result exists.
         this.outer.owner.videoItem = videoItem;
         if (this.outer.result != null) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(this.outer.owner.centerLayout, true);
            ViewFitterUtilKt.setVisibleOrGoneSafe(this.outer.owner.centerView, true);
            this.outer.owner.centerView.setVideoItem(this.outer.owner.videoItem);
            this.outer.owner.centerView.startAnimation();
         }
      }

   }

   @Override
   public void onError() {
      if (this.outer.owner.context != null && this.outer.result != null) {
         ViewFitterUtilKt.setVisibleOrGoneSafe(this.outer.owner.centerView, false);
         ViewFitterUtilKt.setVisibleOrGoneSafe(this.outer.owner.centerLayout, false);
         // With the views hidden, postBoxResult delivers the result directly, so a failed parse
         // still reports it.
         this.outer.owner.postBoxResult(this.outer.result);
      }

   }
}
