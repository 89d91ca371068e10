/*
 * Submits a top card from the prop panel after checking the inputs, passing the room id, title,
 * content and the text this listener was built with.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;

class SubmitClickListener implements android.view.View.OnClickListener {

    final String text;
    final MyPropsRvAdapter adapter;

    @Override
    public void onClick(View view) {
        // Returns silently when the confirm button is disabled, nothing is selected or the content
        // is empty.
        if (!adapter.confirmButton.isEnabled() || adapter.selectedList == null || adapter.selectedList.size() == 0
                || TextUtils.isEmpty(adapter.contentEdit.getText()))
            return;
        String s = adapter.titleEdit.getText().toString().trim();
        String p_content = adapter.contentEdit.getText().toString().trim();
        // A missing room id instead shows a prompt in tipsText and stops before submitting.
        if (TextUtils.isEmpty(adapter.ridEdit.getText())) {
            adapter.tipsText.setText(adapter.mContext.getResources()
                    .getString(R.string.topcard_tips_inputrid));
            return;
        }
        adapter.submitTopCard(adapter.ridEdit.getText().toString()
                .trim(), s, p_content, text);
    }

    SubmitClickListener(MyPropsRvAdapter adapter, String s) {
        this.adapter = adapter;
        text = s;
    }
}
