/*
 * Shows the lover-section dialog when a game result of type 1 arrives, holding a Context and the
 * current dialog. clearContext() dismisses and drops both, after which showDialog does nothing.
 * The dialog field is package-visible so that TaDismissCallback can dismiss it.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;
import com.ixvavel.sixninexiu.view.dialog.LoverSectionDialog;

/**
 * @Description: 情侣空间管理者人
 */
public class LoverSectionManager {

    private static LoverSectionManager instance;

    private Context context;
    /**
     * Null until the first dialog is shown, and null again after clearContext().
     */
    LoverSectionDialog dialog;

    /**
     * <p>Constructor for LoverSectionManager.</p>
     * <br>
     * @param context a {@link android.app.Activity} object.
     */
    public LoverSectionManager(Activity context) {
        this.context = context;
    }

    /**
     * <p>clearContext.</p>
     *  情空间清空context
     */
    public void clearContext() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        this.context = null;
    }

    /**
     * An instance built here has no context, so showDialog() returns early on it.
     */
    private LoverSectionManager() {

    }

    /**
     * <p>getInstance.</p>
     *  获取情侣空间实例<br>
     *
     * @return a {@link com.ixvavel.sixninexiu.common.util.LoverSectionManager} object.
     */

    public static LoverSectionManager getInstance() {
        if (instance == null) {
            synchronized (LoverSectionManager.class) {
                if (instance == null) {
                    instance = new LoverSectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * <p>onGameResult.</p>
     * @param activeGuildGameResult a {@link com.ixvavel.sixninexiu.bean.ActiveGuildGameResult} object.
     */
    public void onGameResult(ActiveGuildGameResult activeGuildGameResult) {
        if (activeGuildGameResult == null) {
            return;
        }
        // Results of any other type are ignored.
        if (activeGuildGameResult.getType() == 1) {
            showDialog();
        }
    }

    private void showDialog() {
        if (context == null) {
            return;
        }

        try {
            // A dialog already on screen is kept, so repeated results never stack dialogs.
            if (dialog !=null && dialog.isShowing()) {
                return;
            }
            dialog = LoverSectionDialog.create(context);
            dialog.show();
            dialog.setOnClickCallback(new TaDismissCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
