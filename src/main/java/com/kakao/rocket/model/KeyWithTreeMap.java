package com.kakao.rocket.model;

import android.util.Pair;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map keyed by (key, sortKey) pairs: an entry is found, replaced and removed by the key alone
 * (first), and entries iterate in the order getComparator() gives their sort keys (second), ties
 * broken by the key. Putting an entry whose key is already held moves it to its new place.
 */
public abstract class KeyWithTreeMap<K, V> extends AbstractMap<Pair<K, K>, V> {

    protected Comparator<K> comparator;

    private final HashMap<K, Pair<K, K>> keys = new HashMap<>();
    private TreeMap<Pair<K, K>, V> tree;

    public abstract Comparator<K> getComparator();

    private TreeMap<Pair<K, K>, V> tree() {
        if (tree == null) {
            final Comparator<K> order = getComparator();
            tree = new TreeMap<>((lh, rh) -> {
                int result = order.compare(lh.second, rh.second);
                return result != 0 ? result : order.compare(lh.first, rh.first);
            });
        }
        return tree;
    }

    @Override
    public V put(Pair<K, K> key, V value) {
        V previous = remove(key);
        keys.put(key.first, key);
        tree().put(key, value);
        return previous;
    }

    @Override
    public V get(Object key) {
        Pair<K, K> held = heldKey(key);
        return held != null ? tree().get(held) : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return heldKey(key) != null;
    }

    @Override
    public V remove(Object key) {
        Pair<K, K> held = heldKey(key);
        if (held == null) {
            return null;
        }
        keys.remove(held.first);
        return tree().remove(held);
    }

    @Override
    public void clear() {
        keys.clear();
        tree().clear();
    }

    @Override
    public int size() {
        return keys.size();
    }

    @Override
    public Set<Map.Entry<Pair<K, K>, V>> entrySet() {
        return tree().entrySet();
    }

    @Override
    public Collection<V> values() {
        return tree().values();
    }

    /** The values in order. */
    public Object[] toArray() {
        return new ArrayList<>(values()).toArray();
    }

    public <T> T[] toArray(T[] array) {
        return new ArrayList<>(values()).toArray(array);
    }

    private Pair<K, K> heldKey(Object key) {
        if (!(key instanceof Pair)) {
            return null;
        }
        return keys.get(((Pair<?, ?>) key).first);
    }
}
