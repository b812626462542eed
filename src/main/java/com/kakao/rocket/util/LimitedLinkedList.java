package com.kakao.rocket.util;

import java.util.LinkedList;

/**
 * A LinkedList that keeps at most limit elements: adding to a full list drops the oldest (first)
 * element.
 */
public class LimitedLinkedList<E> extends LinkedList<E> {
    private final int limit;

    public LimitedLinkedList(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        while (size() > limit) {
            removeFirst();
        }
        return added;
    }
}
