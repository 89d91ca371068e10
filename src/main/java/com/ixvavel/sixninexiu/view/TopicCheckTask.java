package com.ixvavel.sixninexiu.view;

import android.text.Editable;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Re-examines the topic edit field's text after a change and keeps its topic state in step. It
 * finds the last "#", and unless isValidTopicStart returns true for that position, it builds the
 * current topic string and tells the topic-change listener when that string changed. It may also
 * rewrite the whole field through formatTopicText, and it reports each flip of the editing-topic
 * flag. The text length is stored in the length holder at the end, so the next run can tell
 * whether the length changed.
 */
final class TopicCheckTask implements Runnable {

    final TopicTextWatcher owner;
    final Editable text;

    TopicCheckTask(TopicTextWatcher owner, Editable text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(text)) {
            // lastIndexOf gives -1 when there is no "#", and that -1 is passed on to every check
            // below.
            int startIndex = text.toString().lastIndexOf("#");
            if (!owner.editText.isValidTopicStart(startIndex, text)) {
                boolean isTopicTyping = owner.editText.isTopicTyping(text, startIndex);
                String toAddStr = owner.editText.buildTopicText(text, isTopicTyping, startIndex);
                // The listener fires only on a real change, but the stored topic string is updated
                // either way.
                if (!TextUtils.equals(owner.editText.getCurrentTopicStr(), toAddStr)) {
                    Function1<String, Unit> changeListener = owner.editText.getOnEditTopicChange();
                    if (changeListener != null) {
                        changeListener.invoke(toAddStr);
                    }
                }
                owner.editText.setCurrentTopicStr(toAddStr);
                // Rewrites only when the length changed since the last run and one of these holds:
                // the text ends with a space, the typing state flipped, or while typing there is a
                // space at or after the "#" or the text ends with "#". Going from "#abc" to "#abc
                // " matches on the trailing space.
                if (text.length() != owner.editText.getLengthHolder()[0] && (text.toString().endsWith(" ") || isTopicTyping != owner.editText.isEditTopicing() || (isTopicTyping && text.toString().indexOf(" ", startIndex) >= 0
                        ) || (isTopicTyping && text.toString().endsWith("#")))) {
                    // Set before setText, which fires the field's text watchers again.
                    owner.editText.setIgnoreChange(true);
                    owner.editText.setText(owner.editText.formatTopicText(text));
                    Editable editable = owner.editText.getText();
                    if (editable != null) {
                        // A cursor index of -1, as set for empty text, or one past the new end is
                        // moved to the end of the rewritten text.
                        if (owner.editText.getCursorIndex() < 0 || owner.editText.getCursorIndex() > editable.length()) {
                            owner.editText.setCursorIndex(editable.length());
                        }
                        owner.editText.setSelection(owner.editText.getCursorIndex());
                    }
                }
                if (isTopicTyping != owner.editText.isEditTopicing()) {
                    owner.editText.setEditTopicing(isTopicTyping);
                    Function1<Boolean, Unit> topicStateListener = owner.editText.getTopicStateListener();
                    if (topicStateListener != null) {
                        topicStateListener.invoke(owner.editText.isEditTopicing());
                    }
                }
            } else if (owner.editText.isEditTopicing()) {
                owner.editText.setEditTopicing(false);
                Function1<Boolean, Unit> topicStateListener = owner.editText.getTopicStateListener();
                if (topicStateListener != null) {
                    topicStateListener.invoke(owner.editText.isEditTopicing());
                }
            }
        } else if (TextUtils.isEmpty(text)) {
            // Empty text resets the cursor index to -1 and always reports false, even if editing
            // was already off.
            owner.editText.setCursorIndex(-1);
            owner.editText.setEditTopicing(false);

            LogUtil2.logDebug(owner.editText.getTAG(), "没有在编辑2222222");
            Function1<Boolean, Unit> topicStateListener = owner.editText.getTopicStateListener();
            if (topicStateListener != null) {
                topicStateListener.invoke(false);
            }
        }
        // Stored for the length comparison of the next run; empty text stores 0.
        owner.editText.getLengthHolder()[0] = text.length();
    }
}
