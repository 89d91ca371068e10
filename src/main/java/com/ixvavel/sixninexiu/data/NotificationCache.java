/*
 * Five static collections shared across the process, starting empty. They are plain HashMap and
 * ArrayList instances, so callers on several threads must coordinate access themselves.
 */
package com.ixvavel.sixninexiu.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationCache {
    public static Map<String, Integer> counts = new HashMap<String, Integer>();
    public static List<String> keyList = new ArrayList<String>();
    public static Map<String, String> labels = new HashMap<String, String>();
    public static Map<String, Integer> statusCounts = new HashMap<String, Integer>();
    public static List<String> pendingKeys = new ArrayList<String>();
}
