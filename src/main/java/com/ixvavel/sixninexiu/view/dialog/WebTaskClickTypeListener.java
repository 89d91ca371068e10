/*
 * OnClickCallback for WebTaskDialog whose onClickType ignores the type it receives, so any click
 * type does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

class WebTaskClickTypeListener implements BaseDialog.OnClickCallback {
    final WebTaskDialog dialog;

    WebTaskClickTypeListener(WebTaskDialog webTaskDialog) {
        this.dialog = webTaskDialog;
    }

    @Override // com.ixvavel.sixninexiu.view.dialog.BaseDialog.OnClickCallback
    public void onClickType(int i) {
    }
}
