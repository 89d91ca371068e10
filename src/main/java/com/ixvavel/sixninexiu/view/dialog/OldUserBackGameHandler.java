/*
 * Handler.Callback bound to an OldUserBackGameDialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class OldUserBackGameHandler implements Handler.Callback {
    final OldUserBackGameDialog dialog;


    OldUserBackGameHandler(OldUserBackGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {

        switch (message.what) {
        }
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage still runs afterwards.
        return false;
    }
}
