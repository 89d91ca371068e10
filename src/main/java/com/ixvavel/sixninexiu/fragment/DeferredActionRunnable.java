/*
 * Runnable that raises the soft keyboard on FamilySearchFragment's search field, reading the field
 * when run rather than when the runnable is built.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class DeferredActionRunnable implements Runnable {
    final FamilySearchFragment owner;

    DeferredActionRunnable(FamilySearchFragment obj) {
        owner = obj;
    }

    public void run()
    {
        EditText editText = owner.searchEditText;
        CommonUtil.showKeyboard(editText);
    }
}
