/*
 * Shows a first-recharge offer for one room, with a horizontal gift list, a pay button and a rules
 * popup. Each show() hides the content, shows a spinner and loads two SVGA animations, an intro
 * and a background. Each animation is decoded from a cached file if SvgaResourceManager returns a
 * stream, otherwise from the network, and the parsed entity is kept so later shows replay it. The
 * intro reveals the content 1.5 s after it starts, or at once if parsing fails. Closing asks a
 * FirstRechargeSureDialog first, and setType switches the dialog into a result state.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FirstRechargeAdapter;
import com.ixvavel.sixninexiu.bean.FirstGiftList;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.NewUserGuideState;
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class FirstRechargeDialog extends BaseDialog{

    /**
     * Selects what the pay button does: TYPE_RECHARGE starts a payment through onClickCallback,
     * and TYPE_RESULT closes the dialog through the confirmation flow.
     */
    private int currentType = TYPE_RECHARGE;
    public static final int TYPE_RECHARGE = 0;
    public static final int TYPE_RESULT = 1;
    public final String roomId;
    /**
     * release() sets this to null, so every method here checks it before touching the window or
     * system services.
     */
    public Activity activity;
    public FirstRechargeDialog(@NonNull @NotNull Activity activity,String roomId) {
        this(activity,roomId,false);
    }

    public FirstRechargeDialog(@NonNull @NotNull Activity activity,String roomId,Boolean isShowMore) {
        super(activity);
        this.roomId = roomId;
        this.activity = activity;
        this.isShowMore = isShowMore;
    }

    private RecyclerView firstRechargeList;
    private ImageView firstRechargePay;
    private ImageView firstRechargeInfo;
    FirstRechargeRulePopup rulePop;
    FirstRechargeAdapter adapter;
    private ImageView firstRechargeBg;
    /**
     * This same list instance is handed to FirstRechargeAdapter in initView.
     */
    List<FirstGiftList> data = new ArrayList<>();
    /**
     * Starts empty, and the info button builds the rules popup only once this holds text.
     */
    String ruleContent = "";
    private ConstraintLayout dialogView;
    private SVGAImageView startSvga;
    private ProgressBar mPbLoading;
    private SVGAImageView svgaBg;
    ImageView topIv;
    TextView topNameTv;
    TextView topMoneyTv;
    private ImageView close;
    private ImageView more;
    private Boolean isShowMore = false;

    @Override
    protected int getContentView() {
        return R.layout.dialog_first_recharge;
    }

    @Override
    protected float setDialogWith() {
        // Returns 0.974 while an activity is held and 1 after release() has cleared it.
        if(activity != null){
            return 0.974f;
        }else {
            return 1f;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // When the activity is gone or finishing, no views are bound and no listeners are
        // prepared.
        if(activity == null || activity.isFinishing()){
            return;
        }
        firstRechargeList = findViewById(R.id.first_recharge_list);
        firstRechargePay = findViewById(com.ixvavel.xjj.R.id.first_recharge_pay);
        firstRechargeInfo = findViewById(R.id.first_recharge_info);
        firstRechargeBg = findViewById(R.id.first_recharge_bg);
        dialogView = findViewById(com.ixvavel.xjj.R.id.dialogView);
        startSvga = findViewById(R.id.startSvga);
        // The content starts hidden, and only the intro animation callbacks or the cached replay
        // in parseSVGA make it visible.
        dialogView.setVisibility(View.INVISIBLE);
        topIv = findViewById(R.id.topIv);
        topNameTv  = findViewById(R.id.topNameTv);
        topMoneyTv = findViewById(R.id.topMoneyTv);
        svgaBg = findViewById(R.id.first_recharge_svga_bg);
        mPbLoading = findViewById(R.id.pb_loading);
        close = findViewById(com.ixvavel.xjj.R.id.close);
        more = findViewById(com.ixvavel.xjj.R.id.more);
        // The more button is hidden here whatever isShowMore holds.
        more.setVisibility(View.GONE);
        adapter = new FirstRechargeAdapter(data,activity);
        // Item taps are routed to FirstRechargeItemCallback, which holds this dialog.
        adapter.setItemClickListener(new FirstRechargeItemCallback(this));
        firstRechargeList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        firstRechargeList.setLayoutManager(layoutManager);
        // Pulses the pay button between scale 1.1 and 0.9 and back over 2000 ms, and a repeat
        // count of -1 makes it loop until the view is gone.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oaX = ObjectAnimator.ofFloat(firstRechargePay, "scaleX", 1.1f, 0.9f, 1.1f);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(firstRechargePay, "scaleY", 1.1f, 0.9f, 1.1f);
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new LinearInterpolator());
        oaX.setRepeatCount(-1);
        oaY.setRepeatCount(-1);
        animatorSet.play(oaX).with(oaY);
        animatorSet.start();
    }
    @Override
    protected boolean isCenter() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Requests the room's offer list as soon as data initialisation runs.
        getFirstRecharge();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        StatisticsUtil.recordEventWithLog("999156");
        NewUserGuideState.INSTANCE.setOneBagChecked(false);
    }

    @Override
    public void dismiss() {

        if(activity != null && !activity.isFinishing()){
            FirstRechargeSureDialog dialog = new FirstRechargeSureDialog(activity);
            dialog.setDismissCallBack(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean ok) {
                    // Only a false result closes this dialog through superDismiss, and a true
                    // result leaves it open.
                    if(!ok){
                        if(activity != null && !activity.isFinishing()){
                            superDismiss();
                        }
                    }
                    return null;
                }
            });
            dialog.show();
        }


    }

    /**
     * The single path in this class that calls the base dismiss, skipping the confirmation,
     * guarded against a missing or finishing activity.
     */
    public void superDismiss() {
        if(activity != null && !activity.isFinishing()){
            super.dismiss();
        }
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        // Returning false keeps taps outside the content from closing the dialog.
        return false;
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        firstRechargeInfo.setOnClickListener(v -> {
            if(activity == null || activity.isFinishing()){
                return;
            }
            // The popup is built once, lazily, and only after the rules text has arrived, so
            // earlier taps show nothing.
            if(rulePop == null && !TextUtils.isEmpty(ruleContent)){
                rulePop = new FirstRechargeRulePopup(activity,ruleContent);
            }
            // Shifts the popup left by 49.6% of the screen's short side, for example 1080 px gives
            // -535.68, which is truncated to -535.
            int xoff = (int) -(AppGlobals.getShortSide(activity)*0.496);
            if(rulePop != null){
                rulePop.showAsDropDown(firstRechargeInfo,xoff,0);
            }

        });
        // consumes clicks on the background
        firstRechargeBg.setOnClickListener(v->{

        });
        // In recharge mode this logs the tap and sends guests to the login helper with type 12.
        // Otherwise it reports 0 to onClickCallback. In result mode the button goes through the
        // same confirmation as close.
        firstRechargePay.setOnClickListener(v->{
            if(currentType == TYPE_RECHARGE){
                StatisticsUtil.recordEventWithLog("999157");
                if (AppGlobals.currentUser == null) {
                    if(activity != null && !activity.isFinishing()){
                        DialogUtils.initLoginHelperWithType(activity, 12);
                        return;
                    }
                }
                onClickCallback.onClickType(0);
            }else{
                dismiss();
            }
        });
        close.setOnClickListener(v->{
            dismiss();
        });
    }

    /**
     * Holds the dialog only through a SoftReference, so a pending parse does not keep it
     * reachable, and it does nothing once the reference is cleared.
     */
    static class BgSvgaCallback implements SVGAParser.ParseCompletion{

        SoftReference<FirstRechargeDialog> bgSvgaRef;

        public BgSvgaCallback(SoftReference<FirstRechargeDialog> bgSvgaRef) {
            this.bgSvgaRef = bgSvgaRef;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            if(bgSvgaRef == null){
                return;
            }
            if(bgSvgaRef.get() == null){
                return;
            }
            // Caches the parsed entity so the next parseBgSvga call replays it without decoding
            // again.
            bgSvgaRef.get().bgSvgaVideoEntity = videoItem;
            bgSvgaRef.get().svgaBg.stopAnimation();
            bgSvgaRef.get().svgaBg.setVideoItem(videoItem);
            bgSvgaRef.get().svgaBg.startAnimation();
        }

        @Override
        public void onError() {
            // Deletes the cached background file when parsing fails.
            SvgaResourceManager.Companion.getInstance().deleteFile("one_pay_bg.svga");
        }
    }
    SVGAVideoEntity bgSvgaVideoEntity = null;
    /**
     * One callback instance is created with the dialog and reused for every background parse.
     */
    SVGAParser.ParseCompletion bgParseCompletion = new BgSvgaCallback(new SoftReference<>(this));


    /**
     * Does for the intro animation what BgSvgaCallback does for the background, and also drives
     * the spinner and the reveal of the content.
     */
    static class StartSvgaCallback implements SVGAParser.ParseCompletion{

        SoftReference<FirstRechargeDialog> startSvgaRef;

        public StartSvgaCallback(SoftReference<FirstRechargeDialog> startSvgaRef) {
            this.startSvgaRef = startSvgaRef;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            if(startSvgaRef == null){
                return;
            }
            if(startSvgaRef.get() == null){
                return;
            }
            startSvgaRef.get().startSvgaVideoEntity = videoItem;
            startSvgaRef.get().startSvga.stopAnimation();
            startSvgaRef.get().startSvga.setVideoItem(videoItem);
            startSvgaRef.get().startSvga.startAnimation();
            // The spinner is hidden as soon as the intro starts playing.
            startSvgaRef.get().mPbLoading.setVisibility(View.GONE);
            // After 1500 ms it vibrates for 50 ms and shows the content. Exceptions from the
            // vibrator are swallowed so the reveal still happens.
            startSvgaRef.get().startSvga.postDelayed(()->{
                try {
                    if(startSvgaRef.get().activity != null && !startSvgaRef.get().activity.isFinishing()){
                        Vibrator vib = (Vibrator)startSvgaRef.get().activity.getSystemService(Context.VIBRATOR_SERVICE);//震动
                        vib.vibrate(50);
                    }
                } catch (Exception e) {
                }
                startSvgaRef.get().dialogView.setVisibility(View.VISIBLE);
            },1500);
        }
        /**出现错误，直接透出背后的bg*/
        @Override
        public void onError() {
            if(startSvgaRef == null){
                return;
            }
            if(startSvgaRef.get() == null){
                return;
            }
            // Deletes the cached intro file before revealing the content without an animation.
            SvgaResourceManager.Companion.getInstance().deleteFile("one_pay_start.svga");
            try {
                // Unlike the success path, this vibrates without checking that the activity is
                // finishing, and any exception is ignored.
                Vibrator vib = (Vibrator)startSvgaRef.get().activity.getSystemService(Context.VIBRATOR_SERVICE);//震动
                vib.vibrate(50);
            } catch (Exception e) {
            }
            startSvgaRef.get().mPbLoading.setVisibility(View.GONE);
            startSvgaRef.get().dialogView.setVisibility(View.VISIBLE);
        }
    }
    SVGAVideoEntity startSvgaVideoEntity = null;
    SVGAParser.ParseCompletion parseCompletion = new StartSvgaCallback(new SoftReference<>(this));


    /**打开svga*/
    private void parseSVGA(){
        // The first call decodes the intro through parseCompletion. Later calls replay
        // startSvgaVideoEntity and repeat the callback's reveal steps: spinner off, then after
        // 1500 ms a vibration and visible content.
        try {
            if(startSvgaVideoEntity == null){
                FileInputStream  svga1 = SvgaResourceManager.Companion.getInstance().getFileSvga("https://img.liveapp.example/resource/mobile/activity/dialog/", "one_pay_start.svga");
                // A null stream means no cached file exists, so the animation is decoded from its
                // URL.
                if(svga1 == null){
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL("https://img.liveapp.example/resource/mobile/activity/dialog/" + "one_pay_start.svga"), parseCompletion,null);
                }else{
                    // Passing true asks the parser to close the file stream once it has been read.
                    SVGAParser.Companion.shareParser().decodeFromInputStream(svga1,"one_pay_start.svga",  parseCompletion,true,null,"one_pay_start.svga");
                }
            }else{
                startSvga.stopAnimation();
                startSvga.setVideoItem(startSvgaVideoEntity);
                startSvga.startAnimation();
                mPbLoading.setVisibility(View.GONE);
                startSvga.postDelayed(()->{
                    try {
                        if(activity != null && !activity.isFinishing()){
                            Vibrator vib = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);//震动
                            vib.vibrate(50);
                        }
                    } catch (Exception e) {
                    }
                    dialogView.setVisibility(View.VISIBLE);
                },1500);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**打开背景svga*/
    private void parseBgSvga(){
        // Uses the same cache-or-network decision as parseSVGA, but only for the background view,
        // with no spinner or reveal.
        try {
            if(bgSvgaVideoEntity == null){
                FileInputStream  svga1 = SvgaResourceManager.Companion.getInstance().getFileSvga("https://img.liveapp.example/resource/mobile/activity/dialog/", "one_pay_bg.svga");
                if(svga1 == null){
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL("https://img.liveapp.example/resource/mobile/activity/dialog/" + "one_pay_bg.svga"), bgParseCompletion,null);
                }else{
                    SVGAParser.Companion.shareParser().decodeFromInputStream(svga1,"one_pay_bg.svga",  bgParseCompletion,true,null,"one_pay_bg.svga");
                }
            }else{
                svgaBg.stopAnimation();
                svgaBg.setVideoItem(bgSvgaVideoEntity);
                svgaBg.startAnimation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**获取首充数据*/
    public void getFirstRecharge(){
        // Without a room id no request is sent and the list stays empty.
        if(TextUtils.isEmpty(roomId)){
            return;
        }
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid",roomId);
        // The asynchronous response is handled by FirstRechargeDataCallback, which holds this
        // dialog.
        client.getAsync("https://api.liveapp.example/room/getOneRechargeList", params, new FirstRechargeDataCallback(this));
    }

    @Override
    public void show() {
        // After release() or once the activity is finishing, show does nothing.
        if(activity == null || activity.isFinishing()){
            return;
        }
        super.show();
        // Hides the content and shows the spinner again on each show, so every opening replays the
        // intro before the content appears. Both animations then load in parallel.
        dialogView.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        parseSVGA();
        parseBgSvga();
    }

    /**
     * Clears both parsed animations and drops the adapter and activity references. After this,
     * show() returns early.
     */
    public void release(){
        if(startSvgaVideoEntity != null){
            startSvgaVideoEntity.clear();
            startSvgaVideoEntity = null;
        }
        if(bgSvgaVideoEntity != null){
            bgSvgaVideoEntity.clear();
            bgSvgaVideoEntity = null;
        }
        if(adapter != null){
            adapter = null;
        }
        if(activity != null){
            activity = null;
        }
    }

    /**
     * Only TYPE_RESULT changes the layout: the list's top margin becomes 135 dp, the background
     * becomes 303×355 dp, both images are swapped and the info button is hidden. TYPE_RECHARGE
     * just stores the type.
     */
    public void setType(int type) {
        currentType = type;
        if(currentType == TYPE_RESULT){
            ConstraintLayout.LayoutParams bgParams = (ConstraintLayout.LayoutParams) firstRechargeBg.getLayoutParams();
            ConstraintLayout.LayoutParams rvParams = (ConstraintLayout.LayoutParams) firstRechargeList.getLayoutParams();
            rvParams.topMargin = ViewFitterUtilKt.dpToPx(getContext(),135);
            firstRechargeList.setLayoutParams(rvParams);
            firstRechargeBg.setLayoutParams(bgParams);
            bgParams.width = ViewFitterUtilKt.dpToPx(getContext(),303);
            bgParams.height = ViewFitterUtilKt.dpToPx(getContext(),355);
            firstRechargePay.setImageResource(R.drawable.first_recharge_result);
            firstRechargeBg.setImageResource(R.drawable.first_recharge_receive_bg);
            ViewUtils.setGone(firstRechargeInfo);
        }
    }

}
