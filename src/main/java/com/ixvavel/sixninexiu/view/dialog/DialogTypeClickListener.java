/*
 * Click-type callback that dismisses the dialog held by the given NewUserEggSignCallback, whatever
 * type value arrives.
 */
package com.ixvavel.sixninexiu.view.dialog;

final class DialogTypeClickListener implements BaseDialog.OnClickCallback {
    final NewUserEggSignCallback holder;

    DialogTypeClickListener(NewUserEggSignCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClickType(int type) {
        holder.dialog.dismiss();
    }
}
