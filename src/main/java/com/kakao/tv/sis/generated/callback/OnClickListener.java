/*
 * Adapts View.OnClickListener to a shared Listener: onClick forwards the sourceId fixed at
 * construction together with the clicked view, so one listener can handle clicks from several
 * views by id.
 */
package com.kakao.tv.sis.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    // callback arguments
    final Listener mListener; final int mSourceId;

    // callback function interface
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }

    // callback constructor
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }

}
