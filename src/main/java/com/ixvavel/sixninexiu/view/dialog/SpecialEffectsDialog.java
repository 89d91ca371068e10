/*
 * Bottom sheet with four on/off toggles for live-room effects: gift effects, winning effects, car
 * effects and gift vibration. initDatas reads each current setting from a SettingsBridge and shows
 * it on the matching toggle, with the label in dark text when on and grey when off. initEvents
 * attaches a separate click listener class to each toggle and passes this dialog to it. create
 * shows the dialog straight away.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.data.SettingsBridge;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public class SpecialEffectsDialog extends BaseDialog {

    /**
     * Fields without a modifier are package-private, so the listener classes given this dialog in
     * initEvents can reach them from this package.
     */
    Context mContext;

    private RoundLinearLayout mLlSpecialEffects;
    PersonCenterToggleImageView mSpecialEffectsGift;
    PersonCenterToggleImageView mSpecialEffectsWinning;
    PersonCenterToggleImageView mSpecialEffectsCar;
    PersonCenterToggleImageView mGiftVibratorEffects;
    TextView mGiftTv;
    TextView mWinningTv;
    TextView carEffectTv;
    TextView giftSelectedVibratorTv;
    /**
     * Created on first use in initDatas; a bridge already assigned before then is kept.
     */
    SettingsBridge effectSettingManager;

    public SpecialEffectsDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public static SpecialEffectsDialog create(Context context) {
        SpecialEffectsDialog dialog = new SpecialEffectsDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_special_effects;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        if (effectSettingManager ==null){
            effectSettingManager = new SettingsBridge();
        }
        // This flag comes from isGiftEffectOpen and drives the gift toggle; the vibration setting
        // is read separately below.
        boolean giftVibrator = effectSettingManager.isGiftEffectOpen();
        if (giftVibrator) {
            mSpecialEffectsGift.setGiftStatus(true);
            // Each setting follows one pattern: the toggle mirrors the stored flag, and the label
            // uses color_333333 when on and color_999999 when off.
            mGiftTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        } else {
            mSpecialEffectsGift.setGiftStatus(false);
            mGiftTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
        boolean winningSelected = effectSettingManager.isWinningEffectOpen();
        if (winningSelected) {
            mSpecialEffectsWinning.setGiftStatus(true);
            mWinningTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        } else {
            mSpecialEffectsWinning.setGiftStatus(false);
            mWinningTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
        boolean isSpecialEffectsCar = effectSettingManager.isCarEffectOpen();
        if (isSpecialEffectsCar) {
            mSpecialEffectsCar.setGiftStatus(true);
            carEffectTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        } else {
            mSpecialEffectsCar.setGiftStatus(false);
            carEffectTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
        boolean isOpen = effectSettingManager.isGiftVibratorOpen();
        if (isOpen) {
            mGiftVibratorEffects.setGiftStatus(true);
            giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
        }else{
            mGiftVibratorEffects.setGiftStatus(false);
            giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Each listener is built with this dialog; the toggles must already be assigned by
        // initView, or these calls throw NullPointerException.
        mSpecialEffectsGift.setOnClickListener(new GiftSwitchClickListener(this));
        mSpecialEffectsWinning.setOnClickListener(new WinningSwitchClickListener(this));
        mSpecialEffectsCar.setOnClickListener(new CarEffectSwitchClickListener(this));
        mGiftVibratorEffects.setOnClickListener(new VibratorSwitchClickListener(this));
    }

    @Override
    protected void initView() {
        super.initView();
        // initDatas and initEvents use these views without null checks, so each id must exist in
        // dialog_special_effects.
        mLlSpecialEffects = findViewById(R.id.ll_special_effects);
        mSpecialEffectsGift = findViewById(R.id.mytogglebutton_gift);
        mSpecialEffectsWinning = findViewById(R.id.mytogglebutton_winning);
        mSpecialEffectsCar = findViewById(R.id.tb_car_effect);
        mGiftVibratorEffects = findViewById(R.id.mytogglebutton_vibrator);
        mGiftTv = findViewById(R.id.gift_tv);
        mWinningTv = findViewById(R.id.winning_tv);
        carEffectTv = findViewById(R.id.carEffectTv);
        giftSelectedVibratorTv = findViewById(R.id.giftSelectedVibrator);
    }
}
