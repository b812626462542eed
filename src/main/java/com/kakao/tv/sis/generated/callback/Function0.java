package com.kakao.tv.sis.generated.callback;

import f9.a_2;

import v8.h0_2;

public final class Function0 implements a_2 {

    // callback arguments
    final Listener mListener; final int mSourceId;

    // callback function interface
    public interface Listener {
        public h0_2 _internalCallbackInvoke(int sourceId);
    }

    // callback constructor
    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public h0_2 invoke() {
        // Forwards the stored source id, so one Listener can tell which of several callbacks
        // fired.
        return mListener._internalCallbackInvoke(mSourceId);
    }

}
