/*
 * Runnable that fills the dialog's user level views from the wealth level rate.
 */
package com.ixvavel.sixninexiu.view.dialog;

class PersonalInforWealthRunnable implements Runnable {
    final PersonalInforDialog dialog;

    PersonalInforWealthRunnable(PersonalInforDialog personalInforDialog) {
        this.dialog = personalInforDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        // With no wealth data nothing is drawn, and the user level views keep their previous
        // state.
        if (this.dialog.mPersonalInfo.getWealth() == null) {
            return;
        }
        PersonalInforDialog personalInforDialog = this.dialog;
        personalInforDialog.setInfor(personalInforDialog.mPersonalInfo.getWealth().getWealthlevelrate(), this.dialog.mRlUserInfor, this.dialog.mFlUserGrade, this.dialog.mPvUser);
    }
}
