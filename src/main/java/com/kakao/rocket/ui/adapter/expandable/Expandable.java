/*
 * Describes a group item with child items and an expanded flag.
 */
package com.kakao.rocket.ui.adapter.expandable;

import java.util.List;

public interface Expandable<T> {
    List<T> getChildItems();
    boolean isExpanded();
    T getGroupItem();
    int getGroupId();
}
