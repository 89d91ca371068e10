/*
 * Runnable that calls showRootLayout on an MBInputDialogHelper with three flags captured at
 * creation, so the call can be posted to run later.
 */
package com.ixvavel.sixninexiu.common.util;

final class RootLayoutRunnable implements Runnable {
    final MBInputDialogHelper helper;

    RootLayoutRunnable(MBInputDialogHelper mbinputdialoghelper, boolean flag, boolean flag1, boolean flag2)
    {
        helper = mbinputdialoghelper;
        // The flags keep their order: title, bottom, then icons.
        blTitle = flag;
        blBottom = flag1;
        blIcons = flag2;
    }

    @Override
    public final void run()
    {
        helper.showRootLayout(blTitle, blBottom, blIcons);
    }

    final boolean blTitle;
    final boolean blBottom;
    final boolean blIcons;
}
