package com.kakao.tv.player.utils

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.kakao.tv.tool.util.debounceLast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Click listener that runs [action] once the clicks have paused (300 ms), so a burst of taps acts once, for the
 * last tap. Runs in [scope], else the view's lifecycle scope, else a new main scope, like clickWithDebounceFirst.
 */
fun View?.clickWithDebounce(scope: CoroutineScope? = null, action: (v: View) -> Unit) {
    if (this == null) return
    val coroutineScope = scope ?: findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope ?: MainScope()
    val debounceClickAction = debounceLast<View>(scope = coroutineScope) { action(it) }
    setOnClickListener { debounceClickAction(it) }
}
