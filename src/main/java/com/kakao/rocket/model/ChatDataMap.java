/*
 * A KeyWithTreeMap from Long keys to ChatRoom values, ordered with the largest key first; keys 3
 * and 7 iterate as 7, then 3.
 */
package com.kakao.rocket.model;

import com.kakao.rocket.chat.ChatRoom;

import java.util.Comparator;

public class ChatDataMap extends KeyWithTreeMap<Long, ChatRoom> {

    @Override
    public Comparator<Long> getComparator() {
        // The comparator is created on the first call and reused after that. Comparing a null key
        // throws NullPointerException on unboxing.
        if(comparator == null){
            comparator = new Comparator<Long>() {
                @Override
                public int compare(Long lh, Long rh) {
                    return (lh > rh)?-1: ((lh < rh)?1:0);
                }
            };
        }
        return comparator;
    }
}
