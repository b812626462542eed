/*
 * Internal CancellationException subtype without a message, distinguishable from other
 * cancellations by type.
 */
package com.kakao.rocket.chatroom.ui

import java.util.concurrent.CancellationException

internal class IgnorableCancellationException: CancellationException()
