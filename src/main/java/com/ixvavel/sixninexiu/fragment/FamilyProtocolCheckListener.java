/*
 * Turns the family creation submit button on or off as the protocol checkbox is ticked or cleared,
 * changing its clickability, focusability and opacity together.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.widget.CompoundButton;

import com.ixvavel.sixninexiu.R;

class FamilyProtocolCheckListener implements CompoundButton.OnCheckedChangeListener{
    final FamilyCreateFragment fragment;

    FamilyProtocolCheckListener(FamilyCreateFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Events from any other compound button are ignored.
        if(buttonView.getId() == R.id.family_protocol_sure){
            if(isChecked){
                Log.i("FamilyCreateFragment","checkedChangeListener"+isChecked);
                this.fragment.submitButton.setClickable(true);
                this.fragment.submitButton.setAlpha(1f);
                this.fragment.submitButton.setFocusable(true);
            }else{
                Log.i("FamilyCreateFragment","checkedChangeListener   ELSE"+isChecked);
                this.fragment.submitButton.setClickable(false);
                // The button stays enabled but is drawn at 0.6 alpha and cannot be clicked, so it
                // looks greyed out while the protocol is unchecked.
                this.fragment.submitButton.setAlpha(0.6f);
                this.fragment.submitButton.setFocusable(false);
            }
        }
    }
}
