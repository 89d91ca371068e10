/*
 * Handles taps on the gift-count popup list of a GiftManager. Row 0 closes the popups and opens a
 * number-input dialog; any other row writes that preset into the count label and giftCount, then
 * closes the list.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.common.util.manager.MBInputGiftNumberDialogHelper;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final GiftManager giftDialog;
    final String [] items;
    final PopupWindow popup;

    PopupItemClickListener(GiftManager giftDialog, String[] items, PopupWindow popup) {
        this.giftDialog = giftDialog;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores rapid repeated taps before any state is changed.
        if (CommonUtil.isQuickClick()) {
            return;
        }

        if (position != 0) {
            giftDialog.countText.setText(this.items[position]);//items是点击了上面弹出的那个列表的数据，取对应位置的它的值，这里给giftDialog里的countText赋值
            // Integer.valueOf throws NumberFormatException for a non-numeric entry, so every item
            // except row 0 must be an integer string.
            giftDialog.giftCount = Integer.valueOf(this.items[position]);//取对应位置的文本，转成整形
            this.popup.dismiss();//自定义列表弹出窗关闭
        } else {
            this.popup.dismiss();
            if (giftDialog.giftPopup != null && giftDialog.giftPopup.isShowing())
                giftDialog.giftPopup.dismiss();//定义列表弹出窗体不为空并且定义窗体正在显示
            // The dialog gets a PkScoreCallback bound to this listener.
            new MBInputGiftNumberDialogHelper(giftDialog.context, new PkScoreCallback(this)).show();
            LogUtil2.log("弹出软键盘");
        }

    }
}
