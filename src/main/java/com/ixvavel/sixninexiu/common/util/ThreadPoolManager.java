/*
 * Process-wide holder of a single-thread executor, created lazily by getInstance and stopped by
 * destroy, which also clears the instance so the next getInstance builds a fresh one. Tasks run
 * one at a time in submission order. executeUnique adds tag-based deduplication: a tag stays in
 * runningTags until removeTag is called, so callers must remove it when their task ends or that
 * tag will be refused from then on.
 */
package com.ixvavel.sixninexiu.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    /**
     * Half the processor count, rounded down by integer division: 8 cores give 4, a single core
     * gives 0.
     */
    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() / 2;

    private static final long KEEP_ALIVE_SECONDS = 30L;

    private static final int MAX_QUEUE_SIZE = 20;

    /**
     * 标识该线程是否被实例化，单例模式
     */
    private static ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    private BlockingQueue<Runnable> taskQueue;
    private List<String> runningTags = new ArrayList<String>();

    private ThreadPoolManager() {
        /**
         * 初始化任务队列
         */
        taskQueue = new ArrayBlockingQueue<Runnable>(30);

        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 关闭多线程
     */
    public void destroy() {
        // shutdown lets tasks already submitted finish but rejects new ones; clearing instance
        // keeps getInstance from handing out the stopped executor.
        executor.shutdown();
        ThreadPoolManager.instance = null;
    }

    /**
     * 往线程池中添加一个线程任务
     *
     * @param command
     */
    public void execute(Runnable command) {
        executor.execute(command);
    }

    /**
     * 往线程池中添加一个线程任务   该任务必须带有一个标记tag，  相同tag的任务，在前一个未完成前，后面提交的任务会被忽略
     *
     * @param tag
     * @param command
     */
    public synchronized void executeUnique(String tag, Runnable command) {
        // The check and the add both run under the instance lock, so two threads cannot register
        // the same tag at once; a duplicate is dropped, not queued.
        if (runningTags.contains(tag)) {
            return;
        }

        runningTags.add(tag);
        executor.execute(command);
    }

    /**
     * 从列表中移除执行队列的标记
     */
    public synchronized void removeTag(String tag) {
        runningTags.remove(tag);
    }

    public void discard(Runnable r) {

    }

    public boolean isBusy() {
        return false;
    }

    public ExecutorService executor = null;
}
