package com.base.common.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, in memory, the last response of each kind that a screen has loaded.
 */
public class ArticleStore {

    private static final Map<Class<?>, Object> LAST = new ConcurrentHashMap<>();

    public static void save(Object response) {
        if (response != null) {
            // Keyed by runtime class, so a new response replaces the last one of its class. Null
            // is skipped.
            LAST.put(response.getClass(), response);
        }
    }

    public static void put(Object article) {
        save(article);
    }
}
