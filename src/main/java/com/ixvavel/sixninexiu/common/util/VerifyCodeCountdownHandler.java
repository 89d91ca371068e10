/*
 * Drives the countdown on the phone-bind dialog's send-code view. Each message with arg2 0
 * disables and greys the view and shows 重新发送 with arg1 as the count. When arg1 is 1 it restores
 * the enabled state and the get_vercation label. The messages come from elsewhere; this handler
 * never schedules the next tick.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

	/**
	 * 
	 * 验证码倒计时
	 */
class VerifyCodeCountdownHandler extends Handler
{
    final PhoneBindDialog phoneBindDialog;
    
     VerifyCodeCountdownHandler(PhoneBindDialog bindDialog)
    {
        super();
        phoneBindDialog = bindDialog;
    }

    @Override
    @SuppressLint("NewApi")
	public void handleMessage(Message msg)
    {
        // Only arg2 0 updates the view. Other values go straight to the base handler.
        if(msg.arg2 == 0)
        {
            // Ticks that arrive when there is no dialog, or after it has closed, change nothing.
            if(null != phoneBindDialog.dialog && phoneBindDialog.dialog.isShowing())
            {
                int sdk = Build.VERSION.SDK_INT;
                phoneBindDialog.sendCodeView.setEnabled(false);
                phoneBindDialog.sendCodeView.setTextColor(AppGlobals.appContext.getResources().getColor(R.color.TextColorGray));
                // Example: arg1 30 shows 重新发送(30).
                phoneBindDialog.sendCodeView.setText((new StringBuilder("重新发送(")).append(msg.arg1).append(")").toString());
                if(sdk < 16)
                    phoneBindDialog.sendCodeView.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.count_down_vercation_shape));
                else
                    phoneBindDialog.sendCodeView.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.count_down_vercation_shape));
                // At arg1 1 the countdown text is replaced in the same message, so 2 is the last
                // count the user sees.
                if(1 == msg.arg1)
                {
                    phoneBindDialog.sendCodeView.setEnabled(true);
                    phoneBindDialog.sendCodeView.setText(AppGlobals.appContext.getResources().getString(R.string.get_vercation));
                    // A color state list lets the text color follow the view's enabled and pressed
                    // states.
                    phoneBindDialog.sendCodeView.setTextColor(AppGlobals.appContext.getResources().getColorStateList(R.color.get_vercation_code_font_selector));
                    if(sdk < 16)
                        phoneBindDialog.sendCodeView.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.send_vercation_selector));
                    else
                        phoneBindDialog.sendCodeView.setBackgroundDrawable(AppGlobals.appContext.getResources().getDrawable(R.drawable.send_vercation_selector));
                }
            }
        }
        // The base call runs for every message, whichever branch was taken.
        super.handleMessage(msg);
    }
}
