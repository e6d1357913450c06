/*
 * Keeps a process-wide, two-level store of string metrics grouped by domain, which any caller can
 * write and read through static methods. insert overwrites a value, and addAsDouble treats the
 * stored text as a number and adds to it. getDomainInfo renders one domain as sorted text lines,
 * and reset discards every domain at once. Each public method is synchronized on the class, so
 * these calls never interleave. Errors are logged under the tag below and never thrown to callers.
 */
package com.cytalin.libcommon.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * metric tools with shared state
 */
public class Metric {
    /**
     * verification internal
     */
    public static final String VERIFY_DEBUG_INFO = "verify_debug_info";
    private static final String LOG_TAG = "YituMetric";
    // [domain ->[key -> value ]]
    static Map<String, Map<String, String>> domains = new ConcurrentHashMap<String, Map<String, String>>();

    /**
     * insert value
     */
    public synchronized static void insert(String domain, String key, String value){
        try {
            // The check and the put are safe together only because every writer holds the class
            // lock. A null domain or key makes the concurrent map throw, and the catch below logs
            // that.
            if (!domains.containsKey(domain)){
                domains.put(domain, new ConcurrentHashMap<String, String>());
            }
            domains.get(domain).put(key, value);

        }catch (Exception e){
            LogUtil.e(LOG_TAG, "insert error ", e);
        }
    }

    /**
     * add as double
     */
    public synchronized static void addAsDouble(String domain, String key, double update) {
        try {
            // Creates an empty inner map for a new domain, so the first add for a key starts from
            // zero.
            if (!domains.containsKey(domain)) {
                domains.put(domain, new ConcurrentHashMap<String, String>());
            }
            Map<String, String> infos = domains.get(domain);
            double current  = 0;
            String currentString = infos.get(key);
            if (currentString != null) {
                try {
                    current = Double.parseDouble(currentString);
                } catch (Exception e) {
                    // A value that won't parse counts as zero and is then overwritten. For
                    // example, "abc" plus 2 is stored as "2.0".
                    LogUtil.e(LOG_TAG, "invalid double string", e);
                }
            }
            // Example: a stored "1.5" with an update of 2 gives 3.5, which is stored back as
            // "3.5".
            double updated = update + current;
            LogUtil.i(LOG_TAG, "update " + key + " from " + current + " to " + updated);
            infos.put(key, Double.toString(updated));
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "add counter ", e);
        }
    }

    /**
     * retrieve domain info as a String
     */
    public synchronized static String getDomainInfo(String domain) {
        try {
            Map<String, String> infos = domains.get(domain);
            if (infos == null) {
                // An unknown domain gives an empty string, the same as the error path.
                return "";
            }

            List<String> strings = new ArrayList<String>();
            for (Map.Entry<String, String> p : infos.entrySet()) {
                String one = p.getKey() + " : " + p.getValue() + "\n";
                strings.add(one);
            }

            // Sorting whole lines orders them by key. For example, entries b=2 and a=1 give "a :
            // 1\nb : 2\n".
            Collections.sort(strings);
            StringBuffer res = new StringBuffer();
            for (String t : strings) {
                res.append(t);
            }
            return res.toString();
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "invalid debug info ", e);
            return "";
        }
    }

    /**
     * reset all metric
     */
    public synchronized static void reset() {
        domains = new ConcurrentHashMap<String, Map<String, String>>();
    }
}
