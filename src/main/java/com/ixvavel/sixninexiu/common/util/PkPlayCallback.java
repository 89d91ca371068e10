/*
 * Kotlin function callback for a PkRankPanel. It hides the stub view, refreshes the scores for the
 * selected index, sets avatarsShown to false and logs the flag it receives.
 */
package com.ixvavel.sixninexiu.common.util;


import com.ixvavel.sixninexiu.view.AvatarAnimator;

import kotlin.jvm.functions.Function1;

class PkPlayCallback implements Function1{
    final PkRankPanel panel;

     PkPlayCallback(PkRankPanel pkrankpanel)
    {
        panel = pkrankpanel;
    }

    @Override
    public Object invoke(Object aboolean){
        AvatarAnimator.hide(panel.stubView);
        PkRankPanel pkrankpanel = panel;
        pkrankpanel.refreshScores(pkrankpanel.selectedIndex);
        // The argument must be a Boolean. A null or any other type throws here.
        boolean aboolean1 = ((Boolean) aboolean).booleanValue();
        panel.avatarsShown = false;
        LogUtil2.log((new StringBuilder()).append("GamePkManager isPlay").append(aboolean1).toString());
        return null;
    }
}
