/*
 * Checks LruCache's eviction order with a capacity of two.
 */
package io.agora.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.Test;

public class LruCacheTest {

    @Test
    public void evictsTheLeastRecentlyUsedPastMaxSize() {
        LruCache<String, Integer> cache = new LruCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        // Reading a refreshes it, so b becomes the least recently used entry. Putting c then
        // evicts b and leaves keySet in the order a, c.
        cache.get("a");
        cache.put("c", 3);
        assertEquals(Arrays.asList("a", "c"), new ArrayList<>(cache.keySet()));
    }
}
