/*
 * Measures named intervals in wall-clock milliseconds. start records the begin time, stop records
 * the end time, and getElapsedMillisec subtracts the two. Each event name can be started only once
 * per instance.
 */
package com.cytalin.libcommon.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停表
 */
public class StopWatch {
    /**
     * Each list holds exactly two entries: index 0 is the start time and index 1 is the latest
     * stop time.
     */
    private Map<String, List<Long>> timestamps = new HashMap<String, List<Long>>();

    public Long start(String event) {
        List<Long> ts = timestamps.get(event);

        if (ts != null) {
            throw new IllegalArgumentException("事件" + event + "已经存在");
        }

        ts = new ArrayList<Long>(2);
        long t = System.currentTimeMillis();
        // Start and stop begin equal, so the elapsed time reads 0 until stop is called.
        ts.add(t);
        ts.add(t);
        timestamps.put(event, ts);
        return t;
    }

    public Long stop(String event) {
        List<Long> ts = timestamps.get(event);
        if (ts == null) {
            throw new IllegalArgumentException("事件" + event +"没有启动");
        }
        long t = System.currentTimeMillis();
        // Calling stop again moves the end time forward. The start time is kept.
        ts.set(1, t);
        return t;
    }

    public Long getElapsedMillisec(String event) {
        List<Long> ts = timestamps.get(event);
        if (ts == null) {
            throw new IllegalArgumentException("事件" + event +"没有启动");
        }
        return ts.get(1) - ts.get(0);
    }
}
