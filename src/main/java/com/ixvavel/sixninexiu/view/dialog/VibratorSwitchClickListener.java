/*
 * Toggles the gift-vibration switch on click, saves the new state through the dialog's
 * effectSettingManager, and recolors its label to match.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class VibratorSwitchClickListener implements View.OnClickListener {
  final SpecialEffectsDialog dialog;
  VibratorSwitchClickListener(SpecialEffectsDialog dialog) { this.dialog = dialog; }

  @Override
  public void onClick(View it) {
    LogUtil2.log("mGift回调=="+ dialog.mGiftVibratorEffects.getCurrentStatus());
    // Flipping first means every getCurrentStatus call below returns the new state. That state is
    // saved and used for the color.
    dialog.mGiftVibratorEffects.setGiftStatus(!dialog.mGiftVibratorEffects.getCurrentStatus());
    dialog.effectSettingManager.setGiftVibratorEnabled(dialog.mGiftVibratorEffects.getCurrentStatus());
    // On uses color_333333 and off uses the lighter color_999999.
    if(dialog.mGiftVibratorEffects.getCurrentStatus()){
      dialog.giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333));
    }else{
      dialog.giftSelectedVibratorTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_999999));
    }
  }
}
