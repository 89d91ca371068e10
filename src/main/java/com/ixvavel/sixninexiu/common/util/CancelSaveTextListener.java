package com.ixvavel.sixninexiu.common.util;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

class CancelSaveTextListener implements DialogInterface.OnCancelListener {
    final TextView pkTitleText;
    final TextView pkTextContentText;

    CancelSaveTextListener(TextView textView, TextView textView2) { pkTitleText = textView; pkTextContentText = textView2; }

    @Override
    public void onCancel(DialogInterface dialog) {
             // Cancelling the dialog saves the typed theme and content into PkDialogs' static
             // fields. An empty field keeps the value saved earlier instead of clearing it.
             if (!TextUtils.isEmpty(pkTitleText.getText())) {
                            PkDialogs.pkTheme = pkTitleText.getText().toString();
                        }
                        if(!TextUtils.isEmpty(pkTextContentText.getText())){
                            PkDialogs.pkContent = pkTextContentText.getText().toString();
                        }
         }
}
