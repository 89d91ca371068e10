/*
 * Runs on the queue thread and files each enqueued gift message. The first message for a key goes
 * to the shared pendingQueue, and when it is a group gift a keyed queue is opened so later
 * messages with the same key go there instead. A remove request drops the keyed queue along with
 * whatever it still holds.
 */
package com.ixvavel.sixninexiu.common;

import android.os.Handler;
import android.os.Message;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.concurrent.LinkedBlockingQueue;

class GiftQueueHandler extends Handler {

    final GiftMessageManager.GiftQueueTask task;

    /**
     * The no-argument Handler constructor binds to the current thread's looper. That is the queue
     * thread, because GiftQueueTask.run builds this handler after Looper.prepare.
     */
    GiftQueueHandler(GiftMessageManager.GiftQueueTask task) {
        super();
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        ChatMessage message = null;
        switch (msg.what) {
            case GiftMessageManager.WHAT_ENQUEUE_MESSAGE:
                synchronized (GiftMessageManager.queueLock) {
                    try {
                        message = (ChatMessage) msg.obj;
                        LinkedBlockingQueue<ChatMessage> queue = task.outer.keyedQueues.get(task.outer.buildKey(message));
                        if (queue != null) {
                            queue.put(message);
                        }else{
                            // A non-group message never gets a keyed queue, so each one lands in
                            // pendingQueue.
                            if(message.getIsGroup()==1) {
                                queue = new LinkedBlockingQueue<>();
                                task.outer.keyedQueues.put(task.outer.buildKey(message), queue);
                            }
                            task.outer.pendingQueue.put(message);

                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case GiftMessageManager.WHAT_REMOVE_QUEUE:
                synchronized (GiftMessageManager.queueLock) {
                    String key = (String) msg.obj;
                    LogUtil2.debug("MBLiveGiftViewManager", " 移除 -- MSG_WHAT_HANDLER_REMOVE_QUE   Key = " + key);
                    task.outer.keyedQueues.remove(key);
                }

                break;
        }

    }
}
