/*
 * Runnable that dismisses the manager's popup if there is one. A null dialog is skipped, so it can
 * run when no popup is open.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.PopupWindowHelper;

final class PkRefreshRunnable implements Runnable {
    final SummerUnionContestManager manager;

   PkRefreshRunnable(SummerUnionContestManager summerunioncontestmanager)
    {
        manager = summerunioncontestmanager;
    }

    @Override
    public final void run()
    {
        PopupWindowHelper popupwindowhelper = manager.getDialog();
        if(popupwindowhelper != null)
            popupwindowhelper.dismiss();
    }
}
