package com.kakao.tv.tool.util

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 토스트를 다루는 정책을 캡슐화하고 가변적으로 변경할 수 있도록 함.
 *
 * Android 11부터는 Toast가 인터럽트 방식이 아닌 큐 방식으로 변경됨.
 */
interface ToastManager {
    /**
     * Resolves the resource with the given context, so implementations only handle String text.
     */
    fun show(context: Context, @StringRes text: Int, duration: Int = Toast.LENGTH_SHORT) {
        show(context, context.getString(text), duration)
    }

    fun show(context: Context, text: String?, duration: Int = Toast.LENGTH_SHORT)

    fun clear()

    interface Factory {
        companion object {
            fun create(): ToastManager {
                // From API 30 the queueing manager is used. It relies on Toast.Callback, which
                // exists only from that level.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SequentialToastManager()
                } else {
                    InterruptToastManager()
                }
            }
        }
    }
}
