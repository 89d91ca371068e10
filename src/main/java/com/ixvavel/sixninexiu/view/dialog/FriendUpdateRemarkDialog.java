/*
 * Centered dialog, at 0.75 width, for editing a friend's remark name. The Sure button trims the
 * input and hands it to OnUpdateRemarkListener before closing. Empty input, or no listener set,
 * shows a toast and keeps the dialog open. Back-key cancel is turned off, so Cancel or a valid
 * Sure are the ways this class closes it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 好友备注名编辑弹窗
 */
public class FriendUpdateRemarkDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private EditText edRemake;
    private TextView tvCancel;
    private TextView tvSure;
    private OnUpdateRemarkListener onUpdateRemarkListenter;

    public FriendUpdateRemarkDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_friend_update_remark;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if(window != null){
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The body is empty and super is not called, so BaseDialog's dismiss handling does not run for
     * this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // With cancel turned off, the back key does not close the dialog.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        edRemake = findViewById(R.id.ed_remake);
        tvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ixvavel.xjj.R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // Trimming makes whitespace-only input count as empty, for example "  " becomes "".
            String remark = edRemake.getText().toString().trim();
            // Without a listener the toast is shown even when the text is not empty.
            if (onUpdateRemarkListenter!= null && !TextUtils.isEmpty(remark)) {
                onUpdateRemarkListenter.onUpdateRemark(remark);
                dismiss();
            } else {
                ToastUtils.showToast("修改的备注名称不能为空");
            }
        }
    }

    public void setOnUpdateRemarkListenter(OnUpdateRemarkListener onUpdateRemarkListenter) {
        this.onUpdateRemarkListenter = onUpdateRemarkListenter;
    }


    public interface OnUpdateRemarkListener {
        void onUpdateRemark(String remark);
    }

}
