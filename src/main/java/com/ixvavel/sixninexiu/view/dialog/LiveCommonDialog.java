package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

/**
 * Two-button confirm dialog. setCommonStyle1 fills it once shown; the left button reports type 2
 * and the right one type 1 to the click callback, and either closes the dialog.
 */
public class LiveCommonDialog extends BaseDialog implements View.OnClickListener {

    private boolean cancel;

    public LiveCommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_common;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
    }

    /** Whether back and outside touches may close the dialog. */
    public void setIsCancel(boolean cancel) {
        this.cancel = cancel;
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return cancel;
    }

    @Override
    protected boolean setOnKeyDown() {
        return cancel;
    }

    /** An empty title or content is hidden; the colours are colour resources. */
    public void setCommonStyle1(String title, String content, String leftText, String rightText, int leftColor, int rightColor) {
        setText(R.id.tv_title, title, 0);
        setText(R.id.tv_content, content, 0);
        setText(R.id.tv_left, leftText, leftColor);
        setText(R.id.tv_right, rightText, rightColor);
    }

    private void setText(int id, String text, int colorRes) {
        TextView view = findViewById(id);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onClickCallback != null) {
            onClickCallback.onClickType(v.getId() == R.id.tv_right ? 1 : 2);
        }
    }
}
