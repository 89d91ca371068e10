/*
 * Dialog that offers the teenager mode. One button opens the teenager activity and then closes the
 * dialog, and the other only closes it. The dialog is its own dismiss listener, so every way of
 * closing it calls onKnow on the registered listener.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TeenagersAcitvity;

public class TeensModelDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private boolean isShowSign = true;

    private Context mContext;
    private TextView modelClickBtn;
    private TextView modelKnowBtn;
    public TeensModelDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_teens_model;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Registering itself here means every close path reaches onDismiss, not only the two
        // buttons.
        setOnDismissListener(this);
        modelClickBtn.setOnClickListener(this);
        modelKnowBtn.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        modelClickBtn = findViewById(R.id.btn_teens_model_click);
        modelKnowBtn = findViewById(R.id.btn_teens_model_know);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_teens_model_click:
                isShowSign = false;
                // The activity is started before dismiss, so onKnow runs after the launch has been
                // requested.
                TeenagersAcitvity.start(mContext,false);
                dismiss();
                break;
            case R.id.btn_teens_model_know:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a registered listener, closing the dialog has no further effect.
        if (onTeensModelListenter != null){
            onTeensModelListenter.onKnow();
        }
    }

    private OnKnowListener onTeensModelListenter;
    public interface OnKnowListener{
        void onKnow();
    }

    /**
     * Replaces any listener set before; only one is kept.
     */
    public void setOnTeensModelListenter(OnKnowListener onTeensModelListenter){
        this.onTeensModelListenter = onTeensModelListenter;
    }
}
