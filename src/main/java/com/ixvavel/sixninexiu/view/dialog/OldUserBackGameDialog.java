/*
 * Game dialog for returning users. Data init starts loading anim_niudan.svga, from a local cached
 * file if present and otherwise from the resource URL, and requests the lucky-number index.
 * Tapping play requests a draw result. Replies go to OldUserLuckyCallback and
 * OldUserBackGameCallback, decoding to SvgaLoadCallback and animation events to
 * OldUserGameAnimListener; each is built with this dialog and can reach its package-visible fields
 * such as result, bitmap and animStep. On dismissal, the dialog notifies the step listener,
 * records an event and detaches the animation callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.OldUserBackEggBean;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.view.ToastView;
import com.ixvavel.sixninexiu.view.UserReturnCountTextView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * desc   : 老用户牛蛋游戏
 */
public class OldUserBackGameDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private com.ixvavel.sixninexiu.common.util.listener.StepListener homeDialogListener;
    /**
     * Read by onClick: at 0 the play button starts a draw, and at any other value it closes the
     * dialog. This class only reads it.
     */
    int animStep = 0;

    TextView mTvDesc;
    TextView mTvLuckyNumber;
    UserReturnCountTextView tvTimeRemain;
    LinearLayout mLlLuckNumber;
    ImageView mIvClose;
    ImageView mIvPlay;
    SVGAImageView svgaGame;
    ToastView toastView;
    /**
     * Draw result whose description setUpDynamicEntity draws into the animation; it must be set
     * before that call or getDesc throws NullPointerException.
     */
    OldUserBackEggBean.DataBean result;
    SVGAParser parser;
    SVGAVideoEntity yellowEntity;
    SVGAVideoEntity redEntity;
    SVGAVideoEntity niudanEntity;
    /**
     * Image placed into the animation's "1" image key by setUpDynamicEntity.
     */
    Bitmap bitmap;
    ConstraintLayout mClContainer;
    UserReturnAlreadyLotteryCallback userReturnAlreadyLottary;

    /**
     * Handler(Callback) binds to the constructing thread's Looper, so the dialog must be created
     * on a Looper thread; OldUserBackGameHandler processes its messages.
     */
    private Handler handler = new Handler(new OldUserBackGameHandler(this));

    public void setUserReturnAlreadyLottary(
            OldUserBackGameDialog.UserReturnAlreadyLotteryCallback userReturnAlreadyLottary) {
        this.userReturnAlreadyLottary = userReturnAlreadyLottary;
    }

    public interface UserReturnAlreadyLotteryCallback {

        void onLotteryAlready();

    }

    private OldUserBackGameDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only constructs the dialog; the caller must call show.
     */
    public static OldUserBackGameDialog create(Context context) {
        return new OldUserBackGameDialog(context);
    }

    /**
     * Async GET of the draw endpoint with empty params; OldUserBackGameCallback receives the
     * outcome.
     */
    private void getGameResult() {
        NSRequestParams param = new NSRequestParams();
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_olduserRecallV3/luckDraw", param, new OldUserBackGameCallback(this));
    }

    /**
     * Async GET of the lucky-number index with empty params; OldUserLuckyCallback receives the
     * reply.
     */
    private void getLuckNumber() {
        NSRequestParams param = new NSRequestParams();
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_olduserRecallV3/luckDrawIndex", param, new OldUserLuckyCallback(this));
    }

    /**
     * Builds the per-play overrides for the animation. bitmap goes into image key "1", and the
     * result description goes into text key "img_15", drawn white at the ns_textsize_8 size.
     */
    final SVGADynamicEntity setUpDynamicEntity() {
        SVGADynamicEntity mDynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.ns_textsize_8));
        mDynamicEntity.setDynamicImage(bitmap, "1");
        mDynamicEntity.setDynamicText(result.getDesc(), textPaint, "img_15");
        textPaint.setTextAlign(Paint.Align.CENTER);
        return mDynamicEntity;
    }

    /**
     * Tries the locally cached file first and uses the network URL only when no stream is
     * returned. Both paths report to one SvgaLoadCallback built with name, and name is also the
     * cache key for the stream decode.
     */
    final void setUpSvgaEntity(SVGAParser parser, String name) {
        // Prefer the locally cached file, otherwise load from the network
        FileInputStream fileInputStream = SvgaResourceManager.Companion.getInstance().getOldBackSvgaFile(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/old2020/"), name);
        SvgaLoadCallback mCallBack = new SvgaLoadCallback(this,name);
        try {
            if (fileInputStream != null) {
                parser.decodeFromInputStream(fileInputStream, name, mCallBack, true, null, name);
            } else {
                parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.liveshow.example/resource/mobile/activity/old2020/") + name), mCallBack, null);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // One shared parser instance, passed to every decode.
        parser = SVGAParser.shareParser();
        setUpSvgaEntity(parser, "anim_niudan.svga");
        // The animation load and the lucky-number request start independently, so their callbacks
        // can arrive in either order.
        getLuckNumber();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mTvDesc.setOnClickListener(this);
        mLlLuckNumber.setOnClickListener(this);
        // onDismiss clears this callback, so animation events stop reaching the dialog after it
        // closes.
        svgaGame.setCallback(new OldUserGameAnimListener(this));
    }


    @Override
    protected void initView() {
        super.initView();
        mIvClose = (ImageView) findViewById(R.id.iv_game_close);
        mIvPlay = (ImageView) findViewById(R.id.iv_game_play);
        svgaGame = (SVGAImageView) findViewById(com.ixvavel.xjj.R.id.svga_game);
        mTvLuckyNumber = (TextView) findViewById(R.id.tv_lucky_number);
        toastView = (ToastView) findViewById(R.id.toastView);
        mTvDesc = (TextView) findViewById(R.id.tv_game_desc);
        tvTimeRemain = (UserReturnCountTextView) findViewById(R.id.tv_time_remain);
        mLlLuckNumber = (LinearLayout) findViewById(R.id.cl_luck_number);
        mClContainer = (ConstraintLayout) findViewById(R.id.cl_niudan_container);

        // One loop that holds the last frame and keeps it after stopping, so the finished
        // animation stays on screen.
        svgaGame.setFillMode(SVGAImageView.FillMode.Forward);
        svgaGame.setLoops(1);
        svgaGame.setClearsAfterStop(false);

    }

    @Override
    public void onClick(View v) {
        // Ignores quick repeated taps.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_game_close:
                dismiss();
                break;
            case R.id.iv_game_play:
                // The first tap logs event 999074, requests a draw and disables play, which blocks
                // a second request while the first is pending. When animStep is not 0, the same
                // button closes the dialog.
                if (animStep == 0) {
                    StatisticsUtil.recordEventWithLog("999074");
                    getGameResult();
                    mIvPlay.setClickable(false);
                    mIvPlay.setEnabled(false);
                } else {
                    dismiss();
                }
                break;
            case R.id.cl_niudan_container:
                dismiss();
                break;
            // Both info entries open a UserReturnRuleDialog; the constant passed in selects the
            // egg or lucky variant.
            case R.id.tv_game_desc:
                UserReturnRuleDialog dialog = new UserReturnRuleDialog(getContext(), UserReturnRuleDialog.USER_RETURN_LUCK_WITHDRAW_EGG);
                dialog.show();
                break;
            case R.id.cl_luck_number:
                UserReturnRuleDialog dialog1 = new UserReturnRuleDialog(getContext(), UserReturnRuleDialog.USER_RETURN_LUCK_WITHDRAW_LUCKY);
                dialog1.show();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_old_user_back_game;
    }

    @Override
    protected float setDialogWith() {
        return 1.0F;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (homeDialogListener != null) {
            homeDialogListener.onNext();
        }
        LogUtil2.a("OlduserBackGameDialog >> ", "onDismiss");
        StatisticsUtil.recordEventWithLog("999073");
        svgaGame.setCallback(null);

    }

    public void setHomeDialogListener(com.ixvavel.sixninexiu.common.util.listener.StepListener homeDialogListener) {
        this.homeDialogListener = homeDialogListener;
    }
}
