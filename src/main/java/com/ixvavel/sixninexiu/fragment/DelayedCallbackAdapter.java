/*
 * Relays input-layout events to MbPlayLiveRoomFragment. Keyboard state changes are copied into its
 * isInputLayoutShown flag, and dismissal schedules a ChatFooterRestoreRunnable on the fragment's
 * heartHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;

class DelayedCallbackAdapter implements InputLayoutDismissListener {
    final MbPlayLiveRoomFragment fragment;

    DelayedCallbackAdapter(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.fragment = mbPlayLiveRoomFragment;
    }

    @Override // com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener
    public void onKeyboardStateChanged(boolean z) {
        // The flag tracks the last reported state, so true while the keyboard is up.
        this.fragment.isInputLayoutShown = z;
    }

    @Override // com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener
    public void onInputLayoutDismiss() {
        // ChatFooterRestoreRunnable runs 100 ms later on heartHandler rather than at once.
        this.fragment.heartHandler.postDelayed(new ChatFooterRestoreRunnable(this), 100L);
    }
}
