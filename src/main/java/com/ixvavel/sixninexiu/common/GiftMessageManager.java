/*
 * Queues incoming gift chat messages on a background looper thread and hands them to a UI handler
 * through a second looper thread. setHandler stores the UI handler and starts both threads.
 * addMessage posts each message to the queue thread, whose GiftQueueHandler files it into the
 * shared pendingQueue or into a per-key queue held in an LRU cache, and pollMessage reads them
 * back under the same queueLock. For an anchor with an AR listener set, messages of resource type
 * 3 are also kept in a short list and signalled to a cleanup handler. clear stops both threads and
 * empties the shared queue, the cache and the anchor list.
 */
package com.ixvavel.sixninexiu.common;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.LruCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PasterEffectResp;
import com.ixvavel.sixninexiu.bean.SpecialBean;
import com.ixvavel.sixninexiu.common.callback.ArGiftListener;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftMessageManager {

    /**
     * Message codes handled by GiftQueueHandler: 101 files a message and 103 drops a keyed queue.
     */
    public static final int WHAT_ENQUEUE_MESSAGE = 101;
    public static final int WHAT_DEQUEUE_MESSAGE = 102;
    public static final int WHAT_REMOVE_QUEUE = 103;

    public static final int WHAT_PLAY_GIFT_BATCH = 3910;
    public static final int WHAT_PLAY_GIFT_SINGLE = 3911;


    /**
     * Maximum number of keyed queues. LruCache counts each entry as 1 by default, so adding a 31st
     * key evicts the least recently used queue together with any messages still in it.
     */
    public static final int LRU_CACHE_SIZE = 30;

    /**
     * Display time that getDuration uses when no configured showtime matches.
     */
    public static final int DEFAULT_DURATION_MS = 5000;
    /**
     * Created lazily by getInstance. The private constructor loads the special durations, so they
     * are read only when the instance is built.
     */
    public static GiftMessageManager instance;
    private Handler uiHandler = null;
    private GiftQueueTask giftTask = null;
    private Thread queueThread = null;
    private Thread gifUiThread = null;
    ArGiftListener arGiftListener;
    private GiftViewTask uiTask;
    /**
     * Codes sent to cleanupHandler: triggerArGift sends STATE_RUNNING (2), and addToAnchorList
     * sends the literal 1, which equals STATE_IDLE.
     */
    private final int STATE_IDLE = 1;
    private final int STATE_RUNNING = 2;
    private final int STATE_STOPPED = 3;
    /**
     * Maps a gift name to its showtime in seconds and is filled by loadSpecialDurations. It stays
     * null when the config is empty or cannot be parsed.
     */
    private Map<String, Integer> specialDurations = null;

    public static GiftMessageManager getInstance() {
        if (instance == null) {
            instance = new GiftMessageManager();
        }
        return instance;
    }


    /**
     * Set once triggerArGift has sent its message. Only clear resets it, so later calls send
     * nothing until then.
     */
    boolean arGiftPending = false;
    Handler cleanupHandler = null;
    /**
     * Shared FIFO of messages, while keyedQueues holds follow-up messages per buildKey key.
     * GiftQueueHandler and pollMessage touch both under queueLock.
     */
    LinkedBlockingQueue<ChatMessage> pendingQueue;
    /**
     * Recent type-3 messages for an anchor, capped at 16 by addToAnchorList. It is null until the
     * first such message arrives, and null again after clear.
     */
    LinkedList<ChatMessage> anchorMessages;
    LruCache<String, LinkedBlockingQueue<ChatMessage>> keyedQueues;

    /**
     * Static lock shared with GiftQueueHandler, so that filing a message into the queues and
     * polling them happen one at a time.
     */
    static final Object queueLock = new Object();

    private GiftMessageManager() {
        pendingQueue = new LinkedBlockingQueue<>();

        keyedQueues = new LruCache<>(LRU_CACHE_SIZE);

        loadSpecialDurations();
    }


    /**
     * Sends STATE_RUNNING to cleanupHandler at most once per clear cycle. cleanupHandler is null
     * until addToAnchorList first creates it. Until then nothing is sent and the flag stays false,
     * so a later call can still send.
     */
    final void triggerArGift() {
        LogUtil2.debug("onAddArGift");
        if (!arGiftPending && cleanupHandler != null) {
            cleanupHandler.sendEmptyMessage(STATE_RUNNING);
            arGiftPending = true;
        }
    }


    private void startWorkers() {
        startGiftThread();
        startUiThread();
    }

    /**
     * Quitting each looper ends that thread's Looper.loop, so its run method returns. Exceptions
     * are ignored so the references below are still cleared.
     */
    private void stopWorkers() {
        try {
            if (queueThread != null) {
                if (giftTask != null && giftTask.handler != null) {
                    giftTask.handler.getLooper().quit();
                }
                queueThread = null;
            }
            if (gifUiThread != null) {
                if (uiTask != null && uiTask.handler != null) {
                    uiTask.handler.getLooper().quit();
                }
                gifUiThread = null;
            }
        } catch (Exception e) {

        }

        if (uiTask != null) {
            uiTask = null;
        }
        if (giftTask != null) {
            giftTask = null;
        }
        if (uiHandler != null) {
            uiHandler = null;
        }
        // All pending cleanup messages are removed before the handler is dropped, so none of them
        // run after the stop.
        if (cleanupHandler != null) {
            cleanupHandler.removeCallbacksAndMessages(null);
            cleanupHandler = null;
        }

        if (arGiftListener != null) {
            arGiftListener = null;
        }
    }


    /**
     * Returns the next message from the keyed queue for the key. It falls back to pendingQueue
     * when the key is empty, has no queue, or its queue is empty, and returns null when both are
     * empty. Example: for a key whose queue holds [m2], m2 is returned before the head of
     * pendingQueue.
     */
    private ChatMessage pollMessage(String key) {
        ChatMessage msg = null;
        synchronized (queueLock) {
            if (!TextUtils.isEmpty(key)) {
                msg = pollByKey(key);
                if (msg == null) {
                    msg = pendingQueue.poll();
                }
            } else {
                msg = pendingQueue.poll();
            }

        }
        return msg;
    }


    /**
     * Looks up the gift name plus the 特效 suffix in specialDurations and converts seconds to
     * milliseconds. A showtime of 8 gives 8000, and a null map or a missing entry gives 5000. The
     * map keeps SpecialBean names as given, so only names that carry that suffix can match.
     */
    long getDuration(ChatMessage msg) {
        if (specialDurations != null) {
            Integer seconds = specialDurations.get(msg.getGiftName() + "特效");
            if (seconds != null) return seconds * 1000;
        }
        return DEFAULT_DURATION_MS;
    }

    /**
     * 线程
     */
    public class GiftQueueTask implements Runnable{
        /**
         * Created on the queue thread inside run, so it is null until that thread starts.
         * removeQueue and addMessage check it and send nothing while it is null.
         */
        public Handler handler;
        final GiftMessageManager outer = GiftMessageManager.this;

        @Override
        public void run() {
            // Looper.prepare must come before the handler is built, so that GiftQueueHandler binds
            // to this thread's looper. loop then blocks until stopWorkers quits it.
            Looper.prepare();
            handler = new GiftQueueHandler(this);
            Looper.loop();
        }
    }

    @SuppressLint("HandlerLeak")
    private void initCleanupHandler() {
        // Only addToAnchorList calls this, the first time it keeps a message.
        cleanupHandler = new ArGiftHandler(this);
    }

    /**
     * Each call makes a new task and a new thread. addMessage calls it when giftTask is null, and
     * startWorkers calls it from setHandler.
     */
    private void startGiftThread() {
        giftTask = new GiftQueueTask();
        queueThread = new Thread(giftTask);
        queueThread.start();
    }

    /**
     * 线程
     */
    public class GiftViewTask implements Runnable {

        /**
         * Set in run on the UI worker thread. postMessage sends nothing while it is null.
         */
        private Handler handler;
        final GiftMessageManager owner = GiftMessageManager.this;

        @Override
        public void run() {

            Looper.prepare();
            handler = new GiftViewHandler(this);
            Looper.loop();
        }

        /**
         * Forwards a message to the external UI handler with the given code. Nothing is sent
         * before setHandler or after stopWorkers has cleared uiHandler.
         */
        final void dispatch(ChatMessage msg, int msgWhat) {
            if (uiHandler != null) {
                Message message = uiHandler.obtainMessage();
                message.what = msgWhat;
                message.obj = msg;
                uiHandler.sendMessage(message);
            }
        }
    }


    private void startUiThread() {
        uiTask = new GiftViewTask();
        gifUiThread = new Thread(uiTask);
        gifUiThread.start();
    }


    /**
     * Builds the name-to-showtime map from AppConfig's AR effect JSON. A duplicate name keeps the
     * later showtime, and a null response or null data leaves the map null.
     */
    private void loadSpecialDurations() {
       PasterEffectResp  mPasterEffectResp = parsePasterEffect(AppConfig.getInstance().getArEffectDts());
        if (null != mPasterEffectResp) {
            PasterEffectResp.PasterEffectData resourceData = mPasterEffectResp.getData();
            if (resourceData != null) {
                specialDurations = new HashMap<>();
                for (SpecialBean gift : resourceData.getGiftList()) {
                    specialDurations.put(gift.getName(), gift.getShowtime());
                }
            }
        }
    }

    /**
     * Posted to the queue thread instead of removed here, so it runs after any enqueue messages
     * already posted to that handler. It is not sent while the queue thread's handler is missing.
     */
    public void removeQueue(String key) {
        if (giftTask != null && giftTask.handler != null) {
            Message message = giftTask.handler.obtainMessage();
            message.what = WHAT_REMOVE_QUEUE;
            message.obj = key;
            giftTask.handler.sendMessage(message);
        }
    }

    /**
     * The anchor list is updated first, on the caller's thread. When no queue task exists, this
     * call only starts the thread and the message goes no further. When the task exists but its
     * handler is not yet created, the message is also not queued.
     */
    public void addMessage(ChatMessage message) {

        addToAnchorList(message);

        if (giftTask != null) {
            if (giftTask.handler != null) {
                Message msg = giftTask.handler.obtainMessage();
                msg.what = WHAT_ENQUEUE_MESSAGE;
                msg.obj = message;
                giftTask.handler.sendMessage(msg);
            }
        } else {
            startGiftThread();
        }
    }

    /**
     * Concatenates uid and streamer id with no separator: uid 12 and streamer 345 give "12345". A
     * null message gives null, which pollByKey treats as no key.
     */
    public String buildKey(ChatMessage message) {
        if (message != null) {
            return new StringBuffer().append(message.getUid()).append(message.getStreamerId()).toString();
        }
        return null;
    }


    /** The game rooms' names: enqueue as addMessage; the shown text is the message's key. */
    public void enqueue(ChatMessage message) {
        addMessage(message);
    }

    public String formatGiftMessage(ChatMessage message) {
        return buildKey(message);
    }

    public String getTipMessage(ChatMessage message) {
        return buildKey(message);
    }

    /**
     * Stops both worker threads before emptying the queues, and keeps specialDurations. setHandler
     * restarts both threads, while addMessage and postMessage each restart only their own.
     */
    public void clear() {
        stopWorkers();
        pendingQueue.clear();
        keyedQueues.evictAll();
        if (anchorMessages != null) {
            anchorMessages.clear();
            anchorMessages = null;
        }
        arGiftPending = false;
    }

    /**
     * Returns null for an empty string or for malformed JSON, whose parse error is only printed.
     */
    private PasterEffectResp parsePasterEffect(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        Gson gson = new GsonBuilder().create();
        PasterEffectResp response = null;

        try {
            response = gson.fromJson(jsonString, PasterEffectResp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends a string payload with the given code to the UI worker thread. As with addMessage, a
     * call that finds no task only starts the thread.
     */
    public void postMessage(int what, String msg) {
        if (uiTask != null) {
            if (uiTask.handler != null) {
                Message message = uiTask.handler.obtainMessage();
                message.what = what;
                message.obj = msg;
                uiTask.handler.sendMessage(message);
            }
        } else {
            startUiThread();
        }

    }

    /**
     * Runs only for a logged-in anchor (is_anchor 1) with an AR listener set and a message of
     * resource type 3. The list is trimmed before adding, so it holds at most 16: at 16 entries
     * the oldest is polled and the new one appended. Each kept message sends code 1 to
     * cleanupHandler, which is created here on first use.
     */
    private void addToAnchorList(ChatMessage message) {
        if (AppGlobals.currentUser != null
                && arGiftListener != null
                && AppGlobals.currentUser.getIs_anchor() == 1
                && message.getResType() == 3) {
            if (anchorMessages == null) anchorMessages = new LinkedList<>();
            if (anchorMessages.size() >15) {
                anchorMessages.poll();
            }
            anchorMessages.addLast(message);
            if (cleanupHandler == null) initCleanupHandler();
            cleanupHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Returns null for an empty key, or for a key whose queue was never created or has been
     * removed or evicted. LruCache.get also marks the key as recently used.
     */
    public ChatMessage pollByKey(String poll) {

        ChatMessage message = null;
        if (TextUtils.isEmpty(poll)) return null;
        LinkedBlockingQueue<ChatMessage> queue = keyedQueues.get(poll);
        if (queue != null) {
            message = queue.poll();
        }

        return message;
    }

    /**
     * Stores the handler that dispatch sends to, then starts both worker threads.
     */
    public void setHandler(Handler handler) {
        uiHandler = handler;
        startWorkers();
    }

    public void setArGiftListener(ArGiftListener arGiftListener) {
        this.arGiftListener = arGiftListener;
    }
}
