/*
 * Copies a dialog's content-type choice into ActionHandler: the int as forbidTime, the clicked
 * object cast to String as forbidName, sixty times the int as forbidSeconds (5 gives 300), then
 * runs performAction(1).
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class ContentTypeListener implements BaseDialog.OnContentTypeClickListener {
    final ActionHandler handler;

    ContentTypeListener(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onContentTypeClick(int forbidTime, Object buttonName) {
        this.handler.forbidTime = forbidTime;
        this.handler.forbidName = (String) buttonName;
        this.handler.forbidSeconds = forbidTime * 60;
        this.handler.performAction(1);
    }
}
