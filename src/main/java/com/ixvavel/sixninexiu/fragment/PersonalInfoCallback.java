/*
 * Forwards the loaded personal-info result to PersonalInfoFragment.bindPersonalInfo, which does
 * the work.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class PersonalInfoCallback implements Callbacks.PersonalInfoCallback {
    final PersonalInfoFragment fragment;

    PersonalInfoCallback(PersonalInfoFragment personalInfoFragment) {
        this.fragment = personalInfoFragment;
    }

    @Override
    public void getData(PersonalInfoResult personalInfoResult) {
        // The result is passed on unchecked, so bindPersonalInfo must handle a null result itself.
        this.fragment.bindPersonalInfo(personalInfoResult);
    }
}
