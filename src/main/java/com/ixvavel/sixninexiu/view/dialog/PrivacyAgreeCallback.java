/*
 * Forwards PersonalRightsDialog's agree event to the PrivacyProtocolDialog's own onAgreeListenter.
 * When that field is null, it does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

class PrivacyAgreeCallback implements PersonalRightsDialog.OnAgreeListener {
    final PrivacyProtocolDialog dialog;

    PrivacyAgreeCallback(PrivacyProtocolDialog privacyProtocolDialog) {
        this.dialog = privacyProtocolDialog;
    }

    @Override
    public void onAgree() {
        if (this.dialog.onAgreeListenter != null) {
            this.dialog.onAgreeListenter.onAgree();
        }
    }
}
