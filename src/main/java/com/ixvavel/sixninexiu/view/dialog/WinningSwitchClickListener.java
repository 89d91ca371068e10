/*
 * Toggles the winning-effect switch on click, saves the new state through the dialog's
 * effectSettingManager, and recolors the winning label to show it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class WinningSwitchClickListener implements View.OnClickListener {
  final SpecialEffectsDialog dialog;
  WinningSwitchClickListener(SpecialEffectsDialog dialog) { this.dialog = dialog; }
  @Override
  public void onClick(View it) {
    LogUtil2.log("mGift回调=="+ dialog.mSpecialEffectsWinning.getCurrentStatus());
    // Flipping first means every getCurrentStatus call below returns the new state. That state is
    // saved and used for the color.
    dialog.mSpecialEffectsWinning.setGiftStatus(!dialog.mSpecialEffectsWinning.getCurrentStatus());
    dialog.effectSettingManager.setWinningEffectEnabled(dialog.mSpecialEffectsWinning.getCurrentStatus());

    // On uses color_333333 and off uses the lighter color_999999.
    if(dialog.mSpecialEffectsWinning.getCurrentStatus()){
      dialog.mWinningTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333));
    }else{
      dialog.mWinningTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_999999));
    }
  }
}
