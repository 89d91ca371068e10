/*
 * Confirmation-dialog callback that toggles a mount: on confirm it enables the mount when its
 * isactive flag is 0 and disables it otherwise, through the listener's adapter, while cancel does
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class ConfirmCallback implements AppUtils.ConfirmCallback {

    final  MountToggleListener holder;

    @Override
    public void confirm(String s) {
        if (this.holder.props.getIsactive() == 0) {
            this.holder.adapter.enableMount(this.holder.props);
        } else {
            this.holder.adapter.disableMount(this.holder.props);
        }

    }

    @Override
    public void cancle() {
    }

    ConfirmCallback(MountToggleListener listener) {
        this.holder = listener;
    }
}
