/*
 * Permission callback for the city picker. Once AppPermissionManager reports everything granted,
 * it calls startLocation on the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

class LocationPermissionGrantedListener implements AppPermissionManager.AllGrantedCallback {
    final CityPickerFragment fragment;
    LocationPermissionGrantedListener(CityPickerFragment cityPickerFragment){
       this.fragment = cityPickerFragment;
    }
    @Override
    public void allGranted() {
        fragment.startLocation();
    }

}
