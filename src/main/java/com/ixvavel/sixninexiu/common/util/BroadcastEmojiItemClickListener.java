/*
 * Item click handler for the emoji grid of a broadcast input box. The last grid item acts as a
 * delete key. Every other item inserts, at the cursor, the emoticon code picked by its item id
 * plus a space, as spans. Deletion works on the text before the selection start, which is read
 * into a field on each click.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class BroadcastEmojiItemClickListener implements AdapterView.OnItemClickListener {
    private int cursorEnd;
    private int cursorStart;
    private SmileyManager emojiList;

    final BroadcastInputPanel owner;

    BroadcastEmojiItemClickListener(BroadcastInputPanel broadcastInputPanel) {
        this.owner = broadcastInputPanel;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (CommonUtil.isQuickClick())
            return;

        // The item id, not the position, indexes the emoticon code array.
        long emojiid = parent.getAdapter().getItemId(position);
        this.emojiList = SmileyManager.getInstance();
        String[] smilies = this.emojiList.getEmoticonCodes();
        Editable editable = owner.mEditContent.getText();
        this.cursorStart = owner.mEditContent.getSelectionStart();
        this.cursorEnd = owner.mEditContent.getSelectionEnd();

        // 加上表情大于最大输入限制，特殊处理下，删除按钮例外
        if (50 - editable.toString().length() < 14
                && position < parent.getAdapter().getCount() - 1) {
            ToastUtils.showToastWithContext(owner.mContext, "表情输入已达上限");
            return;
        }

        if (position == parent.getAdapter().getCount() - 1) {
            if (this.cursorStart > 0) {
                String edit = owner.mEditContent.getText().toString();
                if (!TextUtils.isEmpty(edit)) {
                    String subString = edit.substring(0, this.cursorStart);
                    int tagStart = subString.lastIndexOf("[");
                    int endIndex = subString.lastIndexOf("] ");
                    // tagEnd is the index just past the last "] "; when none is found it becomes
                    // -1 + 2 = 1, which the next test excludes.
                    int tagEnd = endIndex + 2;
                    if (tagStart != -1 && tagEnd != 1) {
                        // For "ab[smile] " with the cursor after the space, tagEnd 10 is not below
                        // 10, so the whole tag from "[" is removed, leaving "ab"; typing one more
                        // character first would make only that character go.
                        if (tagEnd < this.cursorStart) {
                            Editable text = owner.mEditContent
                                    .getEditableText();
                            int i = this.cursorStart;
                            text.delete(i - 1, i);
                        } else {
                            owner.mEditContent.getEditableText().delete(tagStart,
                                    this.cursorStart);
                        }
                    } else {
                        // 没找到完整的表情，找到字符，处理删除
                        int index = subString.length() - 1;
                        owner.mEditContent.getEditableText().delete(index,
                                this.cursorStart);
                    }
                }
            }
        } else {
            editable.insert(this.cursorStart,
                    this.emojiList.buildSmileySpansWithText(smilies[(int) emojiid]
                            + " "));
        }
    }

}
