/*
 * Emits the synopsis timecode PCT event first, then a SeekTo for the given milliseconds.
 */
package com.kakao.tv.sis.bridge.viewer.original

internal fun SisViewModel.seekOnLinked(timeInMillis: Long) {
    // PCT 전송
    emitViewEvent(ViewEvent.SendPct(
        "synopsis", "timecode"
    ))

    emitViewEvent(
        ViewEvent.SeekTo(timeInMillis)
    )
}
