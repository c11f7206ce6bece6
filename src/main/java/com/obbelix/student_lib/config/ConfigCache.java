/*
 * Provides a lazily created singleton that stores maps of values grouped under a string tag. The
 * maps are static HashMaps, so every caller shares the same data for the life of the process.
 */
package com.obbelix.student_lib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存
 */
public class ConfigCache {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ConfigCache instance = null;

    /**
     * 第一层map的key是tag，第二层map包含的是数据项
     */
    private static Map<String, Map<String, Object>> configs = new HashMap<String, Map<String, Object>>();
    private static Map<String, Object> sharedValues = new HashMap<String, Object>();

    private ConfigCache() {

    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    public void putConfig(String tag, Map<String, Object> map) {
        // Stores the caller's map object itself and replaces any map already under the same tag.
        configs.put(tag, map);
    }

    public Map<String, Object> getConfig(String tag) {
        return configs.get(tag);
    }

    public Object getConfigValue(String tag, String name) {
        Map<String, Object> map = configs.get(tag);
        if (map == null || map.isEmpty()) {
            // Returns "" when the tag is absent or its map is empty. It returns null when the map
            // exists but has no entry for name.
            return "";
        }
        return map.get(name);
    }

    public void removeConfig(String tag) {
        configs.remove(tag);
    }

    public void clearConfigs() {
        configs.clear();
    }

}
