/*
 * Runnable that rebinds the personal data view from the info the fragment currently holds.
 */
package com.ixvavel.sixninexiu.fragment;

class RefreshTask implements Runnable {
    final PersonalDataFragment fragment;

    RefreshTask(PersonalDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.bindPersonalInfo(this.fragment.info);
    }
}
