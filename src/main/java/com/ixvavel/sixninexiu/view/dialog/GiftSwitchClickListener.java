/*
 * Toggles the gift-effect switch on click, saves the new state through the dialog's
 * effectSettingManager, and recolors the gift label to show it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class GiftSwitchClickListener implements View.OnClickListener {
  final SpecialEffectsDialog dialog;
  GiftSwitchClickListener(SpecialEffectsDialog dialog) { this.dialog = dialog; }
  @Override
  public void onClick(View it) {
    LogUtil2.log("mGift回调=="+dialog.mSpecialEffectsGift.getCurrentStatus());
    // Flipping first means every getCurrentStatus call below returns the new state. That state is
    // saved and used for the color.
    dialog.mSpecialEffectsGift.setGiftStatus(!dialog.mSpecialEffectsGift.getCurrentStatus());
    dialog.effectSettingManager.setGiftEffectEnabled(dialog.mSpecialEffectsGift.getCurrentStatus());
    // On uses color_333333 and off uses the lighter color_999999.
    if(dialog.mSpecialEffectsGift.getCurrentStatus()){
      dialog.mGiftTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_333333));
    }else{
      dialog.mGiftTv.setTextColor(ContextCompat.getColor(dialog.mContext, R.color.color_999999));
    }
  }
}
