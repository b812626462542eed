package com.kakao.rocket.v3.ui.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * No replay, so events emitted with no collector are lost. One buffered slot with DROP_OLDEST
 * means tryEmit never fails.
 */
fun <T> eventFlow(): MutableSharedFlow<T> {
    return MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}

/**
 * 한번 이벤트를 발생시키고 collect하지 않아도 만료되지 않고, 이후 collect 시 마지막 이벤트 1개를 전달해준다.
 */
fun <T> replayEventFlow(): MutableSharedFlow<T> {
    return MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}

fun <T> stateFlow(defaultValue: T): MutableStateFlow<T> {
    return MutableStateFlow(defaultValue)
}
