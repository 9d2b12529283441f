/*
 * Map that drops the least recently used entry once it holds more than maxSize entries.
 */
package io.agora.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>基于按访问顺序排列的LinkedHashMap实现的LRU Cache
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
    public int maxSize;
    public static final long serialVersionUID = -6570821102245394445L;

    public LruCache(int maxSize) {
        // Access order: with maxSize 2, put a, put b, get a, put c evicts b.
        super(0, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> entry) {
        return size() > maxSize;
    }
}
