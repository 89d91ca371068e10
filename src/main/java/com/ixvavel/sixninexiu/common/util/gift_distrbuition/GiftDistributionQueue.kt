/*
 * Buffers gift messages while both slots are busy and feeds them to the parent as slots free up.
 * On construction it takes over the parent's allPlayEndListener, so every finished animation
 * starts the oldest pending message on an idle slot. Combo messages, those with a nonzero
 * hit_time, are sent to a slot already showing the same combo. Otherwise they merge into a
 * matching queued entry, so one combo does not fill the queue.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import com.ixvavel.sixninexiu.bean.ChatMessage
import java.util.LinkedList

class GiftDistributionQueue(val parentView: GiftDistributionParentView?) {

    val pendingMessages: LinkedList<ChatMessage> = LinkedList()

    init {
        // pollFirst returns null on an empty queue, so nothing starts.
        parentView?.allPlayEndListener={
          pendingMessages.pollFirst()?.let {
              parentView?.playOnIdleSlot(it)
          }
        };
    };

    fun enqueueMessage(chatMessage: ChatMessage) {
        if(parentView?.hasIdleSlot()==true){
            // A hit_time of 0 is treated as a standalone gift that never merges.
            if (chatMessage.hit_time != 0) {
                if (parentView?.findAvailableSlot(chatMessage)==GiftAnimationHelper.STATUS_NONE) {
                    parentView?.playOnIdleSlot(chatMessage)
                } else {
                    parentView?.dispatchToSlot(chatMessage)
                }
            } else {
               parentView?.playOnIdleSlot(chatMessage)
            }
        }else{
            if (chatMessage.hit_time != 0) {
                if (parentView?.findAvailableSlot(chatMessage)==GiftAnimationHelper.STATUS_NONE) {
                    var hasAdd = false
                    // Raises a queued entry's hit_count in place instead of adding a duplicate;
                    // for example, a queued count of 2 followed by an incoming 4 leaves one entry
                    // with 4.
                    for (i in pendingMessages) {
                        if (i.hit_time == chatMessage.hit_time
                            && i.uid == chatMessage.uid
                            && i.gid == chatMessage.gid
                            && i.dstuid == chatMessage.dstuid
                            && i.hit_count < chatMessage.hit_count
                            && i.giftCount == chatMessage.giftCount
                        ) {
                            i.hit_count = chatMessage.hit_count
                            i.giftCount = chatMessage.giftCount
                            hasAdd = true
                            break;
                        }
                    }
                    if (!hasAdd) {
                        pendingMessages.add(chatMessage)
                    }

                } else {
                   parentView?.dispatchToSlot(chatMessage)
                }
            } else {
                pendingMessages.add(chatMessage)
            }
        }

    }
}
