/*
 * Handles taps on the emoji grid of a broadcast input panel. The last cell works as a backspace.
 * It removes a whole bracketed emoji code or one character before the cursor. Every other cell
 * inserts the matching emoticon code, rendered as spans, at the cursor. Quick repeated taps are
 * ignored. Insertion is refused with a toast when fewer than 14 characters of a 50-character
 * budget remain.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/** package-private */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final BroadcastInputPanel panel;

    EmojiItemClickListener(BroadcastInputPanel inputPanel) {
        super();

        this.panel = inputPanel;
    }

    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (CommonUtil.isQuickClick())
            return;
        long itemId = parent.getAdapter().getItemId(position);
        SmileyManager smileyManager = SmileyManager.getInstance();
        String[] codes = smileyManager.getEmoticonCodes();

        Editable editable = panel.mEditContent.getText();
        int selectionStart = panel.mEditContent.getSelectionStart();

        // With 40 characters typed, 50 - 40 = 10 < 14, so any cell but the last shows the limit
        // toast; the backspace cell is exempt so deleting always works.
        if (50 - editable.toString().length() < 14
                && position < parent.getAdapter().getCount() - 1) {
            ToastUtils.showToastWithContext(panel.mContext, "表情输入已达上限");
        } else {
            if (position == parent.getAdapter().getCount() - 1) {
                // A cursor at the start means there is nothing before it to delete.
                if (selectionStart <= 0)
                    return;

                String content = panel.mEditContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    int avoid = selectionStart;
                    content = content.substring(0, avoid);
                    int start = content.lastIndexOf("[");
                    // If lastIndexOf finds no "] " it returns -1, so end is 1; that is the case
                    // the next check catches. Since content was cut at the cursor,
                    // content.length() - 1 equals avoid - 1.
                    int end = content.lastIndexOf("] ") + 2;
                    if (start == -1 || end == 1) {
                        panel.mEditContent.getEditableText().delete(
                                content.length() - 1, avoid);
                    } else if (end < avoid) {
                        panel.mEditContent.getEditableText().delete(
                                avoid - 1, avoid);
                    } else {
                        // Here the cursor sits right after a code: for "[a] " with the cursor at
                        // 4, start = 0 and end = 4, so all four characters are deleted.
                        panel.mEditContent.getEditableText().delete(start,
                                avoid);
                    }
                }

            } else {
                // The item id indexes the code array, and the trailing space produces the "] "
                // pattern the backspace branch looks for.
                String str = codes[(int) itemId];
                editable.insert(
                        selectionStart,
                        smileyManager
                                .buildSmileySpansWithText(str + " "));
            }
        }

    }
}
