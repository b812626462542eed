package com.kakao.talk.video.internal.util;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Reuses audio work buffers. An allocated array has exactly the asked length; released arrays
 * are kept per length for the next allocation. Releasing null does nothing.
 */
public class MemoryPool {
    private final HashMap<Integer, ArrayDeque<byte[]>> bytes = new HashMap<>();
    private final HashMap<Integer, ArrayDeque<short[]>> shorts = new HashMap<>();

    public synchronized byte[] allocateBytes(int length) {
        ArrayDeque<byte[]> free = bytes.get(length);
        byte[] array = free == null ? null : free.poll();
        return array != null ? array : new byte[length];
    }

    public synchronized short[] allocateShorts(int length) {
        ArrayDeque<short[]> free = shorts.get(length);
        short[] array = free == null ? null : free.poll();
        return array != null ? array : new short[length];
    }

    public synchronized void release(byte[] array) {
        if (array == null) {
            return;
        }
        ArrayDeque<byte[]> free = bytes.get(array.length);
        if (free == null) {
            free = new ArrayDeque<>();
            bytes.put(array.length, free);
        }
        free.push(array);
    }

    public synchronized void release(short[] array) {
        if (array == null) {
            return;
        }
        ArrayDeque<short[]> free = shorts.get(array.length);
        if (free == null) {
            free = new ArrayDeque<>();
            shorts.put(array.length, free);
        }
        free.push(array);
    }
}
