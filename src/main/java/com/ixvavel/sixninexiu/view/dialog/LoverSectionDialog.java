/*
 * Shows a centred popup with a remotely loaded background image, a close button and an action
 * button. create only builds the dialog, so the caller must show it. BaseDialog calls initView,
 * initDatas and initEvents, and initEvents uses the views found in initView. The action button
 * opens an in-app web activity and then dismisses the dialog. Every dismissal reports type 1 to
 * onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

public class LoverSectionDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The context is kept so that initDatas and onClick can check it for null before they load an
     * image or start an activity.
     */
    private Context mContext;
    private ImageView mIvBg;
    private ImageView mIvClose;
    private ImageView mIvBtn;

    private LoverSectionDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This only constructs the dialog and does not show it, unlike
     * MBLiveBackgroundSettingDialog.create.
     */
    public static LoverSectionDialog create(Context context) {
        return new LoverSectionDialog(context);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_lover_section;
    }

    @Override
    protected float setDialogWith() {
        // This value goes to BaseDialog as the width setting; MBLiveExplainDialog uses 0.75f
        // instead.
        return 0.8f;
    }

    @Override
    protected void initView() {
        super.initView();
        mIvBg= (ImageView) findViewById(R.id.iv_bg);
        // The close id comes from com.ixvavel.xjj.R, not this package's R. onClick compares
        // against the same id, so the two must change together.
        mIvClose=(ImageView) findViewById(com.ixvavel.xjj.R.id.iv_close);
        mIvBtn=(ImageView) findViewById(R.id.iv_btn);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Without a context no image is requested, and the background stays as the layout defines
        // it.
        if(mContext!=null){
            // The address goes through DomainConfigManager.toResourceUrl before loading, so the
            // final resource location depends on that manager's configuration.
            ImageLoader.loadUrlDefault(mContext,DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.live-app.example/css-js/others/images/ac2020/zhongqiu/m/tiger.png"),mIvBg);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Both views must have been found in initView; if the layout lacks either id, findViewById
        // returns null and these calls throw.
        mIvClose.setOnClickListener(this);
        mIvBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped, so the activity cannot be
        // launched twice in a row.
        if(CommonUtil.isQuickClick()){
            return;
        }
        int id = v.getId();
        if (id == com.ixvavel.xjj.R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_btn) {
            if(mContext==null){
                return;
            }
            AdvertiseActivity.start(mContext,false,false,"https://www.live-app.example/activity/activity_2020zhongqiu/mobile?type=1","中秋活动");
            // Dismissing after the launch runs onDismiss, which fires the callback.
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Type 1 is sent on every dismissal path, whether close, action or any other, so the
        // receiver cannot tell them apart by this value.
        if(onClickCallback != null){
            onClickCallback.onClickType(1);
        }
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // Gravity and the shake animation are applied only when a window exists.
        if(window != null){
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_shake_Anim);
        }
    }
}
