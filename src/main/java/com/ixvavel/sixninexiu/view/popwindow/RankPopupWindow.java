package com.ixvavel.sixninexiu.view.popwindow;

/**
 * The rank period menu under the name the family rank page uses; see PopupDimmer.
 */
public class RankPopupWindow extends PopupDimmer {
}
