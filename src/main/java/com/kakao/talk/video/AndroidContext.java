package com.kakao.talk.video;

import android.content.Context;

/**
 * The application context the video code opens files and assets with. The app sets it at start.
 */
public class AndroidContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AndroidContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
