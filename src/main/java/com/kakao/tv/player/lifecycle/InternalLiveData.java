/*
 * Subclasses LiveData only to expose its protected setValue, along with a getValue pass-through,
 * under public suffixed names.
 */
package com.kakao.tv.player.lifecycle;

import androidx.lifecycle.LiveData;

/**
 * Internal {@link LiveData} class
 */
public final class InternalLiveData<T> extends LiveData<T> {
    public final T getValue$KakaoTVPlayerAndroid_debug() {
        return super.getValue();
    }

    public final void setValue$KakaoTVPlayerAndroid_debug(T value) {
        setValue(value);
    }
}
