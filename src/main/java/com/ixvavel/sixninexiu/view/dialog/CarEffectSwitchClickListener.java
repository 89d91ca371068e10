/*
 * Toggles the car-effect switch on click, saves the new state through the dialog's
 * effectSettingManager, and recolors the label to show that state.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class CarEffectSwitchClickListener implements View.OnClickListener {
  final SpecialEffectsDialog dialog;
  CarEffectSwitchClickListener(SpecialEffectsDialog dialog) { this.dialog = dialog; }

  @Override
  public void onClick(View it) {
    LogUtil2.log("mGift回调=="+ dialog.mSpecialEffectsCar.getCurrentStatus());
    // The status is flipped first, so each later getCurrentStatus call reads the new value that
    // gets saved and drives the label color.
    dialog.mSpecialEffectsCar.setGiftStatus(!dialog.mSpecialEffectsCar.getCurrentStatus());
    dialog.effectSettingManager.setCarEffectEnabled(dialog.mSpecialEffectsCar.getCurrentStatus());
    // On uses color_333333 and off uses the lighter color_999999.
    if(dialog.mSpecialEffectsCar.getCurrentStatus()){
      dialog.carEffectTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333));
    }else{
      dialog.carEffectTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_999999));
    }
  }
}
