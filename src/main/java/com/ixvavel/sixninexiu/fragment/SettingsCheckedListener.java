/*
 * Routes each NotifySettingFragment switch change to settingManager. It keeps the day and night
 * boxes mutually exclusive and shows or hides the time layout. CompoundButton only calls back when
 * the state really changes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.ixvavel.sixninexiu.R;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NotifySettingFragment fragment;

    SettingsCheckedListener(NotifySettingFragment notifySettingFragment) {
        this.fragment = notifySettingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (compoundButton.getId()) {
            case R.id.day_btn:
                if (z) {
                    this.fragment.settingManager.setTimeQuantum(2);
                }
                // Unchecking day checks night. Night's callback then sets quantum 1 and unchecks
                // day, which is already unchecked, so the chain stops there.
                this.fragment.nightCheckBox.setChecked(!z);
                return;
            case R.id.livemsg_btn:
                // Live-message changes go through the fragment's own method, not settingManager
                // directly.
                this.fragment.setLiveMsgEnabled(z);
                return;
            case R.id.night_btn:
                if (z) {
                    this.fragment.settingManager.setTimeQuantum(1);
                }
                // Checking night sets quantum 1 and unchecks day. Day's callback then calls
                // nightCheckBox.setChecked(true), which is already true, so nothing more fires.
                this.fragment.dayCheckBox.setChecked(!z);
                return;
            case R.id.shock_btn:
                this.fragment.settingManager.setShockEnabled(z);
                return;
            case R.id.sound_btn:
                this.fragment.settingManager.setSoundEnabled(z);
                return;
            case R.id.time_btn:
                if (z) {
                    // Turning the time switch on forces day mode (2).
                    this.fragment.timeSettingLayout.setVisibility(View.VISIBLE);
                    this.fragment.nightCheckBox.setChecked(false);
                    this.fragment.dayCheckBox.setChecked(true);
                    this.fragment.settingManager.setTimeQuantum(2);
                    return;
                }
                // Turning the time switch off sets mode 0 and hides the time layout.
                this.fragment.timeSettingLayout.setVisibility(View.GONE);
                this.fragment.settingManager.setTimeQuantum(0);
                return;
            default:
                return;
        }
    }
}
