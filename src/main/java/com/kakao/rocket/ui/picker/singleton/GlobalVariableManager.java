/*
 * Passes objects between components through a process-wide map that stores each object under a
 * random UUID string, so only the key has to travel. A key is single-use: consume removes the
 * entry and unwraps soft references. use also keeps the consumed value in a per-class map until
 * clearUse is called for that class.
 */
package com.kakao.rocket.ui.picker.singleton;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GlobalVariableManager {
    private Map<String, Object> variableMap = null;
    private Map<Class<?>, Map<String, Object>> variableHashMap = null;

    private GlobalVariableManager() {
        variableMap = new HashMap<>();
        variableHashMap = new HashMap<>();
    }

    private String createUniqueKey() {
        return UUID.randomUUID().toString();
    }

    static class SingletonHolder {
        static final GlobalVariableManager instance = new GlobalVariableManager();
    }

    public static GlobalVariableManager getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void clearUse(Class<?> clazz) {
        variableHashMap.remove(clazz);
    }

    /**
     * Returns null for an unknown or already consumed key, and also when a softly held value has
     * been collected; the cast to E is unchecked.
     */
    public <E> E consume(String key) {
        synchronized (this) {
            Object value = variableMap.remove(key);
            if (value != null) {
                if (value instanceof SoftReference) {
                    value = ((SoftReference) value).get();
                }
                return (E) value;
            }
        }
        return null;
    }

    /**
     * Null is not stored and yields a null key; otherwise each call makes a fresh UUID, so one
     * object put twice gets two keys.
     */
    public <E> String put(E e) {
        synchronized (this) {
            if (e != null) {
                String key = createUniqueKey();
                variableMap.put(key, e);
                return key;
            }
        }
        return null;
    }

    /**
     * The stored value is the reference itself, which consume later unwraps.
     */
    public synchronized <E> String putWithSoftReference(E e) {
        return put(new SoftReference<>(e));
    }

    /**
     * Removes the value from the one-shot map but keeps it strongly in the class's map under the
     * same key, so it stays reachable until clearUse(clazz), even if it was stored softly.
     */
    public synchronized <E> E use(Class<?> clazz, String key) {
        E e = consume(key);

        Map<String, Object> map = variableHashMap.get(clazz);
        if (map == null) {
            map = new HashMap<>();
            variableHashMap.put(clazz, map);
        }
        map.put(key, e);
        return e;
    }
}
