/*
 * Runnable that fills the dialog's anchor level views from the credit level rate. It does nothing
 * when there is no credit level or the profile is not an anchor.
 */
package com.ixvavel.sixninexiu.view.dialog;

class PersonalInforCreditRunnable implements Runnable {
    final PersonalInforDialog dialog;

    PersonalInforCreditRunnable(PersonalInforDialog personalInforDialog) {
        this.dialog = personalInforDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The null check must come before the getCreditLevel() call on the next line, which would
        // otherwise fail on null.
        if (this.dialog.mPersonalInfo.getCreditLevel() == null || !this.dialog.mIsAnchor) {
            return;
        }
        PersonalInforDialog personalInforDialog = this.dialog;
        personalInforDialog.setInfor(personalInforDialog.mPersonalInfo.getCreditLevel().getLivelevelrate(), this.dialog.mLlAnchorInfor, this.dialog.mFlAnchorGrade, this.dialog.mPvAnchor);
    }
}
