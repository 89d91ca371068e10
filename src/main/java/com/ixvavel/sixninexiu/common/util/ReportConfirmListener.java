/*
 * On confirm, files a report through RoomWidgetController using the owner's sourceType and
 * lastActionTime, reached through the enclosing SaveOrReportDialogListener.
 */
package com.ixvavel.sixninexiu.common.util;

class ReportConfirmListener implements DialogUtils.ConfirmCallback {
   final SaveOrReportDialogListener outer;

   ReportConfirmListener(SaveOrReportDialogListener outer) {
      this.outer = outer;
   }

   @Override
   public void confirm(String desc) {
      // Source type 5 is reported twice, first as type 2 and then as 5. The desc argument is not
      // used.
      if (this.outer.owner.sourceType == 5) {
         RoomWidgetController.reportUser(2, this.outer.owner.lastActionTime);
      }

      RoomWidgetController.reportUser(this.outer.owner.sourceType, this.outer.owner.lastActionTime);
   }

   @Override
   public void cancle() {
   }
}
