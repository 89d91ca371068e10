/*
 * PermissionX rationale dialog that lays out dialog_currency at 75% of the screen width with a 0.6
 * dim. It exposes its cancel and confirm text views as the negative and positive buttons so the
 * library can handle those taps. The chained setters restyle the title and buttons, each skipping
 * a view that is still null. The views are looked up only in onCreate, and create calls show,
 * which runs onCreate on first show, so the setters take effect on a dialog returned by create.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.List;

/**
 * desc   : 权限弹窗
 */
public class PermissionRemindDialog extends RationaleDialog implements View.OnClickListener {
    private Context mContext;
    private List<String> permissions;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    /**
     * Fraction of the display width applied in onCreate; for example, 0.75 on a 1080 px wide
     * screen gives an 810 px dialog.
     */
    private float mDialogWith = 0.75F;
    private boolean mOnKeyDown = true;

    private PermissionRemindDialog(@NonNull Context context, List<String> permissions) {
        super(context);
        mContext = context;
        this.permissions = permissions;
    }

    public static PermissionRemindDialog create(Context context, List<String> permissions) {
        PermissionRemindDialog dialog = new PermissionRemindDialog(context, permissions);
        dialog.show();
        return dialog;
    }

    @Nullable
    @Override
    public View getNegativeButton() {
        return mTvCancel;
    }

    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        // Returns the list given to create as it is.
        return this.permissions;
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return mTvConfirm;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (metrics.widthPixels * mDialogWith);
            lp.alpha = 1f;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
        }
        // Must follow setContentView, which supplies the views that the lookups find.
        initView();

    }


    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        mTvConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);

    }

    public PermissionRemindDialog setCancelText(String text) {
        setText(mTvCancel, text);
        return this;
    }

    public PermissionRemindDialog setCurrencyText(String text) {
        setText(mTvConfirm, text);
        return this;
    }

    /**
     * Only blocks closing by an outside touch.
     */
    public PermissionRemindDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    public PermissionRemindDialog setOnDismiss() {
        // Clears mOnKeyDown as well as blocking closing by an outside touch.
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public PermissionRemindDialog setOnKeyDownDismiss() {
        // Only clears mOnKeyDown and leaves the outside-touch behaviour as it is.
        mOnKeyDown = false;
        return this;
    }

    public PermissionRemindDialog setText(String cancel, String confirm) {
        setText(mTvCancel, cancel);
        setText(mTvConfirm, confirm);
        return this;
    }

    public PermissionRemindDialog setTextBgColor() {
        // The cancel button gets red_bt_03 and the confirm button gets white_bt_01 as backgrounds.
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }

    /**
     * Takes color resource ids resolved through ContextCompat, unlike the String overload, which
     * parses color strings.
     */
    public PermissionRemindDialog setTextColor(int cancelColor, int confirmColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, confirmColor);
        return this;
    }

    public PermissionRemindDialog setTitleColor(int color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public PermissionRemindDialog setTitleText(String title) {
        setText(mTvTitle, title);
        return this;
    }

    /**
     * Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
     * strings it cannot parse.
     */
    public PermissionRemindDialog setTitleColor(String color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    private void setTextBackground(TextView textView, int drawable) {
        // No-op when mContext is null or the view has not been looked up yet.
        if (mContext != null && textView != null) {
            textView.setBackground(ContextCompat.getDrawable(mContext, drawable));
        }
    }

    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null or empty text becomes "", which clears the view instead of leaving the old text.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    public PermissionRemindDialog setTextColor(String cancelColor, String confirmColor) {
        setTextColor(mTvCancel, cancelColor);
        setTextColor(mTvConfirm, confirmColor);
        return this;
    }

    private void setTextColor(TextView textView, int color) {
        if (mContext != null && textView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void setTextColor(TextView textView, String color) {
        if (mContext != null && textView != null) {
            textView.setTextColor(Color.parseColor(color));
        }
    }
}
