package com.kakao.tv.tool.util;

import android.widget.Toast;

/**
 * Casts objects to Toast.Callback.
 */
public final class ToastCallbackCaster {
    /**
     * return given callback object after casting to Toast.Callback.
     * @param callback object to cast
     * @return the given object as Toast.Callback
     */
    public static Toast.Callback asToastCallback(Object callback) {
        // Throws ClassCastException for any other type; null passes through unchanged as null.
        return (Toast.Callback) callback;
    }
}
