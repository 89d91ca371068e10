package com.ixvavel.sixninexiu.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;

/**
 * The room's line chooser, opened from the "more" menu. The current line (the fragment's
 * lineState) is checked; picking another one asks the fragment to switch to it. Line 0 is the
 * room's own stream.
 */
public class LineChangeDialog {

    private static final String[] LINES = {"线路一", "线路二", "线路三"};

    public static AlertDialog create(Context context, LiveRoomFragment fragment) {
        if (context == null || fragment == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("切换线路")
                .setSingleChoiceItems(LINES, fragment.lineState, (d, which) -> {
                    d.dismiss();
                    fragment.switchLine(which);
                })
                .create();
        dialog.show();
        return dialog;
    }
}
