/*
 * Adapts a Kotlin no-argument function to a shared Listener: invoke forwards the sourceId fixed at
 * construction, so one listener can serve several callbacks and tell them apart.
 */
package com.kakao.tv.sis.generated.callback;


import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0 {

    // callback arguments
    final Listener mListener; final int mSourceId;

    // callback function interface
    public interface Listener {
        public Unit _internalCallbackInvoke(int sourceId);
    }

    // callback constructor
    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }

}
