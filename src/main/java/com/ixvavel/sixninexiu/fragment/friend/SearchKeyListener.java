/*
 * Starts a search from the Enter key on SearchFriendFragment's edit field. Non-blank text calls
 * search, and blank text only hides the keyboard.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class SearchKeyListener implements View.OnKeyListener {
    final SearchFriendFragment owner;
    SearchKeyListener(SearchFriendFragment owner) {
        this.owner = owner;
    }
    //搜索监听
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acting only on ACTION_DOWN makes one press trigger once, not again on key-up.
        if(keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            if(!TextUtils.isEmpty(owner.searchEdit.getText().toString().trim())){
                owner.search();
            }else{
                CommonUtil.hideActivityKeyboard(owner.getActivity());
            }
        }

        // Returning false lets the EditText still handle the key normally.
        return false;
    }
}
