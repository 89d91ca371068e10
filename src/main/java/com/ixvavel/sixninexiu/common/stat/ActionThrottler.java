/*
 * Gates execute behind a five-second cooldown: trigger runs it only when at least 5000 ms have
 * passed since the last accepted trigger, and execute has an empty body here.
 */
package com.ixvavel.sixninexiu.common.stat;

public class ActionThrottler {

    public static ActionThrottler instance;

    public synchronized static ActionThrottler getInstance()
    {
        if (null == instance) {
            instance = new ActionThrottler();
        }
        return instance;
    }

    private long lastTriggerTime = 0L;

    public void trigger() {
        long now = System.currentTimeMillis();
        // Since lastTriggerTime starts at 0, the first call passes; after one at time t, calls
        // before t+5000 ms return silently.
        if (now - lastTriggerTime < 5 * 1000) {
            return;
        }

        lastTriggerTime = now;

        execute();
    }


    public void execute(){}

}
