/*
 * Progress popup shown above a target view while the activity window is dimmed. show builds the
 * window once and fills in defaults. showAbove positions it and dims to 0.8, and any dismissal
 * restores alpha 1.0 through the dismiss listener. Every other public method uses fields set in
 * show, so show must run first.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

public class VoiceChaosPopup {

    private PopupWindow popup;
    private Context context;

    private TextView promptText;
    private TextView progressPromptText;
    private TextView maxProgressText;
    private ProgressBar progressBar;

    private int progress = -1;

    private void bindViews(View contentView) {
        promptText = contentView.findViewById(R.id.promptTv);
        progressPromptText = contentView.findViewById(R.id.progressPromptTv);
        maxProgressText = contentView.findViewById(R.id.maxProgressTv);
        progressBar = contentView.findViewById(R.id.progressBar);

        // Defaults before any update are a prompt filled with 10, a bar max of 10, and a max label
        // of 100000, consistent with 100000 / 10000.
        promptText.setText(String.format(context.getResources().getString(R.string.voice_chaos_pop_prompt),10));
        progressBar.setMax(10);
        maxProgressText.setText(100000 + "");
    }

    public void show(Context context) {
        // Later calls are ignored once a popup exists, even a dismissed one, because popup is
        // never cleared.
        if (popup != null) {
            return;
        }

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_voice_chaos_rank, null, false);
        bindViews(contentView);

        // Focusable, with a transparent background and outside touches enabled, so a tap outside
        // closes it and fires the dismiss listener.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        popup.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void updateProgress(String amount, Long chaosMaxValue) {
        // Values are scaled by 10000: a chaosMaxValue of 100000 gives a bar max of 10, and an
        // amount of "52000" gives progress 5. An amount longer than six characters shows the label
        // 1000000. Integer.valueOf throws NumberFormatException for non-numeric text or values
        // beyond int range.
        promptText.setText(String.format(context.getResources().getString(R.string.voice_chaos_pop_prompt), (int) (chaosMaxValue / 10000)));
        maxProgressText.setText(chaosMaxValue + "");
        progressBar.setMax((int) (chaosMaxValue / 10000));
        //进度条
        if (amount.length() > 6) {//超过100万头数
            progressPromptText.setText("1000000");
        } else {
            progressPromptText.setText(amount + "");
        }
        progressBar.setProgress(Integer.valueOf(amount) / 10000);
    }

    public void showAbove(View targetView) {
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int mTargetX = location[0];
        int mTargetY = location[1];
        //需要先测量，PopupWindow还未弹出时，宽高为0
        final View contentView = popup.getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is centred on half of AppGlobals.shortSide with its bottom edge on the
        // target's top. For example, width 400 and shortSide 1080 give x 340, and target y 1200
        // with height 300 gives y 900.
        final int windowWidth = contentView.getMeasuredWidth();
        final int windowHeight = contentView.getMeasuredHeight();
        //计算X坐标
        float x = (AppGlobals.shortSide / 2 - windowWidth / 2);
        //计算Y坐标
        float y = mTargetY - windowHeight;
        //显示PopupWindow
        popup.showAtLocation(targetView, Gravity.NO_GRAVITY, (int)x, (int)y);
        setBackgroundAlpha(0.8f);
    }

    //设置背景灰色
    private void setBackgroundAlpha(float bgAlpha) {
        // The popup content's context must be an Activity, or this cast throws ClassCastException.
        applyWindowAlpha((Activity) popup.getContentView().getContext(), bgAlpha);
    }

    /**
     * 应用窗口透明度变化
     */
    private void applyWindowAlpha(Activity activity, float bgAlpha) {
        final Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // An alpha of exactly 1.0 clears the dim flag, and any other alpha adds it.
        if (bgAlpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
