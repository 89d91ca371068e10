/*
 * Transparent-styled dialog that writes a date into its time text and closes on either the confirm
 * button or the close icon. mTime is a timestamp string in seconds. onCreate converts it to a
 * Calendar in the default time zone and replaces the xxxx placeholder of the layout's text with
 * year, month and day.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotLoginDialog extends Dialog implements View.OnClickListener {
    private TextView mTvTime;
    private Button mBtnConfirm;
    private ImageView mIvClose;
    private String mTime;

    public NotLoginDialog(@NonNull Context context,String time) {
        super(context, R.style.dialog_transparent_style);
        mTime = time;
    }

    @Override
    public void onClick(View v) {
        // Both the confirm button and the close icon route here, and either one just closes the
        // dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_login);

        mBtnConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);
        mTvTime = findViewById(R.id.tv_time);
        mIvClose = findViewById(com.ixvavel.xjj.R.id.iv_close);

        mBtnConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        // The template text comes from the layout; if it lacks xxxx, the replace below leaves it
        // unchanged.
        String showText = mTvTime.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Long.valueOf below throws NumberFormatException when mTime is null or not a number, so
        // callers must pass digits.
        Calendar cl = Calendar.getInstance();
        // mTime is in seconds
        cl.setTimeInMillis(Long.valueOf(mTime) * 1000);

        // Calendar.MONTH is zero-based, hence the +1: January's 0 becomes 1.
        showText = showText.replace("xxxx", cl.get(Calendar.YEAR) + "年" + (cl.get(Calendar.MONTH) + 1) + "月" + cl.get(Calendar.DAY_OF_MONTH) + "日");
        mTvTime.setText(showText);

    }
}
