package com.kakao.tv.sis.widget

import android.content.Context
import android.util.AttributeSet

class VideoProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressView(context, attrs, defStyleAttr) {

    /**
     * Listener for observing VideoProgressView's state change.
     */
    interface OnProgressTimerListener {
        /**
         * Called when timer is finished.
         */
        fun onCompleted()

        /**
         * Called whenever timer's percentage value has changed.
         *
         * @param progress Value of percentage.
         */
        fun onProgressEvent(progress: Float)

        /**
         * Called when timer is started.
         */
        fun onStarted()
    }
}
