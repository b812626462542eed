package com.kakao.tv.player.model.katz

/**
 * A media item can be cast only when its play info carries a URL for the remote (Cast) player.
 */
fun PlayInfo?.getAvailableCast(): Boolean = !this?.urlForRemote.isNullOrEmpty()
