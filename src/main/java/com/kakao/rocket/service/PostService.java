package com.kakao.rocket.service;

import android.util.Pair;

import com.google.common.collect.Maps;
import com.kakao.rocket.api.Pageable;
import com.kakao.rocket.model.UnpublishedPost;

import kotlin.jvm.functions.Function1;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps a paged list of posts, keyed by post id, in first-seen order. get() fetches the next page
 * from pageFunction, starting from since. A since of 0 means a fresh load that empties the cache
 * first. After each page, since holds the sort value of the last item added, and every read
 * returns a copy of the cached posts.
 */
public class PostService<T extends UnpublishedPost> {
    private Map<Integer, T> map = Maps.newLinkedHashMap();
    private final Object lock = new Object();

    private final AtomicInteger index = new AtomicInteger(0);
    private long since = 0L;

    Function1<Long, ? extends Single<Pageable<T>>> pageFunction;

    public PostService(Function1<Long, ? extends Single<Pageable<T>>> pageFunction) {
        this.pageFunction = pageFunction;
    }

    private void clear() {
        synchronized (lock) {
            since = 0L;
            map.clear();
            index.set(0);
        }
    }

    public Single<Pair<Boolean, List<T>>> clearAndGet() {
        since = 0L;
        return get();
    }

    public T get(int id) {
        synchronized (lock) {
            return map.get(id);
        }
    }

    public void put(T post) {
        synchronized (lock) {
            map.put(post.id, post);
        }
    }

    /**
     * Rebuilds the map with this post first. If its id is already present, putAll then overwrites
     * it with the stored value, so the entry moves to the front but keeps the old object.
     */
    public void putToFirstIdx(T post) {
        synchronized (lock) {
            Map<Integer, T> postMap = Maps.newLinkedHashMap();
            postMap.put(post.id, post);
            postMap.putAll(map);
            map = postMap;
        }
    }

    public void remove(T post) {
        synchronized (lock) {
            map.remove(post.id);
        }
    }

    public Single<Pair<Boolean, List<T>>> get() {
        // since is read when get() is called, but it is checked again inside map, after the page
        // arrives. That check decides whether the cache is cleared before the new items go in.
        return pageFunction.invoke(since).map(page -> {
            if (since == 0L) {
                clear();
            }

            for (T post : page.items) {
                put(post);
                // Items are taken in page order, so the next request starts from the sort value of
                // the page's last item.
                since = post.sort;
            }

            synchronized (lock) {
                // The list is copied under the lock, so later puts and removes do not change a
                // result already returned.
                return Pair.create(page.hasNext, new ArrayList<>(map.values()));
            }
        });
    }
}
