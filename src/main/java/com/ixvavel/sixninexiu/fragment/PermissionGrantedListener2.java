package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;

/**
 * Starts location lookup only after every requested permission has been granted.
 */
class PermissionGrantedListener2 implements PermissionManager2.AllGrantedCallback {
    final CityPickerFragment fragment;
    PermissionGrantedListener2(CityPickerFragment cityPickerFragment){
       this.fragment = cityPickerFragment;
    }
    @Override
    public void allGranted() {
        fragment.startLocation();
    }

}
