package com.kakao.talk.video.internal.util;

import android.opengl.EGL14;

public class EGL14Wrapper {
    /**
     * The calling thread's current EGL14 context (an android.opengl.EGLContext), for sharing.
     */
    public static Object getCurrentContext() {
        return EGL14.eglGetCurrentContext();
    }
}
