/*
 * Click handler that sends the user to private-message settings and then dismisses
 * SayHelloSettingDialog. Inside MBLiveRoomActivity, when a listener is set, it hands off to that
 * listener; otherwise it launches SubPageActivity hosting PrivateSetFragment with type 2.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.message.PrivateSetFragment;

final class SayHelloSettingClickListener implements View.OnClickListener {
    final SayHelloSettingDialog dialog;

    SayHelloSettingClickListener(SayHelloSettingDialog sayHelloSettingDialog) {
        this.dialog = sayHelloSettingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A finishing Activity is left alone: the handler returns without starting anything or
        // dismissing the dialog.
        if ((this.dialog.getMContext() instanceof Activity) && ((Activity) this.dialog.getMContext()).isFinishing()) {
            return;
        }
        if ((this.dialog.getMContext() instanceof MBLiveRoomActivity) && this.dialog.getListener() != null) {
            this.dialog.getListener().callback();
        } else {
            Intent intent = new Intent(this.dialog.getMContext(), SubPageActivity.class);
            // The fragment class travels as a Serializable extra, and type 2 goes in a separate
            // Bundle that is merged into the intent.
            intent.putExtra("CLASSFRAMENT", PrivateSetFragment.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            this.dialog.getMContext().startActivity(intent);
        }
        this.dialog.dismiss();
    }
}
