@file:JvmName("KotlinUtils")

package com.kakao.tv.tool.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Thực thi yêu cầu đầu tiên ngay, bỏ qua các yêu cầu khác trong khoảng delayMillis.
 */
fun <T> debounceFirst(delayMillis: Long = 300L, scope: CoroutineScope?, action: (T) -> Unit): (T) -> Unit {
    var debounceJob: Job? = null
    return {
        if (debounceJob == null) {
            // With a null scope nothing is launched and action never runs.
            debounceJob = scope?.launch {
                withContext(Dispatchers.Main) { action(it) }
                delay(delayMillis)
                debounceJob = null
            }
        }
    }
}


/**
 * Trì hoãn delayMillis, chỉ yêu cầu cuối cùng mới được thực thi.
 */
fun <T> debounceLast(delayMillis: Long = 300L, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var debounceJob: Job? = null
    return {
        // Each call cancels the pending run, so action fires only after calls pause for
        // delayMillis.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMillis)
            withContext(Dispatchers.Main) { action(it) }
        }
    }
}

/**
 * Thực hiện ngay lần đầu, loại bỏ các thực hiện trong khoảng thời gian skipMs.
 */
fun <T> throttleFirst(skipMs: Long = 300L, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var debounceJob: Job? = null
    return {
        // A null or completed job both pass, so a call goes through only when no earlier run is
        // still inside its skip window.
        if (debounceJob?.isCompleted != false) {
            debounceJob = scope.launch {
                withContext(Dispatchers.Main) { action(it) }
                delay(skipMs)
            }
        }
    }
}

/**
 * Sau mỗi khoảng intervalMs, thực hiện thao tác với tham số cuối cùng.
 */
fun <T> throttleLatest(intervalMs: Long = 300L, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var latestParam: T? = null
    var debounceJob: Job? = null
    return {
        latestParam = it
        if (debounceJob?.isCompleted != false) {
            debounceJob = scope.launch {
                // latestParam is read after the delay, so the value from the last call in the
                // interval is the one passed.
                delay(intervalMs)
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main) { action(latestParam as T) }
            }
        }
    }
}
