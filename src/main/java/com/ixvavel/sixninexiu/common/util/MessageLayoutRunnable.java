/*
 * Starts a runway message when run. It first stores the runway view's current width in the owner's
 * startOffset, then calls startRunway with the built text and message, so startRunway works from
 * that width.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.SpannableStringBuilder;

import com.ixvavel.sixninexiu.bean.ChatMessage;

class MessageLayoutRunnable implements Runnable {

    final RunwayMessageController owner;

    final SpannableStringBuilder builder;

    final ChatMessage message;

    MessageLayoutRunnable(RunwayMessageController owner, SpannableStringBuilder builder, ChatMessage message) {
        this.owner = owner;
        this.builder = builder;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.startOffset = this.owner.runwayView.getWidth();
        this.owner.startRunway(this.builder, this.message);
    }
}
